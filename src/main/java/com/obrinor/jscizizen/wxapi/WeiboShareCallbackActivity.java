/*
 * Weibo share callback screen whose behaviour all comes from WBShareCallBackActivity.
 */
package com.obrinor.jscizizen.wxapi;

import com.umeng.socialize.media.WBShareCallBackActivity;

public class WeiboShareCallbackActivity extends WBShareCallBackActivity {

}
