/*
 * Hands callers the shared OpenServiceClient, typed only as OpenServiceApi.
 */
package open.service.client;

import android.content.Context;

public class OpenServiceFactory {
	/**
	 * @return instance of OpenServiceApi
	 */
	public static OpenServiceApi getOpenService(
			Context context) {
		return OpenServiceClient.getInstance(context);
	}
}
