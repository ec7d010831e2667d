/*
 * Relays the reader's balance-query result to the ResultCallback that CardReaderManager last
 * stored, logging first; requestBalance stores that callback before handing this relay to the
 * reader.
 */
package com.obrinor.jscizizen.nfc;

import wallet.nfc.Logger;

class BalanceCallback implements ResultCallback {

	final CardReaderManager manager;

	BalanceCallback(CardReaderManager manager) {
		this.manager = manager;
	}

	@Override
	public void onFailure(int statusCode, Exception e) {
		Logger.debug(CardReaderManager.TAG,"== get balance fail:" + e.getMessage());
		manager.callback.onFailure(statusCode,e);
	}

	@Override
	public void onSuccess(String result) {
		Logger.debug("NanJingCardOperator requestNumberBalance", "== success");
		manager.callback.onSuccess(result);
	}

}
