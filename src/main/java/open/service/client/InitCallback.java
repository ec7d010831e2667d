/*
 * Logs the service's reply to the init command and passes the result code to the InitListener that
 * OpenServiceClient.init stored before binding.
 */
package open.service.client;

import open.service.client.util.DebugLog;
import remote.service.aidl.RemoteCallbackBase;

final class InitCallback extends RemoteCallbackBase {
	final OpenServiceClient owner;

	InitCallback(OpenServiceClient _this) {
		owner = _this;
	}

	@Override
	public final void onStart() {
		DebugLog.log(OpenServiceClient.tag,
				"init callback onstart");
	}

	@Override
	public final void onResult(int result) {
		DebugLog.log(OpenServiceClient.tag,
				"init callback result:" + result);
		// Reads owner.initListener at callback time, so a later init call changes which listener
		// receives results.
		owner.initListener.onResult(result);
	}
}
