/*
 * Base for card services that talk to a transit card applet over an ApduChannel using hex-string
 * APDUs. transmit is the single path to the card: it opens the channel on demand, sends the
 * command and wraps the hex reply, taking its last four characters as the status. readCardInfo
 * chains these reads and stops at the first failed step, reporting through notifyError: a select,
 * a card-number read, extra reads for Nanjing cards, a balance read and then readCardRecords.
 * Subclasses supply the bus type and code and may replace the select command through getSelectAid,
 * which readCardInfo, readCardRecords and transmitBatch all use.
 */
package app.tsm.operate;

import android.content.Context;
import android.content.Intent;

import com.obrinor.jscizizen.net.business.tsm.recharge.TSMRechargeCardRequest;
import com.obrinor.justgo.nfc.entity.ApduMode;
import com.obrinor.justgo.nfc.entity.CardRecord;
import com.obrinor.justgo.nfc.entity.TsmCard;
import com.obrinor.justgo.nfc.entity.TsmReturnApdu;

import java.net.UnknownServiceException;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import app.dornevan.JiangsuCityRegistry;
import app.dornevan.JiangsuCityRegistry.JiangsuCity;
import app.nfc.channel.ResultCallback;
import app.nfc.channel.TsmService;
import app.nfc.channel.impl.ApduChannel;
import wallet.nfc.ApduErrors;
import wallet.nfc.ByteCodecs.HexCodec;
import wallet.nfc.Logger;

/**
 * tsm卡基类，用于各地方实现类基础继承
 *
 */
public abstract class BaseTsmService implements TsmService {

	/**
	 * getClass() gives the runtime subclass, so log lines name the concrete service rather than
	 * this base class.
	 */
	protected final String logTag = getClass().getSimpleName();
	
	/**
	 * Default select command; a subclass overriding getSelectAid replaces it everywhere this class
	 * selects, and CmTsmService reads the part after its first ten characters.
	 */
	protected static final String SELECT_AID_APDU = "00A4040008A000000632010105";
	
	protected Context context;
	private ApduChannel channel;

	private String pendingStatus;
	private String pendingBalance;
	private String pendingCardNo;
	private String pendingValidDate;
	private String pendingStartDate;
	private String pendingCityCode;
	
	private String pendingMessage = null;
	
	/**
	 * Filled only by readCardInfo for cards whose number maps to Nanjing; for any other card it
	 * keeps whatever was stored before, including a value given through setCardInfo.
	 */
	private TSMRechargeCardRequest.NJEntityCardInfo cardInfo;

	protected String getSelectAid() {
		return SELECT_AID_APDU;
	}

	public void setChannel(ApduChannel channel) {
		this.channel = channel;
	}

	@Override
	public void release() {
		if (this.channel != null) {
			this.channel.disconnect();
		}
	}

	/**
	 * Returns false only when no channel has been set; otherwise it connects if the channel is not
	 * open and returns true.
	 */
	@Override
	public boolean openChannel() {
		if (this.channel == null)
			return false;
		if (!this.channel.isOpen()) {
			try {
				this.channel.connect();
				Logger.d(logTag, "-------channel---------: connect");
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return true;
	}

	@Override
	public void closeChannel() {
		if (this.channel != null) {
			if (this.channel.isOpen()) {
				this.channel.closeChannel();
				Logger.d(logTag, "-------channel---------: close");
			}
		}
	}

	@Override
	public boolean isConnected() {
		return this.channel != null && this.channel.isOpen();
	}

	@Override
	public Context getContext() {
		return this.context;
	}

	@Override
	public void attach(Context context, Intent data) throws UnknownServiceException {
		this.context = context;
	}

	/**
	 * Returns null when no channel is set or the card returns no bytes, and
	 * ApduErrors.defaultError() when any step throws. On success the response data is the whole
	 * reply, status word included.
	 */
	@Override
	public TsmReturnApdu transmit(String apdu) {
		if (this.channel != null) {
			try {
				if (openChannel()) {
					Logger.d(logTag, "Send: " + apdu);
					long startTimeNano = System.currentTimeMillis();
					byte[] ret = this.channel.transceive(HexCodec.hexToBytes(apdu));
					long proTimeNano = System.currentTimeMillis();
					Logger.i(logTag, "单步APDU运行时间：" + (proTimeNano - startTimeNano) + "ms");
					Logger.d(logTag, "Recv: " + HexCodec.bytesToHex(ret));
					if (ret == null)
						return null;
					String res = HexCodec.bytesToHex(ret);

					TsmReturnApdu tsmReturnApdu = new TsmReturnApdu();
					tsmReturnApdu.setResponseData(res);
					// Status is the last four hex characters: a reply 0000012C9000 gives status
					// 9000 while the data keeps all twelve characters, so offsets used by callers
					// count from the start of the full reply.
					tsmReturnApdu.setStatus(res.substring(res.length() - 4));
					return tsmReturnApdu;
				}
			} catch (Exception e) {
				e.printStackTrace();
				return ApduErrors.defaultError();
			}
		}

		return null;
	}

	/**
	 * A missing reply becomes code 0000 with a generic message; otherwise the reply's status and
	 * data are passed as code and message. With a null callback nothing happens.
	 */
	protected void notifyError(ResultCallback callback, TsmReturnApdu tsmReturnApdu) {
		if (callback != null) {
			if (tsmReturnApdu != null)
				callback.onFailure(tsmReturnApdu.getStatus(), tsmReturnApdu.getResponseData());
			else
				callback.onFailure("0000", "TSM操作错误");
		}
	}

	protected abstract String getSetsmCode();

	protected abstract String getBusType();

	/**
	 * Each failed step reports once through notifyError and ends the method. No success is
	 * delivered from here; the filled card goes to CardInfoCallback together with the caller's
	 * callback once the records are read.
	 */
	@Override
	public void readCardInfo(ResultCallback<TsmCard> callback, String aid) {
		TsmCard tsmCard = new TsmCard();
		tsmCard.setBusType(getBusType());
		tsmCard.setSetsmCode(getSetsmCode());

		TsmReturnApdu ssdParam = transmit(getSelectAid());
		if (ssdParam == null || !ssdParam.getStatus().equals("9000")) {
			notifyError(callback, ssdParam);
		} else {

				parseFci(ssdParam.getResponseData(), tsmCard);
				TsmReturnApdu cardNo = transmit("00B0950000");
				if ((cardNo == null) || (!(cardNo.getStatus().equals("9000")))) {
					notifyError(callback, cardNo);
					return;
				} else {
					Logger.d("获取卡片信息:" + cardNo.getResponseData());
					// Offsets are hex-character positions in this reply: issuer code is characters
					// 0-7, the card number the 19 characters 21-39, the start date 40-47 and the
					// validity date 48-55.
					tsmCard.setCardNo(cardNo.getResponseData().substring(21, 40));
					tsmCard.setCardIssuerCode(cardNo.getResponseData().substring(0, 8));
					tsmCard.setStartDate(cardNo.getResponseData().substring(40, 48));
					tsmCard.setValidityDate(cardNo.getResponseData().substring(48, 56));
                    // Only cards that the registry maps to Nanjing get a fresh cardInfo and the
                    // extra city-code and inner-number reads.
                    if (JiangsuCityRegistry.findCityByCardNo(tsmCard.getCardNo()) == JiangsuCity.JS_NANJING) {
                        cardInfo = new TSMRechargeCardRequest.NJEntityCardInfo();
                        cardInfo.setAliasCardNo(tsmCard.getCardNo());
                        cardInfo.setValidTerm(tsmCard.getValidityDate());
                        TsmReturnApdu cityCode = transmit("00B097003C");
                        if ((cityCode == null) || (!(cityCode.getStatus().equals("9000")))) {
                            notifyError(callback, cityCode);
                            return;
                        } else {
                            Logger.d("获取城市代码:" + cityCode.getResponseData());
                            cardInfo.setCityCode(cityCode.getResponseData().substring(12, 16));
                            TsmReturnApdu userCardNo = transmit("00B0990000");
                            Logger.d("获取卡内号，启用日期，区域代码，卡种，子卡种:"
                                    + (userCardNo != null ? userCardNo.getResponseData() : null));
                            // A failed inner-number read is tolerated: cardInfo then lacks the
                            // inner number, dates and class fields, but the flow still goes on to
                            // the balance read.
                            if ((userCardNo == null) || (!(userCardNo.getStatus().equals("9000")))) {
                            } else {
                                // Builds a 16-character number. Characters 8-15 are read as hex,
                                // written in decimal and left-padded to 8 digits, then prefixed
                                // with characters 5-7 and 50000. Example: 00003039 gives 12345,
                                // padded to 00012345; with prefix 123 the result is
                                // 1235000000012345.
                                String userCardNoSub = Integer.parseInt(userCardNo.getResponseData().substring(8, 16), 16) + "";
                                Logger.i("8 位卡内号：" + userCardNoSub);
                                userCardNoSub = "00000000".substring(0, 8 - userCardNoSub.length()) + userCardNoSub;


                                userCardNoSub = userCardNo.getResponseData().substring(5, 8) + "50000" + userCardNoSub;
                                cardInfo.setPsgnCardNo(userCardNoSub);
                                Logger.i("16 位卡内号：" + userCardNoSub);
                                cardInfo.setEnableDate(userCardNo.getResponseData().substring(24, 32));// 启用日期
                                cardInfo.setAttribution(userCardNo.getResponseData().substring(40, 44));// 区域代码
                                cardInfo.setCardClass(userCardNo.getResponseData().substring(78, 80));// 卡种
                                cardInfo.setCustClass(userCardNo.getResponseData().substring(80, 84));// 子卡种	

                                Logger.i("psgn no:" + cardInfo.getPsgnCardNo()
                                        + ", card:" + cardInfo.getAliasCardNo());
                            }
                        }
                    }
				}

				Logger.i("AbsUnionTsmOperateService -----------------------> get card info:00B0950000");
				TsmReturnApdu ecrp = transmit("805C000204");  //读余额
				if ((ecrp == null) || (!(ecrp.getStatus().equals("9000")))) {
					notifyError(callback, ecrp);
				} else {
					// The first eight hex characters hold the balance in hundredths: 000003E8 is
					// 1000, shown as 10.00.
					Double dbe = Double.valueOf(Integer.valueOf(ecrp.getResponseData().substring(0, 8), 16).intValue());
					DecimalFormat df = new DecimalFormat("0.00");
					tsmCard.setBalance(df.format(dbe / 100).toString());		
					//读交易记录，结果由 CardInfoCallback 回调
					readCardRecords(new CardInfoCallback(this, tsmCard, callback));
				}
        }
	}

    /**
     * Sends the select command again before reading. A failed select reports the error and returns
     * without onSuccess. Otherwise up to ten records are delivered in read order, and the list may
     * be empty.
     */
    private void readCardRecords(ResultCallback<ArrayList<CardRecord>> callback){
        ArrayList<CardRecord> cardRecords = new ArrayList<CardRecord>();
        TsmReturnApdu ecrp = transmit(getSelectAid());
        DecimalFormat df = new DecimalFormat("0.00");
        if ((ecrp == null) || (!(ecrp.getStatus().equals("9000")))) {
            notifyError(callback, ecrp);
            return;
        } else {
            for (int i = 1; i <= 10; i++) {
                // READ RECORD of records 1 to 10 from SFI 0x18 (P2 C4). A lost card fails the read;
                // any other status (6A83: no such record) ends the list.
                TsmReturnApdu transinfo = transmit("00B2" + ((i == 10) ? "0A" : String.format("%02d", i)) + "C417");
                if ((transinfo == null) || transinfo.getStatus().equals("error")) {
                    notifyError(callback, transinfo);
                    return;
                } else if (!(transinfo.getStatus().equals("9000"))) {
                    break;
                } else {
                    // Fields are hex-character ranges of the record: time is characters 32-45 kept
                    // as text, amount 10-17 read as hex hundredths (000001F4 is 500, shown as
                    // 5.00) and type 18-19.
                    String dateTime = transinfo.getResponseData().substring(32, 46);// 时间
                    CardRecord cardRecord = new CardRecord();
                    cardRecord.setDateTime(dateTime);
                    Double dbvalue = Double.valueOf(Long.valueOf(transinfo.getResponseData().substring(10, 18), 16).longValue());
                    cardRecord.setAmount(df.format(dbvalue / 100));
                    cardRecord.setCardType(transinfo.getResponseData().substring(18, 20));// 消费类型
                    Logger.i("++++++++++++++++++  dateTime:" + cardRecord.getDateTime() + ",amount:" + cardRecord.getAmount() + ",cardType:" + cardRecord.getCardType());

                    cardRecords.add(cardRecord);
                }
            }
            if (callback != null)
                callback.onSuccess(cardRecords);
        }
    }

	/**
	 * A null list gives an empty list, and a reply with status error discards everything collected
	 * and returns null. Null replies and replies exactly equal to FFFF9000 are skipped without
	 * checking their status. Any other reply is kept, and one whose status fails its pattern ends
	 * the batch.
	 */
	@Override
	public List<TsmReturnApdu> transmitBatch(List<ApduMode> apdus) {
		List<TsmReturnApdu> results = new ArrayList<>();
		if (apdus != null) {
			for (ApduMode apdu : apdus) {
				String apduCode = apdu.getApdu();
				// This one select command is swapped for getSelectAid, so a subclass's own select
				// takes its place in a batch.
				if ("00A4040010A0000006320101053000300101403040".equals(apduCode)) {
					apduCode = getSelectAid();
				}
				TsmReturnApdu result = this.transmit(apduCode);
				if (result != null && result.getStatus().equals("error")) {
					return null;
				} else {
					if (result == null || result.getResponseData().equals("FFFF9000"))
						continue;
					results.add(result);

					if (!result.getStatus().matches(apdu.getExpStatusRegEx()))
						break;
				}
			}
			return results;
		}
		return results;
	}

	public TSMRechargeCardRequest.NJEntityCardInfo getCardInfo() {
		return cardInfo;
	}

	public void setCardInfo(TSMRechargeCardRequest.NJEntityCardInfo cardInfo) {
		this.cardInfo = cardInfo;
	}

	private void parseFci(String selRet, TsmCard tsmCard) {
		// Looks for tag 9F0C, then BF0C. If neither is found, or the reply is too short, nothing
		// is parsed.
		int seid_tag = selRet.indexOf("9F0C"); // 查找标签
		if (seid_tag == -1) {
			seid_tag = selRet.indexOf("BF0C"); // 查找标签
		}
		int svn_len = 60;// SVN段的固定长度
		// The value starts six characters past the tag, after the four tag characters and two
		// more, and needs 60 characters. With the tag at index 10 the reply must be at least 76
		// characters long.
		int svn_tag = seid_tag + 6;// svn的起始位置
		if (seid_tag == -1 || selRet.length() < svn_tag + svn_len) {
			return;
		}
		String cplcstr = selRet.substring(svn_tag, svn_tag + svn_len);// 从SVN起始位置往后取指定长度的字符
		cplcstr = cplcstr.substring(0, 8);// 取出SVN
	}
}
