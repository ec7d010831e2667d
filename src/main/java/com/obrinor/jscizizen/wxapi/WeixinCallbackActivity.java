/*
 * WeChat callback screen whose behaviour comes entirely from WXCallbackActivity.
 */
package com.obrinor.jscizizen.wxapi;

import com.umeng.socialize.weixin.view.WXCallbackActivity;

public class WeixinCallbackActivity extends WXCallbackActivity
{
}
