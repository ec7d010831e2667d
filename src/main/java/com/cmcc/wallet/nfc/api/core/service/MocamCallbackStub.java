/*
 * Abstract binder stub that MocamManager implements anonymously and registers for each created
 * session.
 */
package com.cmcc.wallet.nfc.api.core.service;

import com.cmcc.wallet.mocam.aidl.MocamCallback;

public abstract class MocamCallbackStub extends MocamCallback.Stub {
    @Override
    public abstract int onCheck(int transactionId, int taskId, String data);

    @Override
    public abstract void onResult(int transactionId, int taskId, int result, String data);
}
