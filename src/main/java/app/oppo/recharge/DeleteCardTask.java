/*
 * Deletes a card once a signature has been obtained. SignDataCallback starts this job, which adds
 * the signature to that callback's params map, sends the map to deleteCard on the shared transit
 * service, and reports the parsed outcome to the callback's listener.
 */
package app.oppo.recharge;

import android.os.RemoteException;
import android.text.TextUtils;

import com.obrinor.justgo.lib.entity.result.GenerateSignResult;
import com.obrinor.justgo.lib.entity.result.huawei.HuaweiResult;

import app.common.AsyncRunner;
import app.core.util.json.JsonUtil;

class DeleteCardTask implements AsyncRunner.Job<HuaweiResult> {
	final SignDataCallback owner;
	final GenerateSignResult signResult;
	
	DeleteCardTask(SignDataCallback owner, GenerateSignResult signResult) {
		this.owner=owner;
		this.signResult=signResult;
	}

	@Override
	public HuaweiResult compute() {
		HuaweiResult	result;
		// This writes into the map owned by SignDataCallback, so that same map now holds signData.
		owner.params.put("signData", signResult.getSignData());
		try {
			String response=owner.manager.transitOpenService.deleteCard(owner.params);
			result=JsonUtil.fromJson(response, HuaweiResult.class);
		} catch (RemoteException e) {
			// Only RemoteException is caught. Its error code goes into resultCd, which onSuccess
			// falls back to when resultCode is empty.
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
			if (owner.callback!=null) {
				owner.callback.onSuccess(result);
			}
		}else {
			if (owner.callback!=null) {
				owner.callback.onFailure(code, AbstractHuaweiWalletService.WalletErrorCode.formatErrorMessage(code));
			}
		}
	}
	
}
