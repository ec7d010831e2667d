package com.cmcc.wallet.mocam.aidl;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

/**
 * Stand-in for the China Mobile wallet's Mocam callback AIDL interface (the wallet app is not
 * served): the wallet calls it with each task's result.
 */
public interface MocamCallback extends IInterface {

    int onCheck(int transactionId, int taskId, String data) throws RemoteException;

    void onResult(int transactionId, int taskId, int result, String data) throws RemoteException;

    /**
     * Unlike AIDL-generated stubs, this one has no onTransact, so calls arriving by transact reach
     * no method.
     */
    abstract class Stub extends Binder implements MocamCallback {
        private static final String DESCRIPTOR = "com.cmcc.wallet.mocam.aidl.MocamCallback";

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
