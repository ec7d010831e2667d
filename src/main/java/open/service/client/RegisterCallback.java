/*
 * Wraps a caller's RegisterListener for one register command, logging each event and forwarding
 * both onStart and onResult. A new instance is created per register call, so each listener only
 * sees the events for its own request.
 */
package open.service.client;

import open.service.client.listener.RegisterListener;
import open.service.client.util.DebugLog;
import remote.service.aidl.RemoteCallbackBase;

final class RegisterCallback extends RemoteCallbackBase {
	private final RegisterListener listener;
	final OpenServiceClient owner;

	RegisterCallback(OpenServiceClient _this,
			RegisterListener registerListener) {
		owner = _this;
		listener = registerListener;
	}

	@Override
	public final void onStart() {
		DebugLog.log(OpenServiceClient.tag,
				"register callback onstart");
		listener.onStart();
	}

	@Override
	public final void onResult(int result) {
		DebugLog.log(OpenServiceClient.tag,
				"register callback result:" + result);
		// The result code from the service is passed through unchanged.
		listener.onResult(result);
	}
}
