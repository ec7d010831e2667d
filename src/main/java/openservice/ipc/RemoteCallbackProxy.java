/*
 * Turns each callback method into a binder transaction on the remote object. The interface token
 * is written first, followed by any arguments. readException then rethrows an exception reported
 * by the remote side. Both parcels are recycled in finally, so they return to the pool even when
 * the call throws.
 */
package openservice.ipc;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Client-side wrapper around a callback binder from another process; each call is sent with the
 * codes RemoteCallbackBase dispatches.
 */
final class RemoteCallbackProxy implements RemoteCallback {
	RemoteCallbackProxy(IBinder remote) {
		mRemote = remote;
	}

	public IBinder asBinder() {
		return mRemote;
	}

	public void onConnected() throws RemoteException {
		Parcel data = Parcel.obtain();
		Parcel reply = Parcel.obtain();
		try {
			data.writeInterfaceToken(DESCRIPTOR);
			mRemote.transact(RemoteCallbackBase.TRANSACTION_onConnected, data, reply, 0);
			reply.readException();
		} finally {
			reply.recycle();
			data.recycle();
		}
	}

	public void onStatusChanged(int status) throws RemoteException {
		Parcel data = Parcel.obtain();
		Parcel reply = Parcel.obtain();
		try {
			data.writeInterfaceToken(DESCRIPTOR);
			// Arguments follow the token in the order the receiving side reads them back.
			data.writeInt(status);
			mRemote.transact(RemoteCallbackBase.TRANSACTION_onStatusChanged, data, reply, 0);
			reply.readException();
		} finally {
			reply.recycle();
			data.recycle();
		}
	}

	private IBinder mRemote;

	private static final String DESCRIPTOR = "com.unicom.open.service.IOSAServiceCallback";
}
