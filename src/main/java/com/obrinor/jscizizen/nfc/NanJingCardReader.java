/*
 * Reads a contactless transit card over Android's IsoDep. detectCard takes the tag and UID from
 * the NFC intent, and pollCard probes the card with select commands to set AppConfig.cardType to 2
 * or 1, leaving it at 0 if no probe succeeds. readCard or getBalance must come next, with a
 * callback: type 2 runs readCpuCardInfo and any other type runs readDesfireCard. Both paths
 * exchange hex-string commands through the transceiver that pollCard created, slice the hex
 * responses at fixed offsets, and store the results in static fields of AppConfig, CpuCardFiles
 * and CardDataCommon as well as in this object. Each read ends in one onSuccess or onFailure call
 * on the callback.
 */
package com.obrinor.jscizizen.nfc;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.nfc.NfcAdapter;
import android.nfc.Tag;
import android.nfc.tech.IsoDep;

import com.obrinor.justgo.nfc.entity.CardRecord;
import com.obrinor.justgo.nfc.entity.TsmCard;

import app.common.InputValidator;
import wallet.nfc.Logger;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * One instance serves one card tap: construct it with the intent, call detectCard, then call
 * readCard or getBalance. Because results also go into static config fields, a later tap
 * overwrites what an earlier one stored.
 */
@SuppressLint("NewApi")
public class NanJingCardReader {

	protected static final String TAG = "NanJingCardReader";

	public static final String AID = "D2760000850100";

	private String cardNumber;

	private String version;

	/**
	 * Filled only by readDesfireCard. The holder object is created once, so each DESFire read
	 * replaces its list through setRecords.
	 */
	RecordsInfo recordsInfo = new RecordsInfo();

	/**
	 * Recreated empty by detectCard and again by readDesfireCard, which inserts each record at the
	 * front so the list ends up in reverse card order.
	 */
	private ArrayList<TransactionDetail> records;

	/**
	 * Holds the text of the step that last failed; the callbacks receive only generic messages.
	 */
	private String errorMessage;

	/**
	 * Set true by pollCard once the card type is known, and by readCpuCardInfo only after every
	 * step has passed.
	 */
	private boolean success = false;

	/**
	 * Filled by initDates before each read; currentDate is appended to AppConfig.cardFullCode on
	 * the DESFire path.
	 */
	String currentDate, currentDay, nextYearDate;

	long timestampSeconds;

	IsoDep isoDep;

	Intent intent;

	/**
	 * Created in pollCard, so detectCard must run before readCard, getBalance or close.
	 */
	IsoDepCardOperator transceiver;

	private ResultCallback callback;


	/**
	 * @descripe 构造方法
	 */
	public NanJingCardReader(Intent intent) {
		// Only stores the intent; nothing is read from it until detectCard.
		this.intent = intent;
	}

	/**
	 * @param status 判断卡操作返回码
	 */
	private boolean isSuccessStatus(String status) {
		// Checks only the last four hex characters, where the status word sits: "…9000" passes,
		// "…6A82" fails. The match is case-sensitive, so a lower-case "91af" would not count.
		return (status.endsWith("9000") || status.endsWith("9100") || status.endsWith("91AF"));
	}

	public boolean detectCard() {
		Logger.info("NanJingCardReader:NanJingCardReader start...0");
		Tag tag = intent.getParcelableExtra(NfcAdapter.EXTRA_TAG);
		// The tag ID is hex-encoded and stored statically so other code can read it after this
		// object is gone.
		AppConfig.cardUid = InputValidator.bytesToHex(intent.getByteArrayExtra(NfcAdapter.EXTRA_ID));
		Logger.info("CardDataCommon.CARD_UID:" + AppConfig.cardUid);
		isoDep = IsoDep.get(tag);
		records = new ArrayList<TransactionDetail>();

		// The result of detectCard is pollCard's success flag, so true means a card type was
		// identified.
		pollCard();
		return isSuccess();
	}

	/**
	 * @descripe 卡片类型识别，CPU卡或desfire卡
	 */
	public void pollCard() {
		// Reset before probing, so a card that answers no probe leaves type 0, and readCard then
		// takes the DESFire path.
		AppConfig.cardType = 0; //0是非确定卡，1是desfire，2是cpu卡
		Logger.info("NanJingCardReader:doPollingCard start...0");
		try {
			// Cleared so that a success from an earlier tap cannot carry over.
			success = false;
			transceiver = new IsoDepCardOperator(isoDep);
			Logger.info("NanJingCardReader:doPollingCard NFC");
			log("开始识别卡片类型");

			String commond = "00A4040008A00000063201010500";
			// A successful select answer here marks the card as a CPU card, type 2.
			if (isSuccessStatus(transceiver.transceive(commond))) {
				AppConfig.cardType = 2;
				success = true;
			} else {
				errorMessage = "选择CPU卡失败";
				// The DESFire probe is then sent with CardConfig.mode at 0, then twice with mode
				// 1. As a last try, mode goes back to 0 and the CPU select is resent, which makes
				// five attempts in all.
				CardConfig.mode = 0;
				commond = "905a00000301000000";
				if (isSuccessStatus(transceiver.transceive(commond))) {
					AppConfig.cardType = 1;
					success = true;
				} else {
					CardConfig.mode = 1;
					commond = "905a00000301000000";
					if (isSuccessStatus(transceiver.transceive(commond))) {
						AppConfig.cardType = 1;
						success = true;
					} else {
						commond = "905a00000301000000";
						if (isSuccessStatus(transceiver.transceive(commond))) {
							AppConfig.cardType = 1;
							success = true;
						} else {
							CardConfig.mode = 0;
							commond = "00A4040008A00000063201010500";
							if (isSuccessStatus(transceiver.transceive(commond))) {
								AppConfig.cardType = 2;
								success = true;
							} else {
								errorMessage = "选择卡失败";
							}
						}
					}
				}
			}

		} catch (Exception e) {
			// Any exception leaves success false and errorMessage set; cardType keeps whatever the
			// probe had stored.
			errorMessage = "查询过程中发生异常: " + e.getMessage() + "(" + e.toString() + ")";
		}
	}


	/**
	 * @descripe 读取cpu卡卡信息
	 */
	public void readCpuCardInfo() {
		success = false;
		TsmCard tsmCard = new TsmCard();
		// Paired with endTime in the finally block to log how long the whole read took.
		CardConfig.startTime = System.currentTimeMillis();
		String loadCounter = "";
		// Stays "0000" if the purchase query fails, because that failure does not stop the read.
		String purchaseCounter = "0000";
		String balance = "";
		try {
			log("开始读取CPU卡片基本信息");
			String commond = "00A4040008A00000063201010500";
			if (isSuccessStatus(transceiver.transceive(commond))) {
				commond = "805c000204";
				String appInfo = transceiver.transceive(commond);
				if (isSuccessStatus(appInfo)) { //id
					// A reply needs more than the four status characters before its data can be
					// sliced.
					if (appInfo.length() < 10) {
						errorMessage = "805c000204失败";

					} else {
						AppConfig.appNo = appInfo.substring(0, 8);
						// Parses the first eight hex characters, so a value above 7FFFFFFF throws
						// and ends the read as a failure. The value 0x000004D2 = 1234 gives
						// 1234/100 = 12, then 34/10 = 3 and 34%10 = 4, so version is "12.34".
						long  l = Integer.parseInt(appInfo.substring(0, 8), 16);
						version =  l / 100  + "." + (l % 100) / 10 + (l % 100) % 10    ;   //钱包余额
						commond = "00B095001E";
						String cpuInfo = transceiver.transceive(commond);
						if (isSuccessStatus(cpuInfo)) { //加载记录文件
							if (cpuInfo.length() < 10) {
								errorMessage = "00B095001E失败";

							} else {
								// Strips the four-character status word. Card number, issuer code
								// and validity are all sliced from this stored copy later.
								CpuCardFiles.cpuInfo = cpuInfo.substring(0, (cpuInfo.length() - 4));
								cardNumber = cpuInfo.substring(21, 40);
								commond = "00B0960037";
								String appDetail = transceiver.transceive(commond);
								if (isSuccessStatus(appDetail)) {
									if (appDetail.length() < 10) {
										errorMessage = "00B0960037失败";

									} else {
										commond = "00B097003C";
										String cpuDetail = transceiver.transceive(commond);
										if (isSuccessStatus(cpuDetail)) {
											CpuCardFiles.cpuDetail = cpuDetail.substring(0,
													(cpuDetail.length() - 4));
											ArrayList<CardRecord> cardRecords = new ArrayList<CardRecord>();
											// Reads records 1 to 9. Each index is a single hex
											// digit, so the command is always ten characters, e.g.
											// "00B203C417".
											for (int i = 1; i < 10; i++) {
												commond = "00B20";
												commond += Integer.toHexString(i);
												commond += "C417";
												String cpuRecord = transceiver.transceive(commond);
												if (isSuccessStatus(cpuRecord)) {
													CardRecord cardRecord = new CardRecord();
													// The record type is at characters 18–20. Characters
													// 32–46 are split 4-2-2 and 2-2-2 into the
													// "yyyy-MM-dd HH:mm:ss" shape.
													String cardType = cpuRecord.substring(18, 20);
													cardRecord.setCardType(cardType);
													String date = cpuRecord.substring(32, 36) + "-" + cpuRecord.substring(36, 38) + "-"
															+ cpuRecord.substring(38, 40) + " " + cpuRecord.substring(40, 42) + ":"
															+ cpuRecord.substring(42, 44) + ":" + cpuRecord.substring(44, 46);
													cardRecord.setDateTime(date);
													// The amount is in hundredths: 0x000001F4 = 500
													// becomes "5.00".
													long obj = Integer.parseInt(cpuRecord.substring(10, 18), 16);
													long money = obj / 100;
													cardRecord.setAmount(money + "." + (obj % 100) / 10 + (obj % 100) % 10);
													// 遇到其他类型的记录即停止读取
													if (cardType.equals("02") || cardType.equals("09") || cardType.equals("06")) {
														cardRecords.add(cardRecord);
													} else {
														// Records after the first one of another type are
														// not read, and the list keeps only those read
														// before it.
														break;
													}
												} else {
													errorMessage = "读交易记录失败";

													// Returning from inside the try still runs the
													// finally block, which closes the connection and
													// reports failure.
													return;
												}
											}
											tsmCard.setCardRecords(cardRecords);


											commond = "805000020B010000000135500907657" + "1"; //余额_信息_认证码
											String purse = transceiver.transceive(commond);
											if (isSuccessStatus(purse)) {
												// The balance is the first eight hex characters
												// converted to decimal, e.g. "00000064" becomes
												// "100". Unlike the record amounts it is not divided
												// by 100. Characters 8–12 are kept as the raw hex
												// load counter.
												balance = purse.substring(0, 8);
												balance = "" + Integer.parseInt(balance, 16);
												tsmCard.setBalance(balance); //余额保存
												loadCounter = purse.substring(8, 12);
												commond = "00A4040008A00000063201010500";
												// The application is selected again before the
												// second query.
												if (isSuccessStatus(transceiver.transceive(commond))) {
													commond = "805001020B0100000001355009076571" + "0" + "f";
													String purchaseInfo = transceiver.transceive(commond);
													if (isSuccessStatus(purchaseInfo)) {
														purchaseCounter = purchaseInfo.substring(8, 12);
													} else {
														purchaseCounter = "0000";
													}
													AppConfig.validDate = CpuCardFiles.cpuInfo.substring(48, 56);
													tsmCard.setValidityDate(CpuCardFiles.cpuInfo.substring(48, 56));
													Logger.info("CardDataCommon.ValidDate:" + AppConfig.validDate);
													AppConfig.cardSubType = CpuCardFiles.cpuDetail.substring(12, 16);
													AppConfig.cardNumber = CpuCardFiles.cpuInfo.substring(21, 40);
													tsmCard.setCardNo(CpuCardFiles.cpuInfo.substring(21, 40));
													AppConfig.cardExpiry = CpuCardFiles.cpuInfo.substring(48, 56);
													AppConfig.cardSeq = String.valueOf(Integer.parseInt(CpuCardFiles.appInfo.substring(8, 16), 16));
													// Left-pads the decimal sequence to eight digits,
													// e.g. 1234 becomes "00001234". A decimal of more
													// than eight digits makes substring throw, which
													// ends the read as a failure.
													String paddedSeq = "00000000".substring(0, 8 - AppConfig.cardSeq.length()) + AppConfig.cardSeq;
													AppConfig.cardSeq = CpuCardFiles.appInfo.substring(5, 8) + "50000"
															+ paddedSeq;
													AppConfig.serialNo = CpuCardFiles.appInfo.substring(16, 24);
													// Pads the decimal value to three digits: 0x05 gives
													// "005", 0x1A gives "026", 0xFF gives "255".
													int m = Integer.valueOf(CpuCardFiles.cpuDetail.substring(20, 22), 16);
													if (m >= 100) {
														AppConfig.cardVersion = String.valueOf(m);
													} else if (m >= 10) {
														AppConfig.cardVersion = "0" + String.valueOf(m);
													} else {
														AppConfig.cardVersion = "00" + String.valueOf(m);
													}
													AppConfig.issuerCode = CpuCardFiles.cpuInfo.substring(40, 48);
													AppConfig.cityCode = CpuCardFiles.cpuDetail.substring(8, 12);
													AppConfig.cardKind = "5";
													success = true;
												} else {
													errorMessage = "00A4040008A00000063201010500失败";

												}
											} else {
												errorMessage = "805000020B010000000135500907657" + "1" + "失败";

											}
										} else {
											errorMessage = "00B097003C失败";

										}
									}
								} else {
									errorMessage = "00B0960037失败";

								}
							}
						} else {
							errorMessage = "00B095001E失败";

						}
					}

				} else {
					errorMessage = "805c000204失败";
				}
			} else {
				errorMessage = "00A4040008A00000063201010500失败";
			}
		} catch (Exception e) {
			errorMessage = "查询过程中发生异常: " + e.getMessage() + "(" + e.toString() + ")";
		} finally {
			// Always runs. It closes the transceiver, so a CPU card needs a new detectCard before
			// it can be read again. It then makes exactly one callback, so the callback must
			// already have been set by readCard.
			CardConfig.endTime = System.currentTimeMillis();
			Logger.debug("NanJingCardReader", "读卡全部运行时间：" + (CardConfig.endTime - CardConfig.startTime) + "ms");
			transceiver.close();
			if (success) {
				// The success payload is "loadCounter|purchaseCounter|balance". The counters are
				// raw hex and the balance is decimal, e.g. "0003|0000|100".
				AppConfig.resultData = loadCounter + "|" + purchaseCounter + "|" + balance;
				callback.onSuccess(AppConfig.resultData);
			} else {
				callback.onFailure(-1, new Exception("读卡失败,请重新读卡"));
			}
		}
	}



	public String getVersion() {
		return version;
	}

	public String getCardNumber() {
		return cardNumber;
	}

	public String getValidDate() {
		// Returns the static value left by the most recent read of either card type.
		return AppConfig.validDate;
	}

	public String getCardSubType() {
		return AppConfig.cardSubType;
	}

	public RecordsInfo getRecordsInfo() {
		return recordsInfo;
	}

	public ArrayList<TransactionDetail> getRecords() {
		return records;
	}

	public boolean isSuccess() {
		return success;
	}


	public void initDates() {
		SimpleDateFormat formatter = new SimpleDateFormat("yyyyMMdd");
		Date date = new Date();
		// Holds an eight-digit yyyyMMdd string, so currentDay, its first eight characters, is
		// always the same string.
		currentDate = formatter.format(date);
		currentDay = currentDate.substring(0, 8);
		Calendar calendar = Calendar.getInstance();
		// The same calendar day one year ahead, formatted the same way. timestampSeconds is the
		// current epoch time in seconds.
		calendar.set(Calendar.YEAR, calendar.get(Calendar.YEAR) + 1);
		nextYearDate = formatter.format(calendar.getTime());
		nextYearDate = nextYearDate.substring(0, 8);
		timestampSeconds = date.getTime() / 1000;
	}

	/**
	 * 读取卡片
	 */
	public void readCard(ResultCallback callback) {
		// Stored first because every read path reports through this callback.
		this.callback = callback;
		initDates();
		//cardType为2时进行cpu卡读卡
		if (AppConfig.cardType == 2) {
			Logger.info(TAG, "readCardInfo CPU begin!");
			readCpuCardInfo();
		} else {
			// Any type other than 2, including an unidentified 0, is read as a DESFire card.
			readDesfireCard(0);
		}
	}



	/**
	 * 关闭CPU卡连接
	 */
	public void close() {
		// Only the CPU path closes the connection here; readCpuCardInfo has also closed it in its
		// finally block.
		if (AppConfig.cardType == 2) {
			transceiver.close();
		}
	}

	protected void setSuccess(boolean success) {
		this.success = success;
	}

	private void log(String log) {
		Logger.info(TAG, log);
	}

	public void getBalance(ResultCallback callback) {
		this.callback = callback;
		initDates();
		//cardType为2时直接返回成功
		if (AppConfig.cardType == 2) {
			// For CPU cards this answers at once with a fixed message and reads nothing. For other
			// types the full DESFire read runs, and its success payload is the card number.
			this.callback.onSuccess("获取余额成功！");
		} else {
			readDesfireCard(0);
		}
	}


	/**
	 * 读取卡片信息
	 */
	public void readDesfireCard(int cardType) {
		try {
			log("开始读取desfire卡片基本信息");

			// Any failure after this point reports to the callback with code -2 and returns. An
			// exception also sets errorMessage and reports to the callback with code -2.
			String commond = "905a00000301000000"; //选择应用
			if (!isSuccessStatus(transceiver.transceive(commond))) {
				errorMessage = "选择应用失败";
				callback.onFailure(-2,new Exception("读卡失败"));
				return;
			}

			commond = "90BD0000070100000000000000"; // 充值文件
			String walletInfo = transceiver.transceive(commond);
			if (!isSuccessStatus(walletInfo)) {
				errorMessage = "读取充值文件失败";
				callback.onFailure(-2,new Exception("读卡失败"));
				return;
			}
			if (walletInfo.length() < 10) {
				errorMessage = "读取充值文件失败";
				callback.onFailure(-2,new Exception("读卡失败"));
				return;
			}
			// Stored without the status word and then parsed by CardDataCommon. validDate is taken
			// from the first eight characters of the raw reply.
			CardDataCommon.walletInfo = walletInfo.substring(0, (walletInfo.length() - 4));
			CardDataCommon.parseWalletInfo();
			AppConfig.validDate = walletInfo.substring(0, 8);
			Logger.info("CardDataCommon.ValidDate:" + AppConfig.validDate);

			commond = "90BD0000070500000000000000"; // 黑名单文件
			String blackList = transceiver.transceive(commond);
			if (!isSuccessStatus(blackList)) {
				errorMessage = "读取黑名单文件失败";
				callback.onFailure(-2,new Exception("读卡失败"));
				return;
			}
			if (blackList.length() < 10) {
				errorMessage = "读取黑名单文件失败";
				callback.onFailure(-2,new Exception("读卡失败"));
				return;
			}
			CardDataCommon.blackList = blackList.substring(0, (blackList.length() - 4));

			commond = "90BD0000070d00000000000000"; // 售卡信息文件
			String saleInfo = transceiver.transceive(commond);
			if (!isSuccessStatus(saleInfo)) {
				errorMessage = "读取售卡信息文件失败";
				callback.onFailure(-2,new Exception("读卡失败"));
				return;
			}
			if (saleInfo.length() < 10) {
				errorMessage = "读取售卡信息文件失败";
				callback.onFailure(-2,new Exception("读卡失败"));
				return;
			}
			CardDataCommon.saleInfo = saleInfo.substring(0, (saleInfo.length() - 4));

			commond = "90BD0000070E00000000000000"; // 充值信息文件
			String rechargeInfo = transceiver.transceive(commond);
			if (!isSuccessStatus(rechargeInfo)) {
				errorMessage = "读取售卡信息文件失败";
				callback.onFailure(-2,new Exception("读卡失败"));
				return;
			}
			if (rechargeInfo.length() < 10) {
				errorMessage = "读取售卡信息文件失败";
				callback.onFailure(-2,new Exception("读卡失败"));
				return;
			}

			CardDataCommon.rechargeInfo = rechargeInfo.substring(0, (rechargeInfo.length() - 4));

			commond = "90bd0000070f00000000000000"; // 卡属性文件
			String cardFileInfo = transceiver.transceive(commond);
			if (!isSuccessStatus(cardFileInfo)) {
				errorMessage = "读取卡号失败";
				callback.onFailure(-2,new Exception("读卡失败"));
				return;
			}
			if (cardFileInfo.length() < 10) {
				errorMessage = "读取卡号失败";
				callback.onFailure(-2,new Exception("读卡失败"));
				return;
			}
			CardDataCommon.cardFileInfo = cardFileInfo.substring(0,
					(cardFileInfo.length() - 4));
			// The card number is twelve characters (50–62) of the reply. AppConfig.cardNumber
			// below takes sixteen (46–62).
			cardNumber = cardFileInfo.substring(50, 62);
			AppConfig.cardNo = cardNumber;
			log("cardNumber" + cardNumber);


			// Chained read: every reply with a success status adds its data without the status
			// word. While the reply ends in 91AF, 90AF000000 fetches the next frame; any other
			// status stops the loop, and a final reply with a failing status adds nothing.
			commond = "90bb0000070400000000000000";
			String data = transceiver.transceive(commond);
			StringBuilder data2 = new StringBuilder();
			boolean sucess = false;
			while (!sucess) {
				if (data.endsWith("9000") || data.endsWith("9100") || data.endsWith("91AF")) {
					data2.append(data.substring(0, data.length() - 4));
				}
				if (data.endsWith("91AF")) {
					data = transceiver.transceive("90AF000000");
				} else {
					sucess = true;
				}
			}
			records = new ArrayList<TransactionDetail>();
			CardDataCommon.cardData = data2.toString();
			log("data2" + data2);
			// Splits the data into 32-character records and drops any shorter tail. For example,
			// 70 characters give two records and six characters are dropped.
			for (int i = 0; i < data2.length();) {
				int j = i + 32;
				if (j > data2.length()) {
					break;
				}
				String str2 = data2.substring(i, j);
				i = j;

				records.add(0, new TransactionDetail(str2));
			}


			List<RecordInfo> rcs = new ArrayList<RecordInfo>();

			rcs.removeAll(rcs);
			// A second pass builds the summary list in card order. It is not reversed like
			// records.
			for (int i = 0; i < data2.length();) {
				int j = i + 32;
				if (j > data2.length()) {
					break;
				}
				String str2 = data2.substring(i, j);
				i = j;
				RecordInfo recordInfo = new RecordInfo();
				String str3 = str2.substring(20, 22);
				recordInfo.setType(str3);

				String str4 = str2.substring(12, 20);
				Long obj = 0L;
				// Types are compared in lower case. For every type except "0b", "11" and "00",
				// 28800 seconds (eight hours) are subtracted from the hex timestamp at characters
				// 12–20 before it is turned into milliseconds. The date is then formatted in the
				// device's default time zone.
				if (!(str3.equals("0b") || str3.equals("11") || str3.equals("00"))) {
					obj = 28800L;
				}
				Long y = ((Long.valueOf(str4, 16)) - obj) * 1000L;
				SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
				recordInfo.setDate(formatter.format(Long.parseLong("" + y)));

				// The three amount bytes are stored low byte first, so "E80300" is read as
				// 0x0003E8 = 1000, which gives "10.00".
				str4 = str2.substring(26, 28) + str2.substring(24, 26) + str2.substring(22, 24);
				long m = Integer.parseInt(str4, 16);
				recordInfo.setAmount(String.valueOf((m / 100) + "." + (m % 100) / 10 + (m % 100) % 10));
				rcs.add(recordInfo);
			}

			recordsInfo.setRecords(rcs);

			AppConfig.cardNumber = CardDataCommon.cardFileInfo.substring(46, 62);
			AppConfig.cardKind = "4";
			AppConfig.cardSubType = CardDataCommon.cardFileInfo.substring(4, 8);
			AppConfig.appCity = CardDataCommon.cardFileInfo.substring(9, 12);
			StringBuilder sb = new StringBuilder();
			// cardSeq is the three-character city code, then "40000", then the decimal value of
			// characters 12–20. Since that prefix is always eight characters, appId below is
			// exactly that decimal number.
			sb.append(AppConfig.appCity+ "40000");
			sb.append(Integer.parseInt(CardDataCommon.cardFileInfo.substring(12, 20), 16) + "");
			AppConfig.cardSeq = sb.toString();
			AppConfig.cardFullCode = AppConfig.cardSeq + currentDate;
			// This raw hex value is replaced by the padded decimal form a few lines below.
			AppConfig.cardVersion = CardDataCommon.rechargeInfo.substring(38, 40);
			AppConfig.issuerCode = CardDataCommon.rechargeInfo.substring(0, 8);
			AppConfig.terminalCode = CardDataCommon.walletInfo.substring(30, 34);
			AppConfig.appId = AppConfig.cardSeq.substring(8);
			AppConfig.cardExpiry = CardDataCommon.walletInfo.substring(0, 8);
			int a = Integer.valueOf(CardDataCommon.rechargeInfo.substring(38, 40), 16);
			if (a >= 100) {
				AppConfig.cardVersion = String.valueOf(a);
			} else if (a >= 10) {
				AppConfig.cardVersion = "0" + String.valueOf(a);
			} else {
				AppConfig.cardVersion = "00" + String.valueOf(a);
			}


			// Authentication must succeed before the card number is sent to onSuccess; otherwise
			// the read fails with code -2.
			commond = "900A0000010100"; // Authenticate1
			data = transceiver.transceive(commond);
			if (!isSuccessStatus(data)) {
				errorMessage = "Authenticate1失败！";
				callback.onFailure(-2,new Exception("Authenticate1失败！"));
				return;
			}
			data.substring(0, 16);
			CardDataCommon.cardFileInfo.substring(22, 30);
			callback.onSuccess(cardNumber);
		} catch (Exception e) {
			// The failure is reported to the callback so a waiting caller gets an answer.
			errorMessage = "查询过程中发生异常: " + e.getMessage() + "(" + e.toString() + ")";
			callback.onFailure(-2, new Exception("读卡失败"));
		}
	}

}
