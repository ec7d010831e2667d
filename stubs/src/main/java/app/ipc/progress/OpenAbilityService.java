package app.ipc.progress;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

/**
 * Stand-in for the China Telecom wallet plug-in's SE operation AIDL interface (bound with action
 * chinatelecom.mwallet.open.service.SeOprService; the plug-in is not served): the members this
 * app calls, as a plain in-process Binder interface.
 */
public interface OpenAbilityService extends IInterface {

    String queryValue(String appId, String packageName) throws RemoteException;

    String getDeviceId() throws RemoteException;

    String getSessionId() throws RemoteException;

    String getToken() throws RemoteException;

    boolean isReady() throws RemoteException;

    String removeValue(String operation, String aid) throws RemoteException;

    void registerCallback(IProgressCallback callback) throws RemoteException;

    String userAuth(String aid, String operation, String seid) throws RemoteException;

    abstract class Stub extends Binder implements OpenAbilityService {
        private static final String DESCRIPTOR = "chinatelecom.mwallet.open.service.OpenAbilityService";

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        /**
         * A binder from another process gives null here, unlike an AIDL-generated Stub, which
         * wraps it in a Proxy; with no onTransact, remote calls reach none of these methods.
         */
        public static OpenAbilityService asInterface(IBinder binder) {
            return binder == null ? null : (OpenAbilityService) binder.queryLocalInterface(DESCRIPTOR);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
