/*
 * Callbacks a service invokes to report a connection and integer status changes.
 */
package openservice.ipc;

import android.os.IInterface;
import android.os.RemoteException;

public interface RemoteCallback extends IInterface {
	public void onConnected() throws RemoteException;

	public void onStatusChanged(int status)
			throws RemoteException;
}
