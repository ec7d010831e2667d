/*
 * Uses the SeTsmOperateService base for its reads. The serial number is taken straight from
 * CtccWalletOperator, and the select value is picked by the current Jiangsu city.
 */
package app.tsm.operate;

import android.content.Context;
import android.content.Intent;

import app.dornevan.JiangsuCityRegistry;
import app.dornevan.JiangsuCityRegistry.JiangsuCity;
import app.nfc.channel.ResultCallback;
import wallet.nfc.CtccWalletOperator;
import wallet.nfc.Logger;

import java.net.UnknownServiceException;

public class CtccTsmService extends SeTsmOperateService {
	
	@Override
	public void attach(Context context, Intent data)
			throws UnknownServiceException {
		Logger.i("ctcc init");
		super.attach(context, data);
	}

	@Override
	public void readSerialNumber(ResultCallback<String> callback) {
		// Delivers synchronously on the calling thread and never calls onFailure; callback must be
		// non-null.
		callback.onSuccess(CtccWalletOperator.getInstance().getSeid(getContext()));
	}

	@Override
	protected String getSetsmCode() {
		return "CT-SWP";
	}
	
	public String getSelectAid() {
		String command = "";
		// Changzhou and every city other than Yancheng get the same value; only Yancheng differs.
		if(JiangsuCityRegistry.getCurrentCity() == JiangsuCity.JS_CHANZHOU){
			command = "A0000006320101053000300101403040";
		} else if(JiangsuCityRegistry.getCurrentCity() == JiangsuCity.JS_YANCHENG){
			command = "A0000006320101053000300101443110";
		} else {
			command = "A0000006320101053000300101403040";
		}
		return command;
	}

}
