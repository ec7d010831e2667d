/*
 * Issues a card in up to three calls on the manager's shared transit service: checkServiceStatus
 * for issueCardService, then preIssueCard, then issueCard. Each call is made only when the step
 * before it returned code "0". The returned result is that of the last call made, so a failure at
 * any step reaches onSuccess with that step's own code. The same params map, keyed to the
 * request's main order id, is sent to both issuing calls, and on success the listener receives
 * null rather than the result.
 */
package app.oppo.recharge;

import android.text.TextUtils;

import com.obrinor.jscizizen.net.business.tsm.enroll.TSMEnrollCardRequest;
import com.obrinor.justgo.lib.entity.result.huawei.HuaweiResult;
import com.obrinor.weconexbaselibrary.utils.JsLog;

import app.nfc.channel.ResultCallback;
import wallet.nfc.Logger;
import app.common.AsyncRunner;
import app.core.util.json.JsonUtil;

import java.util.HashMap;
import java.util.Map;

class IssueCardTask implements AsyncRunner.Job<HuaweiResult> {
	final TSMEnrollCardRequest request;
	final AbstractHuaweiWalletService manager;
	final ResultCallback callback;
	
	IssueCardTask(AbstractHuaweiWalletService manager, TSMEnrollCardRequest request, ResultCallback callback) {
		this.manager=manager;
		this.request=request;
		this.callback=callback;
	}

	@Override
	public HuaweiResult compute() {
		// The params are built and logged before the service check, so they appear in the log even
		// when the job then returns -9999.
		Map<String, String> params = new HashMap<String, String>();
		params.put("issuerID", manager.getIssuerId());
		params.put("orderNo", request.getMainOrderId());
		params.put("spID", "APP-JS-WALLET");
		params.put("operation", "1");
		params.put("cityCode", "00");
		Logger.log("开卡参数：" + params.toString());

		if (manager.transitOpenService == null) {
			HuaweiResult result = new HuaweiResult();
			result.setResultCd("-9999");
			result.setResultMsg("与华为钱包断开连接");
			return result;
		}
		
		HuaweiResult	result;
		try {
			//1.检查华为服务支持情况
			Map<String, String> serviceParams = new HashMap<String, String>();
			serviceParams.put("issuerID", manager.getIssuerId());
			serviceParams.put("serviceID", "issueCardService");
			Logger.log("检查华为开卡服务状态参数：" + serviceParams.toString());
			String response = manager.transitOpenService.checkServiceStatus(serviceParams);

			JsLog.debug("HW_IssureCard", "++++++++++++++++++IHwTransitOpenService++++++++++++++1.serviceStatus:" + response);

			result = JsonUtil.fromJson(response, HuaweiResult.class);
			
			// The code may be under resultCode or resultCd; the first non-empty one decides.
			String code = result.getResultCode();
			if (TextUtils.isEmpty(code)) {
				code = result.getResultCd();
			}
			
			if ("0".equals(code)) {
				// 2.发行预处理
				Logger.log("++++++++++++++++++pre issuer params : " + params);
				response = manager.transitOpenService.preIssueCard(params);

				JsLog.debug("HW_IssureCard", "++++++++++++++++++IHwTransitOpenService++++++++++++++2.preIssueCard:" + response);

				result = JsonUtil.fromJson(response, HuaweiResult.class);
				String resultCode = result.getResultCode();
				if (TextUtils.isEmpty(resultCode)) {
					resultCode = result.getResultCd();
				}
				// For example, a preIssueCard reply of {"resultCd":"5"} skips issueCard and is
				// itself returned, so onSuccess reports code "5".
				if ("0".equals(resultCode)) {
					Logger.log("++++++++++++++++++issuer params : " + params);
					response = manager.transitOpenService.issueCard(params);

					JsLog.debug("HW_IssureCard", "++++++++++++++++++IHwTransitOpenService++++++++++++++3.issueCard:" + response);

					result = JsonUtil.fromJson(response, HuaweiResult.class);
				}
			}
		} catch (Exception e) {
			// Any exception in the three calls, parsing included, is reported as -8888 in
			// resultCd.
			e.printStackTrace();
			result=new HuaweiResult();
			result.setResultCd("-8888");
			result.setResultMsg("连接华为pay出错");
		}
		return result;
	}

	@Override
	public void onSuccess(HuaweiResult result) {
		// compute can leave the code in either field, so the same fallback is repeated here.
		String code = result.getResultCode();
		if (TextUtils.isEmpty(code)) {
			code = result.getResultCd();
		}
		if ("0".equals(code)) {
			if (callback!=null) {
				callback.onSuccess(null);
			}
		} else {
			if (callback!=null) {
				callback.onFailure(code, AbstractHuaweiWalletService.WalletErrorCode.formatErrorMessage(code));
			}
		}
	}
	
}
