/*
 * Carries bus card operations between processes over Binder: each call sends either a parameter
 * map or a card code and type, and gets one string back. Stub is the receiving side that an
 * implementation subclasses; its onTransact unpacks each incoming parcel, calls the matching
 * abstract method and writes the string into the reply. Proxy is the calling side, packing
 * arguments into a parcel and sending them under a numeric code. asInterface chooses between the
 * local object and a Proxy, so the codes and the order in which values are written and read must
 * agree on both sides.
 */
package buscard.ipc;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import java.util.Map;

public abstract interface BusCardTask extends IInterface
{
  /**
   * The only operation whose arguments travel as separate values rather than a map: the string
   * goes first, then the int.
   */
  public abstract String queryCardStatus(String cardCode, int type)
    throws RemoteException;

  /**
   * Map values must be types Parcel can write, since Proxy flattens the map with writeMap before
   * sending.
   */
  public abstract String issueCard(Map params)
    throws RemoteException;

  public abstract String updateCard(Map params)
    throws RemoteException;

  public abstract String queryTradeRecord(Map params)
    throws RemoteException;

  public abstract String queryBusCard(Map params)
    throws RemoteException;

  public abstract String preIssueCard(Map params)
    throws RemoteException;

  public abstract String unbindCard(Map params)
    throws RemoteException;

  public abstract String getVersion()
    throws RemoteException;

  /**
   * Subclasses supply the eight operations, and onTransact dispatches incoming transactions to
   * them.
   */
  public static abstract class Stub extends Binder
    implements BusCardTask
  {
    /**
     * Proxy writes this as the interface token, and each numbered operation case in onTransact
     * checks it with enforceInterface, so a caller sending another token is refused before its
     * arguments are read.
     */
    private static final String DESCRIPTOR = "com.vivo.buscard.IRemoteNormalBusCardTask";
    static final int TRANSACTION_getVersion = 1;
    static final int TRANSACTION_preIssueCard = 2;
    static final int TRANSACTION_issueCard = 3;
    static final int TRANSACTION_unbindCard = 4;
    static final int TRANSACTION_queryCardStatus = 5;
    static final int TRANSACTION_queryBusCard = 6;
    static final int TRANSACTION_queryTradeRecord = 7;
    static final int TRANSACTION_updateCard = 8;

    public Stub()
    {
      // Registering under the descriptor lets queryLocalInterface in asInterface find this object
      // when caller and service share a process.
      attachInterface(this, "com.vivo.buscard.IRemoteNormalBusCardTask");
    }

    /**
     * Returns null for a null binder, the object itself when the binder is local and implements
     * BusCardTask, and otherwise a new Proxy, so same-process calls skip parcel marshalling.
     */
    public static BusCardTask asInterface(IBinder binder)
    {
      if (binder == null)
        return null;
	  IInterface iin = binder.queryLocalInterface(DESCRIPTOR);
	  if (((iin != null) && (iin instanceof BusCardTask))) {
		return (BusCardTask) iin;
	  }
      return new Proxy(binder);
    }

    public IBinder asBinder() {
      return this;
    }

    /**
     * Each operation case verifies the token, reads arguments in the order Proxy wrote them, calls
     * the method, then writes the no-exception header before the string result, which is the order
     * Proxy reads them back. A RemoteException from the method leaves onTransact before anything
     * is written to the reply.
     */
    public boolean onTransact(int code, Parcel data, Parcel reply, int flags)
      throws RemoteException
    {
      switch (code)
      {
      // Answers a descriptor query with the descriptor string alone, with no token check and no
      // exception header.
      case 1598968902:
        reply.writeString("com.vivo.buscard.IRemoteNormalBusCardTask");
        return true;
      // Unknown codes go to Binder's own handling, which decides the return value.
      default:
        return super.onTransact(code, data, reply, flags);
      case 1:
        data.enforceInterface("com.vivo.buscard.IRemoteNormalBusCardTask");
        String version = getVersion();
        reply.writeNoException();
        reply.writeString(version);
        return true;
      case 2:
        data.enforceInterface("com.vivo.buscard.IRemoteNormalBusCardTask");
        // The map is rebuilt as a HashMap, using the Stub class's loader for any value types that
        // need one.
        String preIssueResult = preIssueCard(data.readHashMap(Stub.class.getClassLoader()));
        reply.writeNoException();
        reply.writeString(preIssueResult);
        return true;
      case 3:
        data.enforceInterface("com.vivo.buscard.IRemoteNormalBusCardTask");
        String issueResult = issueCard(data.readHashMap(Stub.class.getClassLoader()));
        reply.writeNoException();
        reply.writeString(issueResult);
        return true;
      case 4:
        data.enforceInterface("com.vivo.buscard.IRemoteNormalBusCardTask");
        String unbindResult = unbindCard(data.readHashMap(Stub.class.getClassLoader()));
        reply.writeNoException();
        reply.writeString(unbindResult);
        return true;
      case 5:
        data.enforceInterface("com.vivo.buscard.IRemoteNormalBusCardTask");
        // Reads the card code and then the type, matching the order Proxy.queryCardStatus writes
        // them; reversing either side would misread the parcel.
        String statusResult = queryCardStatus(data.readString(), data.readInt());
        reply.writeNoException();
        reply.writeString(statusResult);
        return true;
      case 6:
        data.enforceInterface("com.vivo.buscard.IRemoteNormalBusCardTask");
        String busCardResult = queryBusCard(data.readHashMap(Stub.class.getClassLoader()));
        reply.writeNoException();
        reply.writeString(busCardResult);
        return true;
      case 7:
        data.enforceInterface("com.vivo.buscard.IRemoteNormalBusCardTask");
        String tradeRecordResult = queryTradeRecord(data.readHashMap(Stub.class.getClassLoader()));
        reply.writeNoException();
        reply.writeString(tradeRecordResult);
        return true;
      case 8:
        data.enforceInterface("com.vivo.buscard.IRemoteNormalBusCardTask");
        String updateResult = updateCard(data.readHashMap(Stub.class.getClassLoader()));
        reply.writeNoException();
        // Case 8 has no return of its own and reaches the return after the switch, which still
        // reports the call as handled.
        reply.writeString(updateResult);
      }
      return true;
    }

    /**
     * Used when the service binder lives in another process; it holds only the remote binder, so
     * each call builds and discards its own parcels.
     */
    private static class Proxy
      implements BusCardTask
    {
      private IBinder remote;

      Proxy(IBinder binder)
      {
        this.remote = binder;
      }

      public String getInterfaceDescriptor()
      {
        return "com.vivo.buscard.IRemoteNormalBusCardTask";
      }

      public String getVersion()
        throws RemoteException
      {
        // Both parcels come from Parcel's pool and are recycled in finally, even when transact or
        // readException throws.
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try
        {
          data.writeInterfaceToken("com.vivo.buscard.IRemoteNormalBusCardTask");
          this.remote.transact(1, data, reply, 0);
          // Rethrows an exception the service reported, before the result string is read.
          reply.readException();
          String str = reply.readString();
          return str;
        }
        finally
        {
          reply.recycle();
          data.recycle();
        }
      }

      public String preIssueCard(Map params)
        throws RemoteException
      {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try
        {
          data.writeInterfaceToken("com.vivo.buscard.IRemoteNormalBusCardTask");
          data.writeMap(params);
          // Code 2 selects the preIssueCard case in Stub.onTransact; every Proxy method pairs its
          // code with the Stub case that calls the method of the same name.
          this.remote.transact(2, data, reply, 0);
          reply.readException();
          String str = reply.readString();
          return str;
        }
        finally
        {
          reply.recycle();
          data.recycle();
        }
      }

      public String issueCard(Map params)
        throws RemoteException
      {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try
        {
          data.writeInterfaceToken("com.vivo.buscard.IRemoteNormalBusCardTask");
          data.writeMap(params);
          this.remote.transact(3, data, reply, 0);
          reply.readException();
          String str = reply.readString();
          return str;
        }
        finally
        {
          reply.recycle();
          data.recycle();
        }
      }

      public String unbindCard(Map params)
        throws RemoteException
      {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try
        {
          data.writeInterfaceToken("com.vivo.buscard.IRemoteNormalBusCardTask");
          data.writeMap(params);
          this.remote.transact(4, data, reply, 0);
          reply.readException();
          String str = reply.readString();
          return str;
        }
        finally
        {
          reply.recycle();
          data.recycle();
        }
      }

      public String queryCardStatus(String cardCode, int type)
        throws RemoteException
      {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try
        {
          data.writeInterfaceToken("com.vivo.buscard.IRemoteNormalBusCardTask");
          data.writeString(cardCode);
          data.writeInt(type);
          this.remote.transact(5, data, reply, 0);
          reply.readException();
          String str = reply.readString();
          return str;
        }
        finally
        {
          reply.recycle();
          data.recycle();
        }
      }

      public String queryBusCard(Map params)
        throws RemoteException
      {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try
        {
          data.writeInterfaceToken("com.vivo.buscard.IRemoteNormalBusCardTask");
          data.writeMap(params);
          this.remote.transact(6, data, reply, 0);
          reply.readException();
          String str = reply.readString();
          return str;
        }
        finally
        {
          reply.recycle();
          data.recycle();
        }
      }

      public String queryTradeRecord(Map params)
        throws RemoteException
      {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try
        {
          data.writeInterfaceToken("com.vivo.buscard.IRemoteNormalBusCardTask");
          data.writeMap(params);
          this.remote.transact(7, data, reply, 0);
          reply.readException();
          String str = reply.readString();
          return str;
        }
        finally
        {
          reply.recycle();
          data.recycle();
        }
      }

      public String updateCard(Map params)
        throws RemoteException
      {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try
        {
          data.writeInterfaceToken("com.vivo.buscard.IRemoteNormalBusCardTask");
          data.writeMap(params);
          this.remote.transact(8, data, reply, 0);
          reply.readException();
          String str = reply.readString();
          return str;
        }
        finally
        {
          reply.recycle();
          data.recycle();
        }
      }

      /**
       * Returns the remote binder rather than this proxy, so handing it on passes the real service
       * reference.
       */
      public IBinder asBinder() {
        return this.remote;
      }
    }
  }
}
