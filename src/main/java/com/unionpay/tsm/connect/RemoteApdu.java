/*
 * Defines a Binder interface with four calls, transmit, setTimeout, init and setCallback, so that
 * a client in one process can drive a service in another. On the service side, a Stub subclass
 * implements the four methods, and onTransact decodes each request Parcel, calls the method and
 * writes the reply. On the client side, asInterface wraps a remote IBinder in Proxy2, which writes
 * the interface token and arguments, calls transact and reads back any exception and result.
 * setCallback sends an InitCallback binder across, so the service can later report success or
 * failure by calling back into the client.
 */
package com.unionpay.tsm.connect;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface RemoteApdu extends IInterface {
    public static abstract class Stub extends Binder implements RemoteApdu {
        static final int TRANSACTION_init = 3;
        static final int TRANSACTION_setCallback = 4;
        static final int TRANSACTION_setTimeout = 2;
        static final int TRANSACTION_transmit = 1;
        private static final String DESCRIPTOR = "com.unionpay.mobile.tsm.connect.IRemoteApdu";

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        public static RemoteApdu asInterface(IBinder iBinder) {
            if (iBinder == null) {
                return null;
            }
            IInterface iin = iBinder.queryLocalInterface(DESCRIPTOR);
            // A proxy is used unless the same-process object is itself a RemoteApdu, so a local
            // object of another interface also gets a proxy.
            if (iin == null || !(iin instanceof RemoteApdu)) {
                return new Proxy2(iBinder);
            }
            return (RemoteApdu) iin;
        }

        public IBinder asBinder() {
            return this;
        }

        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            switch (code) {
                // The literal case labels 1 to 4 must stay equal to the TRANSACTION_ constants the
                // proxy sends, or calls land on the wrong method.
                case 1:
                    data.enforceInterface(DESCRIPTOR);
                    // Arguments are read in the order Proxy2.transmit wrote them, string then int.
                    // Any other order would misread the Parcel.
                    String result = transmit(data.readString(), data.readInt());
                    reply.writeNoException();
                    // The result string follows the no-exception marker, matching the proxy's
                    // readException-then-readString sequence. A null result is written and read
                    // back as null.
                    reply.writeString(result);
                    return true;
                case 2:
                    data.enforceInterface(DESCRIPTOR);
                    setTimeout(data.readInt());
                    reply.writeNoException();
                    return true;
                case 3:
                    data.enforceInterface(DESCRIPTOR);
                    init();
                    reply.writeNoException();
                    return true;
                case 4:
                    data.enforceInterface(DESCRIPTOR);
                    // The callback arrives as a raw binder. asInterface turns a null binder into a
                    // null callback, and anything else into a local InitCallback or a proxy to it.
                    setCallback(InitCallback.Stub.asInterface(data.readStrongBinder()));
                    reply.writeNoException();
                    return true;
                // 1598968902 is the value of IBinder.INTERFACE_TRANSACTION, the descriptor query
                // that InitCallback handles by name.
                case 1598968902:
                    reply.writeString(DESCRIPTOR);
                    return true;
                default:
                    return super.onTransact(code, data, reply, flags);
            }
        }

        private static class Proxy2 implements RemoteApdu {
            private IBinder remote;

            Proxy2(IBinder iBinder) {
                this.remote = iBinder;
            }

            public String getInterfaceDescriptor() {
                return Stub.DESCRIPTOR;
            }

            public IBinder asBinder() {
                return this.remote;
            }

            public String transmit(String cmd, int cmdLen) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                String result;
                try {
                    data.writeInterfaceToken(Stub.DESCRIPTOR);
                    data.writeString(cmd);
                    data.writeInt(cmdLen);
                    // With flags 0 the call is synchronous: transact blocks until the service has
                    // run transmit and filled the reply.
                    this.remote.transact(Stub.TRANSACTION_transmit, data, reply, 0);
                    reply.readException();
                    // readException runs first, so a service-side exception surfaces here instead
                    // of a result being read from a failed reply.
                    result = reply.readString();
                    return result;
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            public void setTimeout(int timeout) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(Stub.DESCRIPTOR);
                    data.writeInt(timeout);
                    this.remote.transact(Stub.TRANSACTION_setTimeout, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            public void init() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(Stub.DESCRIPTOR);
                    this.remote.transact(Stub.TRANSACTION_init, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            public void setCallback(InitCallback cb) throws RemoteException {
                IBinder iBinder = null;
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(Stub.DESCRIPTOR);
                    // A null callback is sent as a null binder, which the stub's asInterface turns
                    // back into null.
                    if (cb != null) {
                        iBinder = cb.asBinder();
                    }
                    data.writeStrongBinder(iBinder);
                    this.remote.transact(Stub.TRANSACTION_setCallback, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }
        }
    }

    void init() throws RemoteException;

    void setCallback(InitCallback initCallback) throws RemoteException;

    void setTimeout(int timeout) throws RemoteException;

    String transmit(String cmd, int cmdLen) throws RemoteException;
}
