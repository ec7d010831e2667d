/*
 * Receiving side of RemoteCallback: a subclass implements onConnected and onStatusChanged, and
 * onTransact turns each incoming transaction into one of those calls.
 */
package openservice.ipc;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public abstract class RemoteCallbackBase extends Binder implements RemoteCallback {
	public RemoteCallbackBase() {
		// Attaching under the descriptor lets asInterface hand back this same object, not a proxy,
		// when the binder is local.
		this.attachInterface(this, DESCRIPTOR);
	}

	/**
	 * Cast an IBinder object into a RemoteCallback interface,
	 * generating a proxy if needed.
	 */
	public static RemoteCallback asInterface(IBinder obj) {
		if (obj == null) {
			return null;
		}
		IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
		if (((iin != null) && (iin instanceof RemoteCallback))) {
			return ((RemoteCallback) iin);
		}
		return new RemoteCallbackProxy(obj);
	}

	public IBinder asBinder() {
		return this;
	}

	@Override
	public boolean onTransact(int code, Parcel data, Parcel reply, int flags)
			throws RemoteException {
		switch (code) {
		case INTERFACE_TRANSACTION: {
			reply.writeString(DESCRIPTOR);
			return true;
		}
		case TRANSACTION_onConnected: {
			data.enforceInterface(DESCRIPTOR);
			this.onConnected();
			reply.writeNoException();
			return true;
		}
		case TRANSACTION_onStatusChanged: {
			data.enforceInterface(DESCRIPTOR);
			// Reads the one int the caller sent as the status; neither callback writes a result,
			// only the no-exception header.
			this.onStatusChanged(data.readInt());
			reply.writeNoException();
			return true;
		}
		default: {
			return super.onTransact(code, data, reply, flags);
		}
		}
	}

	private static final String DESCRIPTOR = "com.unicom.open.service.IOSAServiceCallback";
	/**
	 * These resolve to codes 1 and 2; a sender must use the same values for onConnected and
	 * onStatusChanged.
	 */
	static final int TRANSACTION_onConnected = (IBinder.FIRST_CALL_TRANSACTION + 0);
	static final int TRANSACTION_onStatusChanged = (IBinder.FIRST_CALL_TRANSACTION + 1);
}
