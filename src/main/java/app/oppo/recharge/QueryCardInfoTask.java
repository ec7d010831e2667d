/*
 * Reads a transit card's details for one issuer id and turns them into a TsmCard for the listener.
 * compute makes a single queryTrafficCardInfo call. On code "0", onSuccess stores the issuer id in
 * AppConstants.sCurrentProvider, which RechargeCardTask later uses as its issuer id. It then
 * copies the card number, validity date, balance, the session CPLC and each transaction record
 * into the card. A dead-binding exception clears the manager's transitOpenService, which changes
 * how other jobs sharing that manager behave.
 */
package app.oppo.recharge;

import android.text.TextUtils;

import com.obrinor.justgo.lib.entity.result.huawei.HuaweiResult;
import com.obrinor.justgo.nfc.entity.CardRecord;
import com.obrinor.justgo.nfc.entity.TsmCard;
import com.obrinor.weconexbaselibrary.utils.JsLog;

import app.nfc.channel.ResultCallback;
import app.common.AppConstants;
import app.common.AsyncRunner;
import app.core.util.json.JsonUtil;

import java.util.ArrayList;
import java.util.List;

class QueryCardInfoTask implements AsyncRunner.Job<HuaweiResult> {
	final AbstractHuaweiWalletService manager;
	final String issuerId;
	final ResultCallback callback;
	
	QueryCardInfoTask(AbstractHuaweiWalletService manager, String issuerId, ResultCallback callback) {
		this.manager=manager;
		this.issuerId=issuerId;
		this.callback=callback;
	}

	@Override
	public HuaweiResult compute() {
		HuaweiResult result;
		if (manager.transitOpenService == null) {
			result=new HuaweiResult();
			result.setResultCd("-9999");
			result.setResultMsg("与华为钱包断开连接");
			return result;
		}
		try {
			int dataType = 15;
			JsLog.info("queryTrafficCardInfo", "issuerID:" + issuerId + " dataType："+dataType);
			String response = manager.transitOpenService.queryTrafficCardInfo(issuerId, dataType);

			JsLog.info("queryTrafficCardInfo", "++++++++++++++++++issuerID :" + issuerId);
			JsLog.error("queryTrafficCardInfo", "++++++++++++++++++IHwTransitOpenService++++++++++++++readCardInfo:" + response);

			result = JsonUtil.fromJson(response, HuaweiResult.class);
		} catch (Exception e) {
			e.printStackTrace();
			// A message containing "DeadObject" marks the remote side as gone. Nulling the shared
			// field makes the jobs here that check it return -9999 at once instead of calling the
			// service again.
			if (!TextUtils.isEmpty(e.getMessage())&&e.getMessage().contains("DeadObject")) {
				manager.transitOpenService = null;
				result=new HuaweiResult();
				result.setResultCd("-9999");
				result.setResultMsg("与华为钱包断开连接");
			} else {
				result=new HuaweiResult();
				result.setResultCd("-8888");
				result.setResultMsg("连接华为pay出错");
			}
		}
		return result;
	}

	@Override
	public void onSuccess(HuaweiResult result) {
		String code = result.getResultCode();
		if (TextUtils.isEmpty(code)) {
			code = result.getResultCd();
		}
		if ("0".equals(code)) {
			// This is set only on success, so a recharge uses the issuer of the last successful
			// query.
			AppConstants.sCurrentProvider = issuerId;
			List<HuaweiResult.DataBean.TransRecordsBean> recordList = result.getData().getTransRecords();
			String cplc = manager.walletSession.getCplc();
			final TsmCard crz = new TsmCard();
			crz.setSetsmCode(manager.getServiceId());
			crz.setCardNo(result.getData().getCardNo());
			crz.setValidityDate(result.getData().getValidateDate());
			crz.setBalance(result.getData().getBalance());
			crz.setCplc(cplc);
			ArrayList<CardRecord> cardRecords = new ArrayList<>();
			// Records keep the order the service returned. The numeric type is stored in its
			// string form, so 2 becomes "2".
			for (HuaweiResult.DataBean.TransRecordsBean ti : recordList) {
				CardRecord cr = new CardRecord();
				cr.setCardType(ti.getTransType() + "");
				cr.setAmount(ti.getTransAmount());
				cr.setDateTime(ti.getTransDate());
				cardRecords.add(cr);
			}
			crz.setCardRecords(cardRecords);

			if (callback!=null) {
				callback.onSuccess(crz);
			}
		} else {
			String info = AbstractHuaweiWalletService.WalletErrorCode.formatErrorMessage(code);
			if (callback!=null) {
				callback.onFailure(code,
						info);
			}
		}
	}
	
}
