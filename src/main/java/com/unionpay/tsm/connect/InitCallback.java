/*
 * Defines a two-method Binder callback, onSuccess and onFailure, that one process can hand to
 * another and call across the process boundary. Stub is the receiving side: an implementer
 * subclasses it, and onTransact turns incoming transaction codes into calls on the local methods.
 * asInterface gives callers an InitCallback for any IBinder. That is the object itself when it
 * lives in the same process, or else a Proxy2 that packs each call into a Parcel and sends it
 * through transact. Both sides must agree on the descriptor string and on codes 1 and 2, because
 * the proxy writes them and the stub checks them.
 */
package com.unionpay.tsm.connect;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface InitCallback extends IInterface {
	public static abstract class Stub extends Binder implements InitCallback {
		static final int TRANSACTION_onFailure = 2;
		static final int TRANSACTION_onSuccess = 1;
		private static final String DESCRIPTOR = "com.unionpay.mobile.tsm.connect.IInitCallback";

		public Stub() {
			attachInterface(this, DESCRIPTOR);
		}

		public static InitCallback asInterface(IBinder iBinder) {
			if (iBinder == null) {
				return null;
			}

			IInterface iin = iBinder.queryLocalInterface(DESCRIPTOR);

			// A same-process binder returns its own object here, so calls skip marshalling. A null
			// result means the binder lives elsewhere and needs a proxy.
			if( iin != null && iin instanceof InitCallback)
			{
				return (InitCallback) iin;
			}
			
			return new Proxy2(iBinder);
		}

		@Override
		public IBinder asBinder() {
			return this;
		}

		@Override
		public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
			switch (code) {
			case IBinder.INTERFACE_TRANSACTION:
				reply.writeString(DESCRIPTOR);
				return true;
			case TRANSACTION_onSuccess :
				// enforceInterface rejects a Parcel whose token does not match DESCRIPTOR,
				// throwing before onSuccess runs.
				data.enforceInterface(DESCRIPTOR);
				onSuccess();
				reply.writeNoException();
				return true;
			case TRANSACTION_onFailure :
				data.enforceInterface(DESCRIPTOR);
				onFailure();
				reply.writeNoException();
				return true;				
			default:
				return super.onTransact(code, data, reply, flags);
			}

		}

		private static class Proxy2 implements InitCallback {	
			private IBinder remote;
			
			Proxy2(IBinder iBinder) {
				this.remote = iBinder;
			}
							
			@Override
			public IBinder asBinder() {
				return remote;
			}
			
			public String getInterfaceDescriptor() {				
				return DESCRIPTOR;
			}

			@Override
			public void onSuccess() throws RemoteException {
				Parcel _data = Parcel.obtain(); 
	            Parcel _reply = Parcel.obtain(); 
	            try 
	            { 
	                _data.writeInterfaceToken(DESCRIPTOR); 
	                remote.transact(Stub.TRANSACTION_onSuccess, _data, _reply, 0);
	                // readException rethrows any exception the remote side reported instead of
	                // writeNoException. The finally block recycles both Parcels either way.
	                _reply.readException(); 
	            } 
	            finally { 
	                _reply.recycle(); 
	                _data.recycle(); 
	            } 	
				
			}

			@Override
			public void onFailure() throws RemoteException {
				Parcel _data = Parcel.obtain(); 
	            Parcel _reply = Parcel.obtain(); 
	            try 
	            { 
	                _data.writeInterfaceToken(DESCRIPTOR); 
	                remote.transact(Stub.TRANSACTION_onFailure, _data, _reply, 0);
	                _reply.readException(); 
	            } 
	            finally { 
	                _reply.recycle(); 
	                _data.recycle(); 
	            } 
				
			}		
			
		}

	}

	void onFailure() throws RemoteException;

	void onSuccess() throws RemoteException;

}
