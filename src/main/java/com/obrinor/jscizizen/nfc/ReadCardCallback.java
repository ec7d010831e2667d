/*
 * Relays the reader's card-read outcome to the ResultCallback that CardReaderManager.readCard
 * stored before starting the read, logging success or the failure message first.
 */
package com.obrinor.jscizizen.nfc;

import wallet.nfc.Logger;

class ReadCardCallback implements ResultCallback {

	final CardReaderManager manager;

	ReadCardCallback(CardReaderManager manager) {
		this.manager = manager;
	}

	@Override
	public void onFailure(int statusCode, Exception e) {
		Logger.debug(CardReaderManager.TAG, "== read card info fail:" + e.getMessage());
		manager.callback.onFailure(statusCode, e);
	}

	@Override
	public void onSuccess(String result) {
		Logger.debug("NanJingCardOperator readCardInfo", "== success");
		manager.callback.onSuccess(result);
	}

}
