/*
 * Client operations on a bound service: a connection lifecycle (init, register, stop, disconnect),
 * per-aid queries returning int codes or strings, plus a package version lookup and an APK
 * download.
 */
package open.service.client;

import open.service.client.listener.DownloadListener;
import open.service.client.listener.InitListener;
import open.service.client.listener.RegisterListener;

public abstract interface OpenServiceApi {
	void disconnect();

	int getPackageVersion();

	void downloadApk(DownloadListener callback);

	void stop();

	String fetchText(String aid);

	int queryLevel(String aid);

	int queryBalance(String aid);

	int queryRecord(String aid);

	String fetchValue(String aid);

	String fetchInfo(String mode);

	int queryState(String aid);

	int queryCount(String aid);

	int queryMode(String aid);

	/**
	 * Results come back through initListener asynchronously once the service connects, not as a
	 * return value.
	 */
	void init(String workingPath, String paramPath,
			InitListener initListener);

	void register(RegisterListener listener);

}
