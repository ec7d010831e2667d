/*
 * Defines a Binder callback with two methods, used to report a request's progress and its
 * completion from one process to another. A receiving process subclasses ProgressCallbackStub and
 * implements both methods. A caller turns the IBinder it was given into an IProgressCallback with
 * asInterface, and gets back either the local object or a proxy. The proxy writes the interface
 * token and the arguments into a Parcel in a fixed order, and onTransact reads them back in the
 * same order before dispatching, so both sides must change together.
 */
package app.ipc.progress;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * 进度回调接口
 */
public interface IProgressCallback extends IInterface {

    /**
     * 进度回调
     */
    void onProgress(String requestId, String message, int percent) throws RemoteException;

    /**
     * 完成回调
     */
    void onComplete(String requestId, String result) throws RemoteException;

    abstract class ProgressCallbackStub extends Binder implements IProgressCallback {
        /**
         * Both the proxy and onTransact use this token, and enforceInterface rejects any
         * transaction whose token differs, so both ends must carry the same value.
         */
        private static final String DESCRIPTOR = "chinatelecom.mwallet.open.service.IProgressCallback";

        /**
         * Transaction codes are assigned by position counting from FIRST_CALL_TRANSACTION, so
         * reordering them breaks callers built against the old numbering.
         */
        static final int TRANSACTION_onProgress = IBinder.FIRST_CALL_TRANSACTION;
        static final int TRANSACTION_onComplete = IBinder.FIRST_CALL_TRANSACTION + 1;

        public ProgressCallbackStub() {
            // Registering under the descriptor lets queryLocalInterface in asInterface find this
            // object when the caller lives in the same process.
            this.attachInterface(this, DESCRIPTOR);
        }

        public static IProgressCallback asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            // A binder from the same process yields the stub itself, so calls skip parceling; a
            // remote binder gets wrapped in a proxy, and null input returns null.
            IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            if (iin != null && iin instanceof IProgressCallback) {
                return (IProgressCallback) iin;
            }
            return new ProgressCallbackProxy(obj);
        }

        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            switch (code) {
                case INTERFACE_TRANSACTION:
                    reply.writeString(DESCRIPTOR);
                    return true;
                case TRANSACTION_onProgress:
                    data.enforceInterface(DESCRIPTOR);
                    // Arguments are read in exactly the order the proxy wrote them: requestId,
                    // then message, then percent.
                    this.onProgress(data.readString(), data.readString(), data.readInt());
                    reply.writeNoException();
                    return true;
                case TRANSACTION_onComplete:
                    data.enforceInterface(DESCRIPTOR);
                    this.onComplete(data.readString(), data.readString());
                    reply.writeNoException();
                    return true;
            }
            // Codes not handled here fall through to Binder's default handling.
            return super.onTransact(code, data, reply, flags);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        private static class ProgressCallbackProxy implements IProgressCallback {
            private IBinder remote;

            ProgressCallbackProxy(android.os.IBinder remote) {
                this.remote = remote;
            }

            @Override
            public IBinder asBinder() {
                return remote;
            }

            public String getInterfaceDescriptor() {
                return DESCRIPTOR;
            }

            @Override
            public void onProgress(String requestId, String message, int percent) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(requestId);
                    _data.writeString(message);
                    _data.writeInt(percent);
                    // Flags 0 makes this a blocking two-way call, and readException then rethrows
                    // any exception the remote side reported.
                    remote.transact(TRANSACTION_onProgress, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    // Recycling in finally returns both parcels to the pool even when transact or
                    // readException throws.
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void onComplete(String requestId, String result) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(requestId);
                    _data.writeString(result);
                    remote.transact(TRANSACTION_onComplete, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }
        }
    }
}
