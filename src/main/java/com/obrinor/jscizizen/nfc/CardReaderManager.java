package com.obrinor.jscizizen.nfc;

import android.content.Context;
import android.content.Intent;

import app.common.CommonUtils;
import wallet.nfc.Logger;

public class CardReaderManager {

	/**
	 * One process-wide instance holding the last reader and callback, so card operations that
	 * overlap overwrite each other.
	 */
	private static CardReaderManager instance;
	private static Object lock = new Object();
	protected static final String TAG = "NanJingCardOperator";
	Context context;
	NanJingCardReader reader;
	Intent intent;
	ResultCallback callback;

	public static synchronized CardReaderManager getInstance() {
		if (instance == null) {
			synchronized (lock) {
				if (instance == null) {
					instance = new CardReaderManager();
				}
			}
		}
		return instance;
	}

	/**
	 * The card number and the balance of the last read: amount takes the wallet balance (the
	 * reader keeps it as its version) and limit takes the card number.
	 */
	public NumberBalanceInfo getNumberBalance() {
		NumberBalanceInfo tBalance = new NumberBalanceInfo();
		tBalance.setLimit(reader.getCardNumber());
		tBalance.setAmount(reader.getVersion());
		return tBalance;
	}

	public String getCardNumber() {
		return reader.getValidDate();
	}

	public String getCardSerial() {
		return reader.getCardSubType();
	}

	public RecordsInfo getRecords() {

		return reader.getRecordsInfo();
	}

	public void init(Context context, String appId, String appKey, String appSecret) {
		this.context = context;
		AppConfig.appId = appId;
		AppConfig.appKey = appKey;
		AppConfig.appSecret = appSecret;
		// deviceId always ends up exactly 12 characters: cut down when longer, left-padded with
		// '0' when shorter. Example: "12345" becomes "000000012345".
		AppConfig.deviceId = CommonUtils.getDeviceId(this.context);
		if (AppConfig.deviceId == null) {
			AppConfig.deviceId = "000000000000";
		} else {
			if (AppConfig.deviceId.length() > 12) {
				AppConfig.deviceId = AppConfig.deviceId.substring(0, 12);
			}
			if (AppConfig.deviceId.length() < 12) {
				AppConfig.deviceId = "000000000000".substring(0, 12 - AppConfig.deviceId.length()) + AppConfig.deviceId;
			}
		}
		Logger.info(TAG, "init~初始化完成！");
	}

	public void readCard(Intent intent, ResultCallback callback) {
		ResultCallback readCardCallback = new ReadCardCallback(this);
		this.callback = callback;
		try {
			// A null intent keeps the previous reader, and that reader must exist or the resulting
			// exception is reported to the callback.
			if (intent != null) {
				this.intent = intent;
				this.reader = new NanJingCardReader(this.intent);
				boolean detectCardResult = reader.detectCard();
				if (!detectCardResult) {
					// On a failed detect the stored callback gets onFailure(-1) and the read is not
					// started.
					this.callback.onFailure(-1, new Exception("未知卡类型，请重新寻卡"));
					return;
				}
			}
			Logger.debug(TAG, "NanJingCardReader OK");
			// 读取卡信息
			reader.readCard(readCardCallback);

		} catch (Exception ex) {
			ex.printStackTrace();
			this.callback.onFailure(-1, ex);
		}
	}

	public void requestBalance(ResultCallback callback) {
		ResultCallback balanceCallback = new BalanceCallback(this);
		this.callback = callback;
		try {
			// 查询余额
			reader.getBalance(balanceCallback);
		} catch (Exception ex) {
			ex.printStackTrace();
			this.callback.onFailure(-1, ex);
		}
	}


	public String getCardStatus() {
		return reader.getCardNumber();
	}
}
