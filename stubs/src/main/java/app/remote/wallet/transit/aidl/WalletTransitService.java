package app.remote.wallet.transit.aidl;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

import java.util.Map;

/**
 * Stand-in for the OPPO wallet's transit-card AIDL interface (the wallet app is not served):
 * the members this app calls, as a plain in-process Binder interface. JSON strings in and out.
 */
public interface WalletTransitService extends IInterface {

    String queryCplc() throws RemoteException;

    String checkServiceStatus(Map params) throws RemoteException;

    String checkIssueConditions(Map params) throws RemoteException;

    String preIssueCard(Map params) throws RemoteException;

    String issueCard(Map params) throws RemoteException;

    String queryTrafficCardInfo(String issuerId, int dataType) throws RemoteException;

    String recharge(Map params) throws RemoteException;

    String deleteCard(Map params) throws RemoteException;

    abstract class Stub extends Binder implements WalletTransitService {
        private static final String DESCRIPTOR = "app.remote.wallet.transit.aidl.WalletTransitService";

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        /**
         * A binder from another process gives null here, unlike an AIDL-generated Stub, which
         * wraps it in a Proxy; with no onTransact, remote calls reach none of these methods.
         */
        public static WalletTransitService asInterface(IBinder binder) {
            return binder == null ? null : (WalletTransitService) binder.queryLocalInterface(DESCRIPTOR);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
