/*
 * Defines a Binder IPC contract for a middleware service that reports readiness, registers or
 * unregisters callbacks, sends an APDU string to a slot, and installs or deletes apps by id. The
 * nested stub runs on the service side: onTransact checks the interface token, unmarshals
 * arguments from the incoming Parcel, calls the abstract method and writes the result. The private
 * proxy runs on the client side and does the same steps in reverse. Both sides must therefore
 * agree on the descriptor, the transaction codes and the field order. asInterface chooses between
 * the local object and a proxy.
 */
package com.ralviria.citizenmiddleware.aidl;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface CitizenMiddlewareInterface extends IInterface {

    public boolean isReady() throws RemoteException;

    public void registerCallback(MiddlewareCallback callback) throws RemoteException;

    public void unregisterCallback(MiddlewareCallback callback) throws RemoteException;

    public TransmitApdu transmitApdu (String slot, String apdu) throws RemoteException;

    public InstallApp installApp (String appId) throws RemoteException;

    public DeleteApp deleteApp (String appId) throws RemoteException;

    public static abstract class CitizenMiddlewareStub extends Binder implements CitizenMiddlewareInterface {

        /**
         * Written as the first token of every request and checked by enforceInterface, which
         * rejects a peer using a different string, so it must stay identical on client and
         * service.
         */
        private static final String DESCRIPTOR = "com.ralviria.citizenmiddleware.aidl.ICitizenMiddlewareInterface";

        /**
         * Codes are offsets from FIRST_CALL_TRANSACTION and do not follow declaration order
         * (isReady 0, installApp 1, deleteApp 2, transmitApdu 3, registerCallback 4,
         * unregisterCallback 5); renumbering one breaks any peer built with the old numbers.
         */
        static final int TRANSACTION_isReady = IBinder.FIRST_CALL_TRANSACTION + 0;

        static final int TRANSACTION_registerCallback = IBinder.FIRST_CALL_TRANSACTION + 4;

        static final int TRANSACTION_unregisterCallback = IBinder.FIRST_CALL_TRANSACTION + 5;

        static final int TRANSACTION_transmitApdu = IBinder.FIRST_CALL_TRANSACTION + 3;

        static final int TRANSACTION_installApp = IBinder.FIRST_CALL_TRANSACTION + 1;

        static final int TRANSACTION_deleteApp = IBinder.FIRST_CALL_TRANSACTION + 2;

        public CitizenMiddlewareStub() {
            // Registering this object under DESCRIPTOR lets queryLocalInterface return it in the
            // same process, so asInterface can hand back the object itself instead of a proxy.
            this.attachInterface(this, DESCRIPTOR);
        }

        /**
         * Returns null for a null binder and the local implementation when the binder lives in
         * this process, where calls skip marshalling; otherwise it returns a new proxy that
         * forwards each call through transact.
         */
        public static CitizenMiddlewareInterface asInterface(IBinder binder) {
            if (binder == null) {
                return null;
            } else {
                IInterface iInterface = binder.queryLocalInterface(DESCRIPTOR);
                if (iInterface != null && (iInterface instanceof CitizenMiddlewareInterface)) {
                    return (CitizenMiddlewareInterface) iInterface;
                }
                return new CitizenMiddlewareProxy(binder);
            }
        }

        public IBinder asBinder() {
            return this;
        }

        /**
         * Each case reads arguments in exactly the order the proxy wrote them, and writes the
         * no-exception header before any result, which the proxy consumes with readException.
         */
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            switch (code) {
                // Answers a descriptor query without a token check.
                case INTERFACE_TRANSACTION:
                    reply.writeString(DESCRIPTOR);
                    return true;
                case TRANSACTION_isReady:
                    data.enforceInterface(DESCRIPTOR);
                    boolean result = this.isReady();
                    reply.writeNoException();
                    // Booleans travel as ints, 1 for true and 0 for false; the proxy treats any
                    // nonzero value as true.
                    reply.writeInt(result ? 1 : 0);
                    return true;
                case TRANSACTION_registerCallback:
                    data.enforceInterface(DESCRIPTOR);
                    // The callback arrives as a raw binder and is wrapped through the callback
                    // stub's asInterface before the call.
                    this.registerCallback(MiddlewareCallback.MiddlewareCallbackStub.asInterface(data.readStrongBinder()));
                    reply.writeNoException();
                    return true;
                case TRANSACTION_unregisterCallback:
                    data.enforceInterface(DESCRIPTOR);
                    this.unregisterCallback(MiddlewareCallback.MiddlewareCallbackStub.asInterface(data.readStrongBinder()));
                    reply.writeNoException();
                    return true;
                case TRANSACTION_transmitApdu:
                    data.enforceInterface(DESCRIPTOR);
                    String _slot = data.readString();
                    String _apdu = data.readString();
                    TransmitApdu transmitApduResult = this.transmitApdu(_slot, _apdu);
                    reply.writeNoException();
                    // Parcelable results are preceded by a presence flag: either 1 followed by the
                    // object's fields, or just 0 for null. The proxy reads this flag to decide
                    // whether to call CREATOR.
                    if (transmitApduResult != null) {
                        reply.writeInt(1);
                        // Flag 1 is Parcelable.PARCELABLE_WRITE_RETURN_VALUE, marking the object
                        // as a return value.
                        transmitApduResult.writeToParcel(reply, 1);
                    } else {
                        reply.writeInt(0);
                    }
                    return true;
                case TRANSACTION_installApp:
                    data.enforceInterface(DESCRIPTOR);
                    InstallApp installApp = this.installApp(data.readString());
                    reply.writeNoException();
                    if (installApp != null) {
                        reply.writeInt(1);
                        installApp.writeToParcel(reply, 1);
                    } else {
                        reply.writeInt(0);
                    }
                    return true;
                case TRANSACTION_deleteApp:
                    data.enforceInterface(DESCRIPTOR);
                    DeleteApp deleteApp = this.deleteApp(data.readString());
                    reply.writeNoException();
                    if (deleteApp != null) {
                        reply.writeInt(1);
                        deleteApp.writeToParcel(reply, 1);
                    } else {
                        reply.writeInt(0);
                    }
                    return true;
            }
            // Codes not handled here fall through to Binder's default handling.
            return super.onTransact(code, data, reply, flags);
        }

        /**
         * Client-side implementation that holds the remote binder and turns each method into one
         * synchronous transact call.
         */
        private static class CitizenMiddlewareProxy implements CitizenMiddlewareInterface {

            private IBinder remote;

            CitizenMiddlewareProxy(IBinder binder) {
                this.remote = binder;
            }

            public IBinder asBinder() {
                return this.remote;
            }

            public boolean isReady() throws RemoteException {
                // Both parcels come from the shared pool and are recycled in finally, so they are
                // returned even when transact or readException throws.
                Parcel _data = Parcel.obtain();
                Parcel _replay = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    // Flags 0 make the call synchronous: transact blocks until the service has
                    // written the reply.
                    this.remote.transact(TRANSACTION_isReady, _data, _replay, 0);
                    // Rethrows an exception reported by the service; otherwise it consumes the
                    // no-exception header so the next read lands on the result.
                    _replay.readException();
                    return _replay.readInt() != 0;
                } finally {
                    _replay.recycle();
                    _data.recycle();
                }
            }

            public void registerCallback(MiddlewareCallback callback) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _replay = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    // A null callback is sent as a null binder rather than failing here.
                    _data.writeStrongBinder(callback != null ? callback.asBinder() : null);
                    this.remote.transact(TRANSACTION_registerCallback, _data, _replay, 0);
                    _replay.readException();
                } finally {
                    _replay.recycle();
                    _data.recycle();
                }
            }

            public void unregisterCallback(MiddlewareCallback callback) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _replay = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeStrongBinder(callback != null ? callback.asBinder() : null);
                    this.remote.transact(TRANSACTION_unregisterCallback, _data, _replay, 0);
                    _replay.readException();
                } finally {
                    _replay.recycle();
                    _data.recycle();
                }
            }

            public TransmitApdu transmitApdu(String slot, String apdu) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _replay = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(slot);
                    _data.writeString(apdu);
                    this.remote.transact(TRANSACTION_transmitApdu, _data, _replay, 0);
                    _replay.readException();
                    // Reads the presence flag the stub wrote: 0 yields null, and otherwise
                    // TransmitApdu.CREATOR rebuilds the fields in order.
                    TransmitApdu result = (_replay.readInt() != 0) ? TransmitApdu.CREATOR.createFromParcel(_replay) : null;
                    return result;
                } finally {
                    _replay.recycle();
                    _data.recycle();
                }
            }

            public InstallApp installApp(String appId) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _replay = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(appId);
                    this.remote.transact(TRANSACTION_installApp, _data, _replay, 0);
                    _replay.readException();
                    InstallApp result = (_replay.readInt() != 0) ? InstallApp.CREATOR.createFromParcel(_replay) : null;
                    return result;
                } finally {
                    _replay.recycle();
                    _data.recycle();
                }
            }

            public DeleteApp deleteApp(String appId) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _replay = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(appId);
                    this.remote.transact(TRANSACTION_deleteApp, _data, _replay, 0);
                    _replay.readException();
                    DeleteApp result = (_replay.readInt() != 0) ? DeleteApp.CREATOR.createFromParcel(_replay) : null;
                    return result;
                } finally {
                    _replay.recycle();
                    _data.recycle();
                }
            }

            /**
             * Returns the same descriptor the stub registers and checks.
             */
            public String getInterfaceDescriptor() {
                return DESCRIPTOR;
            }
        }
    }
}
