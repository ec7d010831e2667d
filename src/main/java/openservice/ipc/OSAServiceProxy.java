/*
 * Client-side half of the RemoteService contract, used by RemoteServiceFactory.asInterface when
 * the service binder is in another process. Each method writes the interface token and its
 * arguments into a pooled parcel, sends them under the code RemoteServiceFactory's onTransact
 * expects, and rethrows any exception the service reported.
 */
package openservice.ipc;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

final class OSAServiceProxy implements RemoteService {
	OSAServiceProxy(IBinder remote) {
		mRemote = remote;
	}

	public IBinder asBinder() {
		return mRemote;
	}

	public final String request(String req)
			throws RemoteException {
		Parcel data = Parcel.obtain();
		Parcel reply = Parcel.obtain();
		String _result;
		try {
			data.writeInterfaceToken(DESCRIPTOR);
			data.writeString(req);
			mRemote.transact(RemoteServiceFactory.TRANSACTION_request, data, reply, 0);
			reply.readException();
			_result = reply.readString();
		} finally {
			reply.recycle();
			data.recycle();
		}
		return _result;
	}

	public final void registerCallback(String serviceName,
			RemoteCallback callback) throws RemoteException {

		Parcel data = Parcel.obtain();
		Parcel reply = Parcel.obtain();
		try {
			data.writeInterfaceToken(DESCRIPTOR);
			data.writeString(serviceName);
			// A null callback is sent as a null binder; otherwise the callback's binder is sent,
			// so the service can call back into this process.
			data.writeStrongBinder((((callback != null)) ? (callback.asBinder())
					: (null)));
			mRemote.transact(
					RemoteServiceFactory.TRANSACTION_registerCallback, data, reply,
					0);
			reply.readException();

		} finally {
			reply.recycle();
			data.recycle();
		}
	}

	private IBinder mRemote;
	
	/**
	 * Must equal the descriptor in RemoteServiceFactory, which enforceInterface checks.
	 */
	private static final String DESCRIPTOR = "com.unicom.open.service.IOSAService";
}
