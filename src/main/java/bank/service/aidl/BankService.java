/*
 * Defines a binder interface for ten remote operations: encrypting, decrypting and signing byte
 * arrays, plus status, parameter, feature, version and channel queries. BankServiceStub is the
 * receiving side. It reads the call code in onTransact, pulls each argument out of the incoming
 * Parcel, calls the matching abstract method and writes the result back. BankServiceProxy is the
 * calling side. It writes the same interface token and arguments in the same order, calls transact
 * with that code and reads the reply. asInterface picks between a local object and a proxy, so
 * callers see one BankService either way.
 */
package bank.service.aidl;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import java.util.Map;

public interface BankService extends IInterface {

    byte[] encryptData(byte[] param) throws RemoteException;

    byte[] decryptData(byte[] param) throws RemoteException;

    boolean isReady() throws RemoteException;

    /**
     * The raw Map is sent with writeMap and read back with readHashMap, so its keys and values
     * must be types a Parcel can write.
     */
    Map queryParams(String param1, String param2) throws RemoteException;

    boolean hasFeature(String param) throws RemoteException;

    String getParam(String param) throws RemoteException;

    boolean isConnected() throws RemoteException;

    /**
     * The byte array travels first and the string second; the stub reads them in that order.
     */
    byte[] signData(byte[] param1,String param2) throws RemoteException;

    String getChannelId() throws RemoteException;

    String getVersion() throws RemoteException;


    /**
     * Subclasses supply the ten operations and also asBinder, which IInterface requires and this
     * abstract class does not define.
     */
    public abstract static class BankServiceStub extends Binder implements
            BankService {


        /**
         * Both sides write and check this exact token. If one side changes it, enforceInterface on
         * the other side rejects every call.
         */
        private static final String DESCRIPTOR = "cn.gov.pbc.tsm.client.mobile.android.bank.service.IServiceForBank";

        @SuppressWarnings("deprecation")
		@Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags)
                throws RemoteException {
            // Codes are fixed: 1 encrypt, 2 decrypt, 3 getParam, 4 isReady, 5 isConnected, 6
            // queryParams, 7 signData, 8 hasFeature, 9 getVersion, 10 getChannelId. The proxy
            // passes the same numbers to transact, so renumbering one side alone routes calls to
            // the wrong method.
            switch (code) {
                // The descriptor query carries no arguments, so it is answered before any token
                // check.
                case INTERFACE_TRANSACTION: {
                    reply.writeString(DESCRIPTOR);
                    return true;
                }
                case 0x00000001: {
                    // Rejects a caller whose Parcel does not start with DESCRIPTOR, before any
                    // argument is read.
                    data.enforceInterface(DESCRIPTOR);
                    byte[] _arg0 = data.createByteArray();
                    byte[] _result = encryptData(_arg0);
                    // The no-exception header must come before the result, because the proxy calls
                    // readException before it reads the payload.
                    reply.writeNoException();
                    reply.writeByteArray(_result);
                    return true;
                }
                case 0x00000002: {
                    data.enforceInterface(DESCRIPTOR);
                    byte[] _arg0 = data.createByteArray();
                    byte[] _result = decryptData(_arg0);
                    reply.writeNoException();
                    reply.writeByteArray(_result);
                    return true;
                }
                case 0x00000003: {
                    data.enforceInterface(DESCRIPTOR);
                    String _arg0 = data.readString();
                    String _result = getParam(_arg0);
                    reply.writeNoException();
                    reply.writeString(_result);
                    return true;
                }
                case 0x00000004: {
                    data.enforceInterface(DESCRIPTOR);
                    boolean _result = isReady();
                    reply.writeNoException();
                    // Booleans travel as an int, 1 or 0; the proxy treats any nonzero value as
                    // true.
                    reply.writeInt(((_result) ? (1) : (0)));
                    return true;
                }
                case 0x00000005: {
                    data.enforceInterface(DESCRIPTOR);
                    boolean _result = isConnected();
                    reply.writeNoException();
                    reply.writeInt(((_result) ? (1) : (0)));
                    return true;
                }
                case 0x00000006: {
                    data.enforceInterface(DESCRIPTOR);
                    // Reads param1 then param2, matching the order the proxy writes them.
                    String _arg0 = data.readString();
                    String _arg1 = data.readString();
                    Map _result = queryParams(_arg0, _arg1);
                    reply.writeNoException();
                    reply.writeMap(_result);
                    return true;
                }
                case 0x00000007: {
                    data.enforceInterface(DESCRIPTOR);
                    byte[] _arg0 = data.createByteArray();
                    String _arg1 = data.readString();
                    byte[] _result = signData(_arg0, _arg1);
                    reply.writeNoException();
                    reply.writeByteArray(_result);
                    return true;
                }
                case 0x00000008: {
                    data.enforceInterface(DESCRIPTOR);
                    String _arg0 = data.readString();
                    boolean _result = hasFeature(_arg0);
                    reply.writeNoException();
                    reply.writeInt(((_result) ? (1) : (0)));
                    return true;
                }
                case 0x00000009: {
                    data.enforceInterface(DESCRIPTOR);
                    String _result = getVersion();
                    reply.writeNoException();
                    reply.writeString(_result);
                    return true;
                }
                case 0x0000000a: {
                    data.enforceInterface(DESCRIPTOR);
                    String _result = getChannelId();
                    reply.writeNoException();
                    reply.writeString(_result);
                    return true;
                }
            }
            // Codes not listed above fall through to Binder's default handling.
            return super.onTransact(code, data, reply, flags);
        }

        /**
         * Cast an IBinder object into a BankService
         * interface, generating a proxy if needed.
         */
        public static BankService asInterface(IBinder obj) {
            // A null binder yields null rather than a proxy, so callers must check the result.
            if ((obj == null)) {
                return null;
            }
            // When the service lives in the same process, the local object is returned directly.
            // Calls then skip parceling entirely.
            IInterface iin = (IInterface) obj
                    .queryLocalInterface(DESCRIPTOR);
            if (((iin != null) && (iin instanceof BankService))) {
                return (BankService) iin;
            }
            // Otherwise every call is marshalled through the remote binder by the proxy.
            return new BankServiceProxy(obj);
        }


        /**
         * Each method obtains two Parcels and writes the token and then the arguments. It calls
         * transact with flags 0, which waits for the reply. Then readException rethrows any
         * failure from the service side, the result is read, and both Parcels are recycled in
         * finally, even when transact or readException throws.
         */
        private static final class BankServiceProxy implements
                BankService {

            /**
             * The binder every call goes through; it is set once in the constructor.
             */
            private IBinder mRemote;

            BankServiceProxy(IBinder remote) {
                this.mRemote = remote;
            }

            @Override
            public final byte[] encryptData(byte[] param) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                byte[] _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeByteArray(param);
                    // Code 1 selects encryptData in the stub's switch.
                    mRemote.transact(0x00000001, _data, _reply, 0);
                    _reply.readException();
                    _result = _reply.createByteArray();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            @Override
            public final byte[] decryptData(byte[] param) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                byte[] _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeByteArray(param);
                    // Code 2 selects decryptData.
                    mRemote.transact(0x00000002, _data, _reply, 0);
                    _reply.readException();
                    _result = _reply.createByteArray();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

			@Override
			public final IBinder asBinder() {
				// Returns the remote binder, not the proxy itself.
				return mRemote;
			}

			@SuppressWarnings("unchecked")
			@Override
			public final Map queryParams(String param1, String param2)
					throws RemoteException {
				Parcel _data = Parcel.obtain();
				Parcel _reply = Parcel.obtain();
				Map _result;
				try {
					_data.writeInterfaceToken(DESCRIPTOR);
					_data.writeString(param1);
					_data.writeString(param2);
					mRemote.transact(0x00000006, _data, _reply, 0);
					_reply.readException();
					// The proxy's own class loader is passed so that Parcelable values in the map
					// can be instantiated.
					_result = _reply.readHashMap(getClass().getClassLoader());
				} finally {
					_reply.recycle();
					_data.recycle();
				}
				return _result;
			}

			@Override
			public final byte[] signData(byte[] param1, String param2)
					throws RemoteException {
				Parcel _data = Parcel.obtain();
				Parcel _reply = Parcel.obtain();
				byte[] _result;
				try {
					_data.writeInterfaceToken(DESCRIPTOR);
					_data.writeByteArray(param1);
					_data.writeString(param2);
					// Code 7: the array and then the string, read back in that order by the stub.
					mRemote.transact(0x00000007, _data, _reply, 0);
					_reply.readException();
					_result = _reply.createByteArray();
				} finally {
					_reply.recycle();
					_data.recycle();
				}
				return _result;
			}

			@Override
			public final String getParam(String param) throws RemoteException {
				Parcel _data = Parcel.obtain();
				Parcel _reply = Parcel.obtain();
				String _result;
				try {
					_data.writeInterfaceToken(DESCRIPTOR);
					_data.writeString(param);
					// Code 3 selects getParam.
					mRemote.transact(0x00000003, _data, _reply, 0);
					_reply.readException();
					_result = _reply.readString();
				} finally {
					_reply.recycle();
					_data.recycle();
				}
				return _result;
			}

			@Override
			public final String getChannelId() throws RemoteException {
				Parcel _data = Parcel.obtain();
				Parcel _reply = Parcel.obtain();
				String _result;
				try {
					_data.writeInterfaceToken(DESCRIPTOR);
					// Code 10 (0x0a) selects getChannelId; this call writes no arguments after the
					// token.
					mRemote.transact(0x0000000a, _data, _reply, 0);
					_reply.readException();
					_result = _reply.readString();
				} finally {
					_reply.recycle();
					_data.recycle();
				}
				return _result;
			}

			@Override
			public final boolean isReady() throws RemoteException {
				Parcel _data = Parcel.obtain();
				Parcel _reply = Parcel.obtain();
				boolean _result;
				try {
					_data.writeInterfaceToken(DESCRIPTOR);
					mRemote.transact(0x00000004, _data, _reply, 0);
					_reply.readException();
					// Any nonzero int from the stub counts as true.
					_result = (0 != _reply.readInt());
				} finally {
					_reply.recycle();
					_data.recycle();
				}
				return _result;
			}

			@Override
			public final boolean hasFeature(String param)
					throws RemoteException {
				Parcel _data = Parcel.obtain();
				Parcel _reply = Parcel.obtain();
				boolean _result;
				try {
					_data.writeInterfaceToken(DESCRIPTOR);
					_data.writeString(param);
					// Code 8 selects hasFeature.
					mRemote.transact(0x00000008, _data, _reply, 0);
					_reply.readException();
					_result = (0 != _reply.readInt());
				} finally {
					_reply.recycle();
					_data.recycle();
				}
				return _result;
			}

			@Override
			public final String getVersion() throws RemoteException {
				Parcel _data = Parcel.obtain();
				Parcel _reply = Parcel.obtain();
				String _result;
				try {
					_data.writeInterfaceToken(DESCRIPTOR);
					// Code 9 selects getVersion.
					mRemote.transact(0x00000009, _data, _reply, 0);
					_reply.readException();
					_result = _reply.readString();
				} finally {
					_reply.recycle();
					_data.recycle();
				}
				return _result;
			}

			@Override
			public final boolean isConnected() throws RemoteException {
				Parcel _data = Parcel.obtain();
				Parcel _reply = Parcel.obtain();
				boolean _result;
				try {
					_data.writeInterfaceToken(DESCRIPTOR);
					// Code 5 selects isConnected.
					mRemote.transact(0x00000005, _data, _reply, 0);
					_reply.readException();
					_result = (0 != _reply.readInt());
				} finally {
					_reply.recycle();
					_data.recycle();
				}
				return _result;
			}
        }
    }
}
