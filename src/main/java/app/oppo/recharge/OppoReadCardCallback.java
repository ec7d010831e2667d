/*
 * Background job that reads a transit card through the wallet binder held by OppoPayService and
 * turns the answer into a TsmCard. compute makes a single queryTrafficCardInfo call. It turns a
 * missing binder, a dead binder or any other exception into a synthetic error result and closes
 * the OppoPayService channel on each of those paths. A DeadObjectException also clears the shared
 * binder field. onSuccess builds the card and its record list on "0" and otherwise reports the
 * code with a looked-up message.
 */
package app.oppo.recharge;

import android.os.DeadObjectException;

import app.common.AsyncRunner;
import app.common.CommonUtils;
import com.obrinor.justgo.lib.entity.result.huawei.HuaweiResult;
import com.obrinor.justgo.nfc.entity.CardRecord;
import com.obrinor.justgo.nfc.entity.TsmCard;
import com.obrinor.weconexbaselibrary.utils.LogUtil;
import app.nfc.channel.ResultCallback;
import app.core.util.json.JsonUtil;

import java.util.ArrayList;
import java.util.List;

class OppoReadCardCallback implements AsyncRunner.Job<HuaweiResult> {

    final OppoPayService service;
    final String issuerId;
    final ResultCallback callback;

    OppoReadCardCallback(OppoPayService service, String issuerId, ResultCallback callback) {
        this.service = service;
        this.issuerId = issuerId;
        this.callback = callback;
    }

    @Override
    public HuaweiResult compute() {
        HuaweiResult readCardBean = null;
        if (service.walletService == null) {
            readCardBean = new HuaweiResult();
            readCardBean.setResultCode("-9999");
            readCardBean.setResultMsg("与Oppo钱包断开连接");
            // The channel is closed even though no call was made, so a failed read leaves no
            // channel open.
            service.oppoService.closeChannel();
        } else {
            try {
                int dataType = 0x0F;
                LogUtil.info("oppoReadCard", "issuerID:" + issuerId + " dataType：" + String.valueOf(dataType));
                String readCardInfo = service.walletService.queryTrafficCardInfo(issuerId, dataType);
                LogUtil.debug("oppoReadCard", "++++++++++++++++++Oppo TransitOpenService++++++++++++++readCardInfo:" + readCardInfo);
                LogUtil.info("oppoReadCard", "卡片查询结果：" + readCardInfo);
                readCardBean = JsonUtil.fromJson(readCardInfo, HuaweiResult.class);
            } catch (DeadObjectException e) {
                // Clearing the shared field makes later jobs, such as the enroll job, take their
                // null-binder path and return "-9999" without touching the dead binder.
                service.walletService = null;
                readCardBean = new HuaweiResult();
                readCardBean.setResultCode("-9999");
                readCardBean.setResultMsg("与Oppo钱包断开连接");
                service.oppoService.closeChannel();
            } catch (Exception e) {
                e.printStackTrace();
                readCardBean = new HuaweiResult();
                readCardBean.setResultCode("-8888");
                readCardBean.setResultMsg("连接Oppo钱包出错");
                service.oppoService.closeChannel();
            }
        }
        return readCardBean;
    }


    @Override
    public void onSuccess(HuaweiResult readCardBean) {
        final String resultCode = readCardBean.getResultCode();
        if ("0".equals(resultCode)) {
            List<HuaweiResult.DataBean.TransRecordsBean> recordsEntities = readCardBean.getData().getTransRecords();
            TsmCard tsmCard = new TsmCard();
            // Every card built here is tagged "OP", whatever issuer was queried.
            tsmCard.setSetsmCode("OP");
            tsmCard.setCardNo(readCardBean.getData().getCardNo());
            tsmCard.setValidityDate(readCardBean.getData().getValidateDate());
            // The balance and each record amount pass through the same formatYuan conversion, so
            // the card and its records use one format.
            tsmCard.setBalance(CommonUtils.formatYuan(readCardBean.getData().getBalance()));
            ArrayList<CardRecord> list = new ArrayList<>();
            // Each transaction record becomes one CardRecord, with its type turned into a string
            // by concatenation (a type of 2 becomes "2"). An empty record list gives an empty, not
            // null, list on the card.
            for (HuaweiResult.DataBean.TransRecordsBean recordsEntity : recordsEntities) {
                CardRecord record = new CardRecord();
                record.setCardType(recordsEntity.getTransType() + "");
                record.setAmount(CommonUtils.formatYuan(recordsEntity.getTransAmount()));
                record.setDateTime(recordsEntity.getTransDate());
                list.add(record);

            }
            tsmCard.setCardRecords(list);
            if (callback != null) {
                callback.onSuccess(tsmCard);
            }
        } else {
            if (callback != null) {
                // The failure message comes from OppoErrorCode using only the code; synthetic
                // codes such as "-9999" and "-8888" go through the same lookup.
                callback.onFailure(resultCode, OppoPayService.OppoErrorCode.getMessageByCode(readCardBean.getResultCode()));
            }
        }

    }
}
