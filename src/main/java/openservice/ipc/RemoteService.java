/*
 * Service contract: a string-in, string-out request, plus registering a callback under a service
 * name.
 */
package openservice.ipc;

import android.os.IInterface;
import android.os.RemoteException;

public interface RemoteService extends IInterface {
	public String request(String req) throws RemoteException;

	public void registerCallback(String serviceName,
			RemoteCallback callback) throws RemoteException;
}
