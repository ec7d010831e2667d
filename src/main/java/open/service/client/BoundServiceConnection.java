/*
 * Reacts to the binding started by OpenServiceClient.init. On connect it wraps the binder, marks
 * the owner bound and right away sends the init command with the owner's shared callback. On
 * disconnect it only clears the bound flag and keeps the old remoteService reference.
 */
package open.service.client;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.RemoteException;

import open.service.client.util.DebugLog;
import remote.service.aidl.RemoteServiceFactory;

final class BoundServiceConnection implements
		ServiceConnection {
	final OpenServiceClient owner;

	BoundServiceConnection(OpenServiceClient _this) {
		owner = _this;
	}

	@Override
	public final void onServiceConnected(
			ComponentName name, IBinder service) {
		DebugLog.log(OpenServiceClient.tag,
				"OSAA onServiceConnected");
		owner.remoteService = RemoteServiceFactory
				.asInterface(service);
		// Set before the init command, so status and query calls made from the callback already
		// see a bound client.
		owner.bound = true;
		try {
			owner.remoteService.executeAsync(
					OpenServiceClient.requestEncoder.encode(
							owner.cmdInit, null),
					owner.remoteCallback);
		} catch (RemoteException e) {
			// A failed init send is only printed; the InitListener gets no result in that case.
			e.printStackTrace();
		}
	}

	@Override
	public final void onServiceDisconnected(
			ComponentName name) {
		DebugLog.log(OpenServiceClient.tag,
				"onServiceDisconnected");
		owner.bound = false;
	}

}
