/*
 * Activity that receives WeChat callbacks, inheriting all its behavior from Umeng's WeChat
 * callback activity.
 */
package com.tencent.wxapi;

import com.umeng.socialize.weixin.view.WXCallbackActivity;

public class WXEntryActivity extends WXCallbackActivity {
}
