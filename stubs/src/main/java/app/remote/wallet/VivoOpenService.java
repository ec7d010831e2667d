package app.remote.wallet;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

import java.util.Map;

/**
 * Stand-in for the vivo wallet's open-service AIDL interface (the wallet app is not served):
 * the members this app calls, as a plain in-process Binder interface. JSON strings in and out.
 */
public interface VivoOpenService extends IInterface {

    String queryCplc() throws RemoteException;

    String getServiceStatus(Map params) throws RemoteException;

    String checkServiceStatus(Map params) throws RemoteException;

    String getIssueCardConditions(Map params) throws RemoteException;

    String issueCard(Map params) throws RemoteException;

    String readCardInfo(String issuerId, int dataType) throws RemoteException;

    String tsmRecharge(Map params) throws RemoteException;

    String submitSignedRequest(Map params) throws RemoteException;

    abstract class Stub extends Binder implements VivoOpenService {
        private static final String DESCRIPTOR = "app.remote.wallet.VivoOpenService";

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        /**
         * A binder from another process gives null here, unlike an AIDL-generated Stub, which
         * wraps it in a Proxy; with no onTransact, remote calls reach none of these methods.
         */
        public static VivoOpenService asInterface(IBinder binder) {
            return binder == null ? null : (VivoOpenService) binder.queryLocalInterface(DESCRIPTOR);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
