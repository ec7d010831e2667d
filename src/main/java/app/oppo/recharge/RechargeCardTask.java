/*
 * Recharges the current card in two calls on the manager's shared transit service:
 * checkServiceStatus for rechargeService, then recharge, which runs only when the status code is
 * "0". Both calls take the issuer id from AppConstants.sCurrentProvider, so they depend on an
 * earlier successful QueryCardInfoTask having set it. The returned result is that of the last call
 * made. onSuccess maps its code either to success with a null payload or to a formatted failure.
 */
package app.oppo.recharge;

import android.text.TextUtils;

import com.obrinor.jscizizen.net.business.tsm.recharge.TSMRechargeCardRequest;
import com.obrinor.justgo.lib.entity.result.huawei.HuaweiResult;
import com.obrinor.weconexbaselibrary.utils.JsLog;

import app.nfc.channel.ResultCallback;
import wallet.nfc.Logger;
import app.common.AppConstants;
import app.common.AsyncRunner;
import app.core.util.json.JsonUtil;

import java.util.HashMap;
import java.util.Map;

class RechargeCardTask implements AsyncRunner.Job<HuaweiResult> {
	final TSMRechargeCardRequest request;
	final AbstractHuaweiWalletService manager;
	final ResultCallback callback;
	
	RechargeCardTask(AbstractHuaweiWalletService manager, TSMRechargeCardRequest request, ResultCallback callback){
		this.manager=manager;
		this.request=request;
		this.callback=callback;
	}

	@Override
	public HuaweiResult compute() {
		Map<String,String> params = new HashMap<>();
		// The issuer comes from the static field rather than from the manager, unlike in
		// IssueCardTask.
		params.put("issuerID", AppConstants.sCurrentProvider);
		params.put("orderNo", request.getMainOrderId());
		params.put("spID", "APP-JS-WALLET");
		params.put("operation", "1");
		params.put("cityCode", "00");
		Logger.log("充值参数："+params.toString());
		
		// This is checked after the params are built; a null service returns -9999 without any
		// remote call.
		if (manager.transitOpenService==null) {
			HuaweiResult result=new HuaweiResult();
			result.setResultCd("-9999");
			result.setResultMsg("与华为钱包断开连接");
			return result;
		}
		
		HuaweiResult	result;
		try {
			Map<String,String> serviceParams = new HashMap<>();
			serviceParams.put("issuerID", AppConstants.sCurrentProvider);
			serviceParams.put("serviceID", "rechargeService");
			String response=manager.transitOpenService.checkServiceStatus(serviceParams);
			
			JsLog.debug("ServiceConnection", "++++++++++++++++++IHwTransitOpenService++++++++++++++1.serviceStatus:"+response);

			result=JsonUtil.fromJson(response, HuaweiResult.class);
			String code=result.getResultCode();
			if (TextUtils.isEmpty(code)) {
				code=result.getResultCd();
			}
			// For example, a status reply of {"resultCode":"0"} leads to recharge; any other code
			// skips it, and the status reply itself is returned.
			if ("0".equals(code)) {
				response=manager.transitOpenService.recharge(params);
				
				JsLog.debug("ServiceConnection", "++++++++++++++++++IHwTransitOpenService++++++++++++++2.tsmRecharge:"+response);
				
				result=JsonUtil.fromJson(response, HuaweiResult.class);
			}
		} catch (Exception e) {
			// Exceptions from either call, or from parsing, become -8888 in resultCd.
			e.printStackTrace();
			result=new HuaweiResult();
			result.setResultCd("-8888");
			result.setResultMsg("连接华为pay出错");
		}
		return result;
	}

	@Override
	public void onSuccess(HuaweiResult result) {
		String code=result.getResultCode();
		if (TextUtils.isEmpty(code)) {
			code=result.getResultCd();
		}
		if ("0".equals(code)) {
			if (callback!=null) {
				callback.onSuccess(null);
			}
		}else {
			if (callback!=null) {
				callback.onFailure(code, AbstractHuaweiWalletService.WalletErrorCode.formatErrorMessage(code));
			}
		}
	}
	
}
