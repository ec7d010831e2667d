/*
 * Wraps an Android IsoDep connection as a CardOperator that sends hex APDUs and keeps the last
 * response, error text and selection flag in instance fields. In CardConfig.mode 1, transceive
 * rewrites commands and replies between two layouts, and each send stamps CardConfig.startTime and
 * endTime.
 */
package com.obrinor.jscizizen.nfc;

import android.annotation.SuppressLint;
import android.nfc.tech.IsoDep;

import app.common.InputValidator;
import wallet.nfc.Logger;

import java.io.IOException;

@SuppressLint("NewApi")
public class IsoDepCardOperator implements CardOperator {

	protected static final String TAG = "CardOperator";

	private IsoDep isoDep = null;
	private String selectedAid = null;
	private Boolean selected = false;
	private String errorMessage = null;
	private String response = null;


	public IsoDepCardOperator(IsoDep isoDep) {

		this.isoDep = isoDep;
		try {
			// A failed connect is only printed, then ensureConnected tries once more; neither path
			// throws, so the operator is built even when no connection is made.
			this.isoDep.connect();
		} catch (IOException e) {
			e.printStackTrace();
		}
		ensureConnected();
	}

	private Boolean ensureConnected() {
		if (!isoDep.isConnected()) {
			try {
				isoDep.connect();
			} catch (Exception ex) {
				ex.printStackTrace();
				return false;
			}
		}
		return true;
	}

	@Override
	public String transceive(String commandString) {
		if (CardConfig.mode == 1)
		{ //模式1下转换指令格式
			// Commands starting with 90 keep only the INS byte and the Lc data bytes:
			// 905A00000311223300 has count 3 and becomes 5A112233.
			if (commandString.substring(0,2).equalsIgnoreCase("90"))
			{
				int count = Integer.parseInt(commandString.substring(8,10),16);
				commandString = commandString.substring(2,4)+ commandString.substring(10,count*2+10);
			}

		}
		// Failures set response to ffff and an error message instead of throwing.
		response = "";
		if(isoDep != null) {
			if (isoDep.isConnected()) {
				try {
					Logger.verbose(TAG, "Send: " + commandString);
					CardConfig.startTime = System.currentTimeMillis();
					byte[] apdu = this.isoDep.transceive(InputValidator.hexToBytes(commandString));
					CardConfig.endTime = System.currentTimeMillis();
					Logger.verbose(TAG, "单步APDU运行时间：" + (CardConfig.endTime-CardConfig.startTime) + "ms");
					response = InputValidator.bytesToHex(apdu);
					Logger.verbose(TAG, "Recv: " + this.response);
				} catch (IOException e) {
					response = "ffff";
					e.printStackTrace();
					// errorMessage is set on failure and is not cleared by a later success;
					// selectApplication clears it before its own select.
					errorMessage = "发送指令失败 ["+e.getLocalizedMessage()+"]";
				}
			} else {
				response = "ffff";
				errorMessage = "发送指令失败 [卡片已断开连接]";
			}
		} else {
			response = "ffff";
			errorMessage = "发送指令失败 [卡片已断开连接]";
		}
		// In mode 1 the first reply byte moves to the end after 91: 00AABB becomes AABB9100, and
		// the failure value ffff becomes ff91ff.
		if (CardConfig.mode == 1) {

			//模式1下转换响应格式
			return response.substring(2)+ "91" + response.substring(0,2);
		}
		return response;
	}

	@Override
	public void close() {
		this.selected = false;
		if(isoDep != null) {
			if (isoDep.isConnected()) {
				try {
					this.isoDep.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
	}

	@Override
	public String getResponse() {
		return response;
	}

	@Override
	public boolean isSelected() {
		return selected;
	}

	@Override
	public void shutdown() {
		close();
	}

	@Override
	public String selectApplication(String aid) {
		this.ensureConnected();
		this.selectedAid = aid;
		// Lc is the AID's hex length halved, so a 14-character AID gives 07.
		String cm = String.format("00A40400%02X%s", this.selectedAid.length() / 2, this.selectedAid);
		// Clearing first means a non-null errorMessage after transceive comes from this send,
		// which gives selected false and a null return; a reply not ending in 9000 is returned
		// with an error message set.
		this.errorMessage = null;
		String leftString = this.transceive(cm);
		if (this.errorMessage != null) {
			this.selected = false;
			return null;
		} else {
			if (leftString.endsWith("9000")) {
				this.selected = true;
			} else {
				this.errorMessage = String.format("选择应用失败，卡片返回: [%s]", leftString);
			}
			return leftString;
		}
	}

	@Override
	public String getErrorMessage() {
		return errorMessage;
	}
}
