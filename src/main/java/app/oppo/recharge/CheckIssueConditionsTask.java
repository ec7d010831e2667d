/*
 * Runs, as an AsyncRunner job, the checks that must pass before a card can be issued, and reports
 * the outcome to a ResultCallback. compute calls the manager's shared transitOpenService in a
 * fixed order: checkIssueCardConditions, then checkIssueConditions, then checkServiceStatus for
 * issueCardService, but only if the gate after the second call passes. Wherever resultCode is
 * empty, compute copies resultCd into it, because onSuccess reads only resultCode to choose
 * between success and failure.
 */
package app.oppo.recharge;

import android.text.TextUtils;

import com.obrinor.justgo.lib.entity.result.huawei.HuaweiResult;
import com.obrinor.weconexbaselibrary.utils.JsLog;

import app.nfc.channel.ResultCallback;
import wallet.nfc.Logger;
import app.common.AsyncRunner;
import app.core.util.json.JsonUtil;

import java.util.HashMap;
import java.util.Map;

class CheckIssueConditionsTask implements AsyncRunner.Job<HuaweiResult> {
	final AbstractHuaweiWalletService manager;
	final ResultCallback callback;
	
	CheckIssueConditionsTask(AbstractHuaweiWalletService manager,ResultCallback callback) {
		this.manager=manager;
		this.callback=callback;
	}

	@Override
	public HuaweiResult compute() {
		HuaweiResult result=new HuaweiResult();
		try {
			// A null service means the binding is gone, so this returns -9999 as a disconnection
			// instead of throwing a NullPointerException.
			if (manager.transitOpenService == null) {
				result.setResultCode("-9999");
				result.setResultMsg("与华为钱包断开连接");
				return result;
			}
			int issueCardResult = manager.transitOpenService.checkIssueCardConditions(manager.getIssuerId());

			Map<String, String> emptyMap = new HashMap<String, String>();

			emptyMap.put("issuerID", manager.getIssuerId());
			JsLog.debug("checkIssueConditions","++++++++++++++++++issuerID :" + manager.getIssuerId());
			String data= manager.transitOpenService.checkIssueConditions(emptyMap);
			JsLog.info("checkIssueConditions", "++++++++++++++++++IHwTransitOpenService++++++++++++++checkIssueCardConditions:" + data);
			Logger.log(data);
			result = JsonUtil.fromJson(data, HuaweiResult.class);

			String code=result.getResultCode();
			// A response may carry its code under resultCd instead. For example, {"resultCd":"0"}
			// leaves resultCode empty, so "0" is copied over and the gate below sees it.
			if (TextUtils.isEmpty(code)) {
				code=result.getResultCd();
				result.setResultCode(code);
			}
			
			// go on only for "0", or for "1001" when checkIssueCardConditions returned 0
			if (!"0".equals(code) && !(issueCardResult == 0 && "1001".equals(code))) {
				result.setResultCode(code);
				// The returned result keeps its parsed fields but gets a readable message from the
				// code table.
				result.setResultMsg(AbstractHuaweiWalletService.WalletErrorCode.formatErrorMessage(code));
				return result;
			}
			HashMap<String, String> serviceStatusReq = new HashMap<>();
			serviceStatusReq.put("issuerID", manager.getIssuerId());
			serviceStatusReq.put("serviceID", "issueCardService");

			JsLog.info("checkServiceStatus", "开卡服务状态检查："+serviceStatusReq.toString());
			String serviceStatusRsp = manager.transitOpenService.checkServiceStatus(serviceStatusReq);
			JsLog.error("checkServiceStatus", "++++++++++++++++++IHwTransitOpenService++++++++++++++serviceStatus:" + serviceStatusRsp);
			// From here on, the returned result is only the service-status response; the
			// conditions response is discarded.
			result = JsonUtil.fromJson(serviceStatusRsp, HuaweiResult.class);

			if (TextUtils.isEmpty(result.getResultCode())) {
				result.setResultCode(result.getResultCd());
			}
		} catch (Exception e) {
			Logger.logError("check device error : "+e.getMessage());
			// result can be null here if parsing produced null and a later getter threw; a fresh
			// object keeps the -8888 assignment from failing.
			if (result == null) {
				result = new HuaweiResult();
			}
			result.setResultCode("-8888");
			result.setResultMsg("连接华为pay出错");
			return result;
		}
		return result;
	}

	@Override
	public void onSuccess(HuaweiResult result) {
		// Only resultCode is read, which is why compute normalizes it on every path.
		String code=result.getResultCode();
		if ("0".equals(code)) {
			callback.onSuccess(result);
		}else {
			callback.onFailure(code, AbstractHuaweiWalletService.WalletErrorCode.formatErrorMessage(code));
		}
	}
	
}
