/*
 * Reads a transit card held in the secure element of a Bluetooth device through MpsBleSdk. The SE
 * channel is opened with verifyStatusOne and closed with verifyStatusTwo, and APDUs go out as hex
 * strings through transmit. readCardInfo hands the work to a new thread. readCard then selects the
 * application and reads the inner card number, card info and balance. After that, readRecords
 * selects the application again and reads up to ten transaction records. The seOpened flag is
 * shared by these methods, so transmit knows whether it must open the channel itself.
 */
package app.tsm.operate;

import android.content.Context;
import android.content.Intent;

import com.bravefen.mpsblesdk.ByteUtils;
import com.bravefen.mpsblesdk.MpsBleSdk;
import com.obrinor.jscizizen.config.AppConfig;
import com.obrinor.justgo.nfc.entity.CardRecord;
import com.obrinor.justgo.nfc.entity.TsmCard;
import com.obrinor.justgo.nfc.entity.TsmReturnApdu;

import app.nfc.channel.ResultCallback;
import wallet.nfc.Logger;

import java.net.UnknownServiceException;
import java.text.DecimalFormat;
import java.util.ArrayList;

/**
 * 中国联通手机钱包tsm卡服务
 */
public class CuccWalletTsmService extends SeTsmOperateService {
    /**
     * True once verifyStatusOne has succeeded, until a method sets it back to false; transmit
     * reads it to decide whether to open the channel before sending.
     */
    boolean seOpened = false;
    /**
     * Inner card number from the last readCard, with the trailing four-character status word cut
     * off; null until such a read returns 9000.
     */
    private String cardNumber = null;

    /**
     * Seven hex characters taken from the last successful readSerialNumber response.
     */
    private String seid = null;
    boolean active = true;

    /**
     * 中国联通手机钱包读取卡序列号
     */
    @Override
    public void readSerialNumber(ResultCallback<String> callback) {

        //验证状态一，即打开se通道
                boolean oepenResult  = MpsBleSdk.getInstance().verifyStatusOne();
                // Recording the result lets transmit send directly instead of opening the channel
                // again.
                seOpened = oepenResult;
                Logger.info("*** open channel result : " + oepenResult );
                // Waits 800 ms before the first APDU; an interrupt only cuts the wait short.
                try {
                    Thread.sleep(800);
                } catch (InterruptedException e2) {
                    e2.printStackTrace();
                }
            // If the channel fails to open, the callback is told of the failure.
            if(oepenResult) {
                // Selects with an empty AID before asking for the serial data.
                TsmReturnApdu peseInfo = transmit("00A4040000");
                if(peseInfo != null && peseInfo.getStatus().equals("9000")) {
                    TsmReturnApdu seSerial = transmit("80CA9F7F00");
                    if(seSerial != null && seSerial.getStatus().equals("9000")) {
                        Logger.info("JsyktCuccWalletTsmOperateService -> GET SEID : " + seSerial.getResponseData() + ", seid: " + seSerial.getResponseData().substring(14, 21));
                        boolean closeStatus = MpsBleSdk.getInstance().verifyStatusTwo();
                        seOpened = false;
                        Logger.info("****** close channel result : " + closeStatus);
                        // Characters 14 to 20 of the response become the seid, so the response
                        // must hold at least 21 characters or substring throws.
                        seid = seSerial.getResponseData().substring(14, 21);
                        callback.onSuccess(seSerial.getResponseData().substring(14, 21));
                        return;
                    }
                }
                // Reached when either APDU returns a status other than 9000.
                callback.onFailure("-9", "没有取到seid");
            } else {
                callback.onFailure("-9", "没有取到seid");
            }
    }

    /**
     * 在新线程中读卡
     */
    @Override
    public void readCardInfo(ResultCallback<TsmCard> callback, String selectAid) {
        Logger.info("cucc read card info.");
        // Returns at once; the read runs on its own thread and results reach the caller only
        // through callback.
        new Thread(new app.tsm.operate.ReadCardTask(this, callback)).start();
    }

    /**
     * 中国联通手机钱包读卡
     */
    void readCard(ResultCallback<TsmCard> callback) {
        TsmCard card = new TsmCard();
        card.setBusType(getBusType());
        card.setSetsmCode(getSetsmCode());
        String oprSelectAid = getRecordsCommand();
        // The prefix is SELECT by name with Lc set to the AID's byte length: 16 hex characters are
        // 8 bytes (08), 32 are 16 bytes (10). For example, "A000000632010105" becomes
        // "00A4040008A000000632010105".
        if (oprSelectAid.length() == 16) {
            oprSelectAid = "00A4040008" + oprSelectAid;
        } else if (oprSelectAid.length() == 32) {
            oprSelectAid = "00A4040010" + oprSelectAid;
        } else {
            callback.onFailure("-11", "无效的应用id");
            return;
        }
        Logger.info("*** 0 open bt se channel start.");
        boolean oepenResult = false;
        try {
            oepenResult = MpsBleSdk.getInstance().verifyStatusOne();
            seOpened = oepenResult;
            Logger.info("*** 1 open channel result : " + oepenResult);
            Thread.sleep(800);
        } catch (InterruptedException e2) {
            e2.printStackTrace();
        } catch (Exception e3) {
            MpsBleSdk.getInstance().disconnect();
            callback.onFailure("-12", "连接蓝牙设备失败");
            return;
        }
        if(oepenResult) {
            Logger.info("JsyktCuccWalletTsmOperateService -----------------------> abs opr aid:" + oprSelectAid);
            TsmReturnApdu peseInfo = transmit(oprSelectAid);
            Logger.info("JsyktCuccWalletTsmOperateService -> status: " + peseInfo.getStatus() + ", response: " +
                    peseInfo.getResponseData());
            if (peseInfo != null && peseInfo.getStatus().equals("9000")){
                Logger.info("JsyktCuccWalletTsmOperateService -----------------------> get inner cardNo :00B0990000");
                peseInfo = transmit("00B0990000");
                Logger.info("JsyktCuccWalletTsmOperateService -> status: " + peseInfo.getStatus() + ", response: " +
                        peseInfo.getResponseData());
                if (peseInfo != null && peseInfo.getStatus().equals("9000")){
                    // The response without its last four characters, which are the status word.
                    cardNumber =
                            peseInfo.getResponseData().substring(0, peseInfo.getResponseData().length() - 4);
                }
                Logger.info("JsyktCuccWalletTsmOperateService -----------------------> get card info:00B0950000");
                peseInfo = transmit("00B0950000");
                Logger.info("JsyktCuccWalletTsmOperateService -> status: " + peseInfo.getStatus() + ", response: " +
                        peseInfo.getResponseData());
                if(peseInfo != null && peseInfo.getStatus().equals("9000")) {
                    card.setSetsmCode("CU-BT-ZQ");
                    // Card info is cut at fixed offsets: card number is characters 21–39, start
                    // date 40–47 and validity date 48–55, so the response needs at least 56
                    // characters.
                    card.setCardNo(peseInfo.getResponseData().substring(21, 40));
                    card.setStartDate(peseInfo.getResponseData().substring(40, 48));
                    card.setValidityDate(peseInfo.getResponseData().substring(48, 56));
                    Logger.info("AbsJsyktTsmOperateService -----------------------> get card balance:805C000204");
                    peseInfo = transmit("805C000204");
                    Logger.info("AbsJsyktTsmOperateService -> status: " + peseInfo.getStatus() + ", response: " +
                            peseInfo.getResponseData());
                    if (peseInfo != null && peseInfo.getStatus().equals("9000")) {
                        DecimalFormat df = new DecimalFormat("0.00");
                        // The first eight hex characters are the balance in cents: "000003E8" is
                        // 1000, shown as "10.00". A first digit of 8 or above exceeds
                        // Integer.valueOf's range and throws.
                        card.setBalance(df.format(Double
                                .valueOf(Integer.valueOf(peseInfo.getResponseData().substring(0, 8), 16).intValue()) / 100));

                        // On success, record reading continues on the open channel, with the card
                        // and the caller's callback handed to CardRecordCallback; the return skips
                        // the close below.
                        readRecords(new CardRecordCallback(this, callback, card));
                        return;
                    }
                }
            }
            Logger.info("------> read card info error");
            Logger.info("*** close bt se channel start.");
            // Every failed step after the channel opened lands here; the channel is closed and the
            // last response goes to notifyResult.
            boolean closeResult = MpsBleSdk.getInstance().verifyStatusTwo();
            seOpened = false;
            Logger.info("*** close channel result : " + closeResult);
            notifyResult(callback, peseInfo);
        }else{
            Logger.debug("打开蓝牙设备se通道失败.");
            // A null response stands for a channel that never opened.
            notifyResult(callback, (TsmReturnApdu) null);
        }
    }

    /**
     * 读取卡交易记录
     */
    private void readRecords(ResultCallback<ArrayList<CardRecord>> recordsCallback) {
        ArrayList<CardRecord> recordList = new ArrayList<>();
        // Selects the application again so the record reads below address it.
        String oprSelectAid = getRecordsCommand();
        if (oprSelectAid.length() == 16) {
            oprSelectAid = "00A4040008" + oprSelectAid;
        } else if (oprSelectAid.length() == 32) {
            oprSelectAid = "00A4040010" + oprSelectAid;
        } else {
            recordsCallback.onFailure("-11", "无效的应用id");
            return;
        }
        Logger.info("read records opr aid:" + oprSelectAid);
        TsmReturnApdu peseInfo = transmit(oprSelectAid);
        DecimalFormat df = new DecimalFormat("0.00");
        if (peseInfo != null && peseInfo.getStatus().equals("9000")) {
            String recordSelectApdu;
            try {
                for (int i = 1; i <= 10; i++) {
                    // P1 is the record number in hex. String.format gives "01" to "09", which read
                    // the same in hex, but decimal "10" would mean record 16, so record 10 uses
                    // "0A".
                    recordSelectApdu = "00B2" + (10 == i ? "0A" : String.format("%02d", i)) + "C417";
                    peseInfo = transmit(recordSelectApdu);
                    Logger.info("records status: " + peseInfo.getStatus() + ", response: " + peseInfo.getResponseData());
                    // A non-9000 response skips that record, and the loop moves on to the next
                    // number.
                    if (peseInfo != null && peseInfo.getStatus().equals("9000")) {
                        if (peseInfo.getResponseData().length() < 46) {
                            Logger.debug("record length is too short");
                            break;
                        }
                        String dateTime = peseInfo.getResponseData().substring(32, 46);
                        // dateTime is 14 characters parsed as decimal. All zeros marks an empty
                        // slot and ends the loop, while a non-digit throws and ends it through the
                        // catch.
                        if (Long.parseLong(dateTime) == 0) {
                            break;
                        }
                        CardRecord record = new CardRecord();
                        record.setSource(peseInfo.getResponseData());
                        record.setDateTime(dateTime);
                        // The amount is hex cents in characters 10–17: "00000064" is 100,
                        // formatted as "1.00". The card type is characters 18–19.
                        record.setAmount(df.format(Double.valueOf(Long.valueOf(peseInfo.getResponseData().
                                substring(10, 18), 16)) / 100));
                        record.setCardType(peseInfo.getResponseData().substring(18, 20));
                        Logger.info("AbsJsyktTsmOperateService -> ++++++++  dateTime:" + record.getDateTime() + ",amount:" + record.getAmount() + ",cardType:" + record.getCardType());
                        recordList.add(record);
                    }
                }
            } catch (Exception e) {
                // A parse error stops reading but keeps the records already collected, which are
                // still reported as success.
                e.printStackTrace();
                Logger.debug("parse date err:" + e.getMessage());
            }
            if (recordsCallback != null) {
                Logger.info("----->in read card records succ");
                recordsCallback.onSuccess(recordList);
                return;
            }
        }
        Logger.info("----->in read card records fail");
        notifyResult(recordsCallback, peseInfo);
    }

    @Override
    public String getRecordsCommand() {
        // An eight-byte AID that replaces the 32-character default of SeTsmOperateService, so the
        // selects above take the 08 length prefix.
        return "A000000632010105";
    }

    @Override
    public void attach(Context appContext, Intent intent) throws UnknownServiceException {
        // Only stores the context; super.attach is not called, so no SeService connection is
        // started.
        this.context = appContext;
        Logger.info("cucc init");
    }

    @Override
    public boolean openChannel() {
        // openChannel and isConnected always report false; channel handling goes through MpsBleSdk
        // inside the reading methods.
        return false;
    }

    @Override
    public boolean isConnected() {
        return false;
    }

    public String getCardNumber() {
        return cardNumber;
    }


    @Override
    public void closeChannel() {
        // Closes the SE channel, drops the Bluetooth link and clears AppConfig.enabled.
        MpsBleSdk.getInstance().verifyStatusTwo();
        MpsBleSdk.getInstance().disconnect();
        AppConfig.enabled = false;

    }

    /**
     * Runs readCard with the stored callback on whichever thread executes it.
     */
    class ReadCardTask implements Runnable {
        private ResultCallback<TsmCard> callback;

        ReadCardTask(ResultCallback<TsmCard> callback) {
            this.callback = callback;
        }

        @Override
        public void run() {
            readCard(callback);
        }
    }

    @Override
    public TsmReturnApdu transmit(String apdu) {
        String responseData = "";
        TsmReturnApdu returnApdu = new TsmReturnApdu();
        try {
            if (seOpened) {
                Logger.debug( "send apdu 2 card, se is open");
                responseData = MpsBleSdk.getInstance().sendApdu(ByteUtils.hexToBytes(apdu));
                // An empty response resends the same APDU once.
                if ("".equals(responseData)){
                    responseData = MpsBleSdk.getInstance().sendApdu(ByteUtils.hexToBytes(apdu));
                }
            }else{
                Logger.debug( " --->send apdu 2 card, se not open, ready to open");
                // With no open channel, transmit opens it itself and waits 50 ms before sending;
                // if opening fails, responseData stays empty.
                seOpened  = MpsBleSdk.getInstance().verifyStatusOne();
                Logger.debug( " --->open result:" + seOpened);
                try{
                    Thread.sleep(50);
                }catch (InterruptedException e){
                    e.printStackTrace();
                }
                if (seOpened) {
                    responseData = MpsBleSdk.getInstance().sendApdu(ByteUtils.hexToBytes(apdu));
                }else{
                    Logger.debug("打开 seChannel 失败");
                }
            }
        } catch (Exception e) {
            // Exceptions are printed and swallowed, so the caller gets whatever response was
            // stored before the failure, often empty.
            e.printStackTrace();
        }
        returnApdu.setResponseData(responseData);
        // The status is the last four characters only when the response is longer than four. A
        // response ending in 9000 gives "9000", while an empty response or a bare "9000" gives
        // "FFFF", so transmit never returns null.
        if (responseData.length() > 4) {
            returnApdu.setStatus(responseData.substring(responseData.length() - 4));
        } else {
            returnApdu.setStatus("FFFF");
        }
        return returnApdu;

    }

    @Override
    protected String getSetsmCode() {
        // The same code that readCard stamps on the card after a successful info read.
        return "CU-BT-ZQ";
    }

}
