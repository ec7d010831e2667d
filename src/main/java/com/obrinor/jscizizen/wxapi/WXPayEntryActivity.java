/*
 * Receives WeChat payment results: the API object handles each incoming intent with this activity
 * as callback, and onResp turns a pay response into a broadcast carrying errCode before closing.
 * Intents that arrive while the activity already exists take the same path through onNewIntent.
 */
package com.obrinor.jscizizen.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.obrinor.jscizizen.R;
import com.obrinor.justgo.lib.base.BaseActivity;

public class WXPayEntryActivity extends BaseActivity implements IWXAPIEventHandler {
	
	/**
	 * Null until initContent runs, which BaseActivity.onCreate calls.
	 */
	private IWXAPI api;

	/**
	 * 获取微信API实例
	 * @return
	 */
	public IWXAPI getApi() {
		return api;
	}


	@Override
	public int getLayoutId() {
		return R.layout.pay_result;
	}

	@Override
	protected void initContent(Bundle savedInstanceState) {
	    api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID");
        api.handleIntent(getIntent(), this);
        super.setTitle("微信支付");
	}

	@Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Store the new intent so later getIntent calls see it, not the one that first started the
        // activity.
        setIntent(intent);
        api.handleIntent(intent, this);
    }

	@Override
	public void onResp(BaseResp resp) {
		Log.d("WXPayEntryActivity", "onPayFinish, errCode = " + resp.errCode+", errStr = "+resp.errStr+", trans = "+resp.transaction);
		// Only pay responses are handled; any other type leaves the activity open. RESULT_OK is
		// set whatever errCode is, so receivers must read errCode from the broadcast.
		if(resp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX){
			Intent intent = new Intent();
			intent.setAction("com.obrinor.jscizizen.wxapi.WXPayEntryActivity");
			intent.putExtra("errCode", resp.errCode);
			sendBroadcast(intent);
			super.setResult(Activity.RESULT_OK);
			super.finish();
		}
	}

	@Override
	public void onReq(BaseReq req) {
		
	}
}
