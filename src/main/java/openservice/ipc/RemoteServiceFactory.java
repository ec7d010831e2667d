/*
 * Receiving side of RemoteService, subclassed by the service implementation; asInterface returns
 * that local object directly within one process and wraps remote binders in OSAServiceProxy.
 */
package openservice.ipc;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public abstract class RemoteServiceFactory extends Binder implements RemoteService {
	public RemoteServiceFactory() {
		this.attachInterface(this, DESCRIPTOR);
	}

	/**
	 * Cast an IBinder object into a RemoteService interface, generating a
	 * proxy if needed.
	 */
	public static RemoteService asInterface(IBinder obj) {
		if (obj == null) {
			return null;
		}
		IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
		if (((iin != null) && (iin instanceof RemoteService))) {
			return ((RemoteService) iin);
		}
		return new OSAServiceProxy(obj);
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
		case TRANSACTION_request: {
			data.enforceInterface(DESCRIPTOR);
			// The request string is the only argument, and the result is written after the
			// no-exception header, the order in which OSAServiceProxy reads them.
			String _result = this.request(data.readString());
			reply.writeNoException();
			reply.writeString(_result);
			return true;
		}

		case TRANSACTION_registerCallback: {
			data.enforceInterface(DESCRIPTOR);
			// The binder read here is turned back into a RemoteCallback so the implementation can
			// call the client; a null binder becomes a null callback, since asInterface returns
			// null for null.
			this.registerCallback(data.readString(),
					RemoteCallbackBase.asInterface(data
							.readStrongBinder()));
			reply.writeNoException();
			return true;			
		}

		default: {
			return super.onTransact(code, data, reply, flags);
		}
		}
	}

	private static final String DESCRIPTOR = "com.unicom.open.service.IOSAService";
	/**
	 * With FIRST_CALL_TRANSACTION being 1, request is code 1 and registerCallback is code 2;
	 * OSAServiceProxy sends these same constants.
	 */
	static final int TRANSACTION_request = (IBinder.FIRST_CALL_TRANSACTION + 0);
	static final int TRANSACTION_registerCallback = (IBinder.FIRST_CALL_TRANSACTION + 1);
}
