/*
 * Base TsmService that turns hex-string APDU commands into calls on the ApduChannel given to
 * setChannel, and parses card data from the replies. transmit is the single route to the card: it
 * opens the channel on demand, decodes the hex, sends it, and splits the reply into response data
 * and a four-character status. readCardInfo chains select, data, balance and record reads; on
 * success it finishes through RecordsCallback, which closes the channel and reports back.
 * Subclasses supply getBusType, getSetsmCode and optionally the records command.
 */
package app.tsm.operate;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import app.nfc.channel.ResultCallback;
import app.nfc.channel.TsmService;
import app.nfc.channel.impl.ApduChannel;
import com.obrinor.justgo.nfc.entity.ApduMode;
import com.obrinor.justgo.nfc.entity.CardRecord;
import com.obrinor.justgo.nfc.entity.TsmCard;
import com.obrinor.justgo.nfc.entity.TsmReturnApdu;

import java.net.UnknownServiceException;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.NoSuchElementException;

import wallet.nfc.ApduErrors;
import wallet.nfc.ByteCodecs;
import wallet.nfc.Logger;

public abstract class AbsTsmOperateService implements TsmService {

    protected Context context;

    /**
     * Null until setChannel is called; while it is null, transmit returns the error result and
     * openChannel returns false.
     */
    private ApduChannel channel;
    protected final String tag = getClass().getSimpleName();

    protected static final String EMPTY_STRING = "";



    public void setChannel(ApduChannel channel) {
        this.channel = channel;
    }

    /**
     * Copied, together with getSetsmCode, into each TsmCard that readCardInfo builds.
     */
    protected abstract String getBusType();

    protected abstract String getSetsmCode();

    @Override
    public void release() {
        // release the channel's session
        if (channel != null) channel.disconnect();
    }

    @Override
    public boolean openChannel() {
        if (channel == null) return false;
        // Connect errors are printed, not returned, so with a channel set the result is always
        // true and a failed connect shows up in the next transceive.
        if (!channel.isOpen()) {
            try {
                channel.connect();
                Logger.info(tag, "AbsJsyktTsmOperateService -> -------channel---------: connect");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return true;
    }

    @Override
    public void closeChannel() {
        // Calls the channel's closeChannel rather than disconnect; release is the call that ends
        // the session.
        if (channel != null && channel.isOpen()){
            channel.closeChannel();
            Logger.info(tag, "AbsJsyktTsmOperateService -> -------channel---------: close");
        }
    }

    @Override
    public boolean isConnected() {
        return null != channel && channel.isOpen();
    }

    @Override
    public Context getContext() {
        return context;
    }

    @Override
    public void attach(Context context, Intent intent) throws UnknownServiceException {
        // The intent is ignored here; only the context is kept, for getContext.
        this.context = context;
    }

    /**
     * Reads up to ten records after sending the records command and stops early at a record whose
     * time field is all zeros. A record answered with a status other than 9000 is skipped, and the
     * loop goes on.
     */
    private void readCardRecords(final ResultCallback<ArrayList<CardRecord>> callback) {
        final ArrayList<CardRecord> recordList = new ArrayList<CardRecord>();
        final String recordCmd = getRecordsCommand();
        Logger.debug("" + recordCmd);

        TsmReturnApdu result = this.transmit("" + recordCmd);
        DecimalFormat format = new DecimalFormat("0.00");
        // 9000 is the ISO 7816 success status word; any other first status, or a null result, goes
        // to the failure path below with that result.
        if (result != null && result.getStatus().equals("9000")) {
            for (int recordIndex = 1; recordIndex <= 10; recordIndex++) {
                String recordCount = recordIndex == 10 ? "" : String.format("", recordIndex);
                String subCmd = "" + recordCount + "";
                result = this.transmit(subCmd);
                Logger.debug("records status: " + result.getStatus() + ", response: " + result.getResponseData());
                if (result != null && (result.getStatus().equals("9000"))) {
                    // Hex characters 32 to 45 hold the transaction time; a value that parses to
                    // zero is treated as the end of the records.
                    String time = result.getResponseData().substring(32, 46);
                    if (Long.parseLong(time) == 0L)
                        break;
                    CardRecord cardRecord = new CardRecord();
                    cardRecord.setSource(result.getResponseData());
                    cardRecord.setDateTime(time);
                    // 交易金额
                    double doubleTransAmt = Double.valueOf(Long.valueOf(result.getResponseData().substring(10, 18), 16)).doubleValue() / 100.0D;
                    cardRecord.setAmount(format.format(doubleTransAmt));
                    cardRecord.setCardType(result.getResponseData().substring(18, 20));
                    Logger.debug("AbsJsyktTsmOperateService -> ++++++++  dateTime:" + cardRecord.getDateTime() + ",amount:" + cardRecord.getAmount() + ",cardType:" + cardRecord.getCardType());
                    recordList.add(cardRecord);
                }
            }

            // With a null callback, the list is dropped and control falls through to the failure
            // log, where notifyResult does nothing.
            if (callback != null) {
                Logger.debug("----->in read card records succ");
                callback.onSuccess(recordList);
                return;
            }
        }

        Logger.debug("----->in read card records fail");
        this.notifyResult(callback, result);
    }

    /**
     * On success, the full hex reply becomes the response data and its last four hex characters
     * become the status; for example, the reply 6F109000 gives status 9000. Any exception, null
     * reply or missing channel yields ApduErrors.errorResult().
     */
    @Override
    public TsmReturnApdu transmit(String cmdApdu) {
        TsmReturnApdu response = null;
        if (channel != null) {
            Logger.debug(tag, "AbsJsyktTsmOperateService -> iChannel not null");
            try {
                if (openChannel()) {
                    Logger.info(tag, "AbsJsyktTsmOperateService -> Send: " + cmdApdu);
                    long start = System.currentTimeMillis();
                    byte[] capduByte = ByteCodecs.HexCodec.decode(cmdApdu);
                    byte[] rapduByte = channel.transceive(capduByte);
                    long end = System.currentTimeMillis();
                    Logger.debug(tag, "" + (end - start) + "");
                    Logger.info(tag, "AbsJsyktTsmOperateService -> Recv: " + ByteCodecs.HexCodec.encode(rapduByte));
                    if (rapduByte != null) {
                        String strResult = ByteCodecs.HexCodec.encode(rapduByte);
                        response = new TsmReturnApdu();
                        response.setResponseData(strResult);
                        int subStart = strResult.length();
                        String status = strResult.substring(subStart - 4, subStart);
                        response.setStatus(status);
                    } else {
                        response = ApduErrors.errorResult();
                    }
                } else {
                    response = ApduErrors.errorResult();
                }
            } catch (NoSuchElementException e) {
                Logger.error("no applet installed : " + cmdApdu + ", error :" + e.getMessage());
                response = ApduErrors.errorResult();
            } catch (Exception e2) {
                e2.printStackTrace();
                response = ApduErrors.errorResult();
            }
        } else {
            response = ApduErrors.errorResult();
        }
        return response;

    }

    /**
     * Sends each ApduMode in order. A status of "error" aborts the whole batch with null, and
     * replies with empty data are neither kept nor checked. The first kept reply whose status
     * fails its expected regex ends the batch, with that reply included. A null list gives an
     * empty list.
     */
    @Override
    public List<TsmReturnApdu> transmitBatch(List<ApduMode> apduModeList) {
        List<TsmReturnApdu> results = new ArrayList<TsmReturnApdu>();
        if (apduModeList != null) {
            for (ApduMode apduMode : apduModeList) {
                Logger.debug("AbsJsyktTsmOperateService -> sendApduDatas send - > " + apduMode.getApdu());
                TsmReturnApdu result = transmit(apduMode.getApdu());
                if (result != null && result.getStatus().equals("error")) {
                    return null;
                }
                if (result != null && !result.getResponseData().equals("")) {
                    Logger.debug("AbsJsyktTsmOperateService -> sendApduDatas add - > " + result);
                    results.add(result);
                    if (!result.getStatus().matches(apduMode.getExpStatusRegEx())) {
                        return results;
                    }
                }
            }
        }
        return results;
    }

    /**
     * Sends a select built from the AID and reports true only for status 9000.
     */
    @Override
    public boolean isAppletInstalled(String appletAid) {
        Logger.debug("" + appletAid);
        TsmReturnApdu result = transmit("" + appletAid);
        Logger.debug("AbsJsyktTsmOperateService -> status: " + result.getStatus() + ", response: " + result.getResponseData());
        if (result != null && result.getStatus().equals("9000")) {
            Logger.debug("AbsJsyktTsmOperateService isAidExisted-----------------------> true");
            return true;
        }
        Logger.debug("AbsJsyktTsmOperateService isAidExisted-----------------------> false");
        return false;

    }

    /**
     * Runs select, data read and balance read in sequence, each needing status 9000 to go on. On
     * success the records read follows, and RecordsCallback closes the channel and delivers the
     * card. On any earlier failure the channel is closed here, and the last response goes to
     * onFailure; a null response gives code 0000.
     */
    @Override
    public void readCardInfo(ResultCallback<TsmCard> callback, String appletAid) {
        if (TextUtils.isEmpty(appletAid)) {
            // An empty or null AID fails at once with code -11, before any channel work.
            callback.onFailure("-11", EMPTY_STRING);
            return;
        }
        TsmCard resCardInfo = new TsmCard();
        resCardInfo.setBusType(getBusType());
        resCardInfo.setSetsmCode(getSetsmCode());
        Logger.debug("" + appletAid);
        TsmReturnApdu result = transmit("" + appletAid);
        Logger.debug("AbsJsyktTsmOperateService -> status: " + result.getStatus() + ", response: " + result.getResponseData());
        if (result != null && result.getStatus().equals("9000")) {
            Logger.debug("AbsJsyktTsmOperateService -----------------------> get card info:00B0950000");
            result = transmit("");
            Logger.debug("AbsJsyktTsmOperateService -> status: " + result.getStatus() + ", response: " + result.getResponseData());
            if (result != null && result.getStatus().equals("9000")) {
                // Offsets are hex-character positions in the read reply: card number 21 to 39,
                // start date 40 to 47, validity date 48 to 55.
                resCardInfo.setCardNo(result.getResponseData().substring(21, 40));
                resCardInfo.setStartDate(result.getResponseData().substring(40, 48));
                resCardInfo.setValidityDate(result.getResponseData().substring(48, 56));
                Logger.debug("AbsJsyktTsmOperateService -----------------------> get card balance:805C000204");
                result = transmit("");
                Logger.debug("AbsJsyktTsmOperateService -> status: " + result.getStatus() + ", response: " + result.getResponseData());
                if (result != null && result.getStatus().equals("9000")) {
                    // The first eight hex characters are the balance in cents; for example,
                    // 00002710 is 10000, which is formatted as 100.00.
                    DecimalFormat format = new DecimalFormat("0.00");
                    // 账户金额
                    double doubleAmt = Double.valueOf(Integer.valueOf(result.getResponseData().substring(0, 8), 16))
                            .doubleValue() / 100.0D;
                    resCardInfo.setBalance(format.format(doubleAmt));
                    // From here, RecordsCallback is responsible for closing the channel.
                    readCardRecords(new RecordsCallback(this, callback, resCardInfo));
                    return;
                }
            }
        }

        Logger.debug("------> read card info error");

        this.closeChannel();
        this.notifyResult(callback, result);
    }

    /**
     * Turns a response into onFailure, using its status as the code and its data as the message; a
     * null callback is ignored.
     */
    protected void notifyResult(ResultCallback callback, TsmReturnApdu result) {
        if (callback != null) {
            if (result != null) {
                callback.onFailure(result.getStatus(), result.getResponseData());
            } else {
                callback.onFailure("0000", ""); //返回空
            }
        }
    }

    /**
     * Protected and overridable, so a subclass can supply its own records command for
     * readCardRecords.
     */
    protected String getRecordsCommand() {
        return EMPTY_STRING;
    }
}
