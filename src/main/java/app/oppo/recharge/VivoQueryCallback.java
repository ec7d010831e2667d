/*
 * Reads transit card data for one issuer through the wallet listener held by VivoWalletService, as
 * a background AsyncRunner job. compute checks in a fixed order: wallet version support (-6666),
 * then listener presence (-9999), then readCardInfo. A dropped binder or any other exception turns
 * into -9999 or -8888 and a reconnect request. On code "0", onSuccess copies the card number,
 * validity date, balance and transaction records into a TsmCard tagged "VO". Any other code
 * becomes a failure with a VivoWalletService.ErrorCode message.
 */
package app.oppo.recharge;

import android.os.DeadObjectException;

import com.obrinor.justgo.lib.entity.result.huawei.HuaweiResult;
import com.obrinor.justgo.nfc.entity.CardRecord;
import com.obrinor.justgo.nfc.entity.TsmCard;
import com.obrinor.weconexbaselibrary.utils.LogUtils;

import app.nfc.channel.ResultCallback;
import app.common.AsyncRunner;
import app.common.CommonUtils;
import app.core.util.json.JsonUtil;

import java.util.ArrayList;
import java.util.List;

class VivoQueryCallback implements AsyncRunner.Job<HuaweiResult> {

    final String issuerId;
    final VivoWalletService owner;
    final ResultCallback callback;

    VivoQueryCallback(VivoWalletService owner, String issuerId,ResultCallback callback) {
        this.owner = owner;
        this.issuerId = issuerId;
        this.callback = callback;
    }

    @Override
    public HuaweiResult compute() {
        // The version check comes first, so an outdated wallet yields -6666 even when the listener
        // is missing, and no reconnect is attempted in that case.
        boolean result = owner.airService.isVersionSupported();
        if (!result) {
            HuaweiResult huaweiResult = new HuaweiResult();
            huaweiResult.setResultCode("-6666");
            huaweiResult.setResultMsg("钱包版本过低，请升级钱包版本");
            LogUtils.debug("vivoDorneVanBinder", "钱包版本过低，请升级钱包版本");
            return huaweiResult;
        }
        // The listener is shared through owner and may have been cleared by an earlier job after a
        // DeadObjectException.
        if (owner.listener == null) {
            HuaweiResult huaweiResult = new HuaweiResult();
            huaweiResult.setResultCode("-9999");
            huaweiResult.setResultMsg("与Vivo钱包断开连接，重新连接");
            LogUtils.info("vivoDorneVanBinder", "与Vivo钱包断开连接，vivoRemoteService失效");
            owner.airService.reconnect();
            return huaweiResult;
        }
        HuaweiResult huaweiResult = null;
        try {
            LogUtils.info("vivoService", "issuerID:" + issuerId + " dataType：" + "15");
            // The data type 15 is passed as-is and matches the value written to the log above.
            String results = owner.listener.readCardInfo(issuerId, 15);
            LogUtils.debug("vivoService", "++++++++++++++++++IVivoTransitOpenService++++++++++++++readCardInfo:" + results);
            LogUtils.info("vivoService", "卡片查询结果：" + results);
            huaweiResult = JsonUtil.fromJson(results, HuaweiResult.class);
        } catch (DeadObjectException e1) {
            // Clearing the shared listener makes the next query return -9999 early until a new
            // listener is set.
            owner.listener = null;
            LogUtils.info("vivoDorneVanBinder", "与Vivo钱包断开连接，vivoRemoteService对象报错");
            huaweiResult = new HuaweiResult();
            huaweiResult.setResultCode("-9999");
            huaweiResult.setResultMsg("与Vivo钱包断开连接");
            owner.airService.reconnect();
        } catch (Exception e1) {
            e1.printStackTrace();
            LogUtils.info("vivoDorneVanBinder", "连接Vivo钱包出错");
            huaweiResult = new HuaweiResult();
            huaweiResult.setResultCode("-8888");
            huaweiResult.setResultMsg("连接Vivo钱包出错");
            owner.airService.reconnect();
        }
        return huaweiResult;
    }

    @Override
    public void onSuccess(HuaweiResult item) {
        String resultCode = item.getResultCode();
        if ("0".equals(resultCode)) {
            // Card fields are read from item.getData() only on the "0" path.
            List<HuaweiResult.DataBean.TransRecordsBean> transRecords = item.getData().getTransRecords();
            TsmCard tsmCard = new TsmCard();
            tsmCard.setSetsmCode("VO");
            tsmCard.setCardNo(item.getData().getCardNo());
            tsmCard.setValidityDate(item.getData().getValidateDate());
            tsmCard.setBalance(item.getData().getBalance());
            ArrayList<CardRecord> cardRecords = new ArrayList<>();
            for (HuaweiResult.DataBean.TransRecordsBean record : transRecords) {
                CardRecord cardRecord = new CardRecord();
                // The numeric transaction type is turned into its string form by concatenation
                // with an empty string.
                cardRecord.setCardType(record.getTransType() + "");
                // Amounts pass through CommonUtils.formatYuan before they are stored on the
                // record.
                cardRecord.setAmount(CommonUtils.formatYuan(record.getTransAmount()));
                cardRecord.setDateTime(record.getTransDate());
                cardRecords.add(cardRecord);
            }
            tsmCard.setCardRecords(cardRecords);
            if (this.callback!=null){
                this.callback.onSuccess(tsmCard);
            }
        } else {
            if (this.callback!=null){
                // The same result code is passed both as the failure code and to fromCode for the
                // message.
                this.callback.onFailure(resultCode,VivoWalletService.ErrorCode.fromCode(item.getResultCode()));
            }
        }
    }
}
