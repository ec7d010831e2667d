package com.huawei.nfc.sdk.service;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

import java.util.Map;

/**
 * Stand-in for the Huawei wallet's transit-card AIDL interface (the wallet app is not served):
 * the members this app calls, as a plain in-process Binder interface. JSON strings in and out.
 */
public interface IHwTransitOpenService extends IInterface {

    String queryCplc() throws RemoteException;

    String checkServiceStatus(Map params) throws RemoteException;

    int checkIssueCardConditions(String issuerId) throws RemoteException;

    String checkIssueConditions(Map params) throws RemoteException;

    String preIssueCard(Map params) throws RemoteException;

    String issueCard(Map params) throws RemoteException;

    String queryTrafficCardInfo(String issuerId, int dataType) throws RemoteException;

    String recharge(Map params) throws RemoteException;

    String deleteCard(Map params) throws RemoteException;

    String startSetDefault(Map params) throws RemoteException;

    abstract class Stub extends Binder implements IHwTransitOpenService {
        private static final String DESCRIPTOR = "com.huawei.nfc.sdk.service.IHwTransitOpenService";

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        public static IHwTransitOpenService asInterface(IBinder binder) {
            // Returns null for a binder from another process; generated AIDL stubs instead wrap
            // such a binder in a proxy that forwards calls through transact.
            return binder == null ? null : (IHwTransitOpenService) binder.queryLocalInterface(DESCRIPTOR);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
