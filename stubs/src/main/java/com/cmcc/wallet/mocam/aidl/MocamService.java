package com.cmcc.wallet.mocam.aidl;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

/**
 * Stand-in for the China Mobile wallet's Mocam AIDL service (the wallet app is not served): the
 * members this app calls, as a plain in-process Binder interface.
 */
public interface MocamService extends IInterface {

    long createSession(String json) throws RemoteException;

    void registerCallback(long sessionId, MocamCallback callback) throws RemoteException;

    void closeSession(long sessionId) throws RemoteException;

    int sendCommand(long sessionId, int command, int mode, String data) throws RemoteException;

    int sendRequest(long sessionId, int commandId, int mode, String json) throws RemoteException;

    abstract class Stub extends Binder implements MocamService {
        private static final String DESCRIPTOR = "com.cmcc.wallet.mocam.aidl.MocamService";

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        /**
         * A binder from another process yields null, where AIDL-generated code would wrap it in a
         * Proxy.
         */
        public static MocamService asInterface(IBinder binder) {
            return binder == null ? null : (MocamService) binder.queryLocalInterface(DESCRIPTOR);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
