/*
 * Wraps a bound Android remote service behind a process-wide singleton, turning each API call into
 * a request encoded as a command code plus an optional argument and decoding the byte reply.
 * getInstance must run first, because it stores the context and the static encoder, decoder and
 * version provider used by every other method. init binds the service, and the bound flag gates
 * the calls. Synchronous queries return decoded ints or strings, while register and init report
 * through listener callbacks.
 */
package open.service.client;

import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Build;
import android.os.RemoteException;

import open.service.client.listener.DownloadListener;
import open.service.client.listener.InitListener;
import open.service.client.listener.RegisterListener;
import open.service.client.codec.RequestEncoder;
import open.service.client.codec.ResultDecoder;
import open.service.client.util.ApkDownloader;
import open.service.client.util.ErrorCodes;
import wallet.nfc.Logger;
import open.service.client.util.PackageVersionProvider;
import open.service.client.util.SessionParams;
import remote.service.aidl.RemoteCallback;
import remote.service.aidl.RemoteService;

public class OpenServiceClient implements OpenServiceApi {
	@SuppressWarnings("unused")
	static String tag = "IOSAA";
	/**
	 * Each remote call except downloadApk and getPackageVersion checks this flag first. In this
	 * class only disconnect sets it back to false.
	 */
	boolean bound = false;
	private static OpenServiceClient instance = null;
	private ServiceConnection serviceConnection;

	/**
	 * Each code is the first argument to requestEncoder.encode and picks the remote operation, one
	 * code per public method.
	 */
	private String cmdInfo = "01";
	private String cmdValue = "02";
	private String cmdText = "03";
	private String cmdStop = "04";
	private String cmdBalance = "05";
	private String cmdCount = "06";
	private String cmdState = "07";
	private String cmdMode = "08";
	private String cmdLevel = "09";
	private String cmdRecord = "10";
	String cmdInit = "11";
	private String cmdRegister = "12";

	/**
	 * Used both as the package of the bind intent and as the package whose version code
	 * getPackageVersion reads.
	 */
	private String serviceName = "com.unicom.open.service";
	String serviceClass = "com.unicom.open.service.UnicomOpenMobileService";

	private String downloadUrl = "https://test1.wallet.example/shoujiqianbao/mwpay_osp_apkp/TSMServer/downloadosa.action?MOBILE="
			+ Build.MODEL;
	/**
	 * The static collaborators and appContext are reassigned on every getInstance call, so the
	 * most recent caller's context is the one used.
	 */
	static PackageVersionProvider versionProvider;
	RemoteService remoteService;

	static RequestEncoder requestEncoder;
	static ResultDecoder resultDecoder;
	private static Context appContext;

	InitListener initListener;

	/**
	 * The connection object receives this instance so it can act on this client when the binding
	 * changes.
	 */
	private OpenServiceClient() {
		super();
		this.serviceConnection = new BoundServiceConnection(this);
	}

	/**
	 * Creates the instance lazily, then refreshes the shared helpers with the given context on
	 * every call, even when the instance already exists.
	 */
	public static OpenServiceClient getInstance(Context context) {
		Logger.log(tag, "==获取示例==");
		if (instance == null) {
			ensureInstance();
		}
		requestEncoder = RequestEncoder.getInstance(context);
		versionProvider = PackageVersionProvider.getInstance(context);
		resultDecoder = ResultDecoder.getInstance();
		appContext = context;
		return instance;
	}

	/**
	 * Rechecks for null under the lock so that two threads racing past the unsynchronized check
	 * still create only one instance.
	 */
	private static synchronized void ensureInstance() {
		if (instance == null) {
			instance = new OpenServiceClient();
		}
	}

	/**
	 * Passed to executeAsync by init and built with this client as its argument.
	 */
	RemoteCallback remoteCallback = new InitCallback(this);

	@Override
	public int queryLevel(String token) {
		// Returns a negative-path code instead of touching remoteService, which is only meaningful
		// once bound.
		if (!bound) {
			return ErrorCodes.NOT_CONNECTED;
		}
		try {
			byte[] re = remoteService.execute(requestEncoder.encode(
					cmdLevel, token));
			return resultDecoder.decodeInt(re);
		} catch (RemoteException e) {
			e.printStackTrace();
			return ErrorCodes.REMOTE_ERROR;
		}
	}

	@Override
	public int queryBalance(String token) {
		if (!bound) {
			return ErrorCodes.NOT_CONNECTED;
		}
		try {
			byte[] re = remoteService.execute(requestEncoder.encode(
					cmdBalance, token));
			return resultDecoder.decodeInt(re);
		} catch (RemoteException e) {
			e.printStackTrace();
			return ErrorCodes.REMOTE_ERROR;
		}
	}

	@Override
	public int queryRecord(String token) {
		if (!bound) {
			return ErrorCodes.NOT_CONNECTED;
		}
		try {
			byte[] re = remoteService.execute(requestEncoder.encode(
					cmdRecord, token));
			return resultDecoder.decodeInt(re);
		} catch (RemoteException e) {
			e.printStackTrace();
			return ErrorCodes.REMOTE_ERROR;
		}
	}

	@Override
	public void disconnect() {
		if (bound) {
			// Clearing the flag before unbinding makes a repeated disconnect a no-op rather than a
			// second unbindService call.
			bound = false;
			appContext.unbindService(serviceConnection);
		}
	}

	@Override
	public void downloadApk(DownloadListener callback) {
		// Does not depend on the binding, so it can run before init.
		ApkDownloader.getInstance(appContext).download(
				downloadUrl, "/mnt/sdcard",
				"OpenServiceAPP.APK", callback);
	}

	@Override
	public void register(RegisterListener listener) {
		if (!bound) {
			// When not bound, the outcome goes to the listener rather than a return value; on a
			// RemoteException below the listener is not called.
			listener.onResult(ErrorCodes.NOT_CONNECTED);
			return;
		}
		try {
			remoteService
					.executeAsync(requestEncoder.encode(cmdRegister,
							null), new RegisterCallback(
							this, listener));
		} catch (RemoteException e) {
			e.printStackTrace();
		}
	}

	@Override
	public void init(String workingPath, String paramPath,
			InitListener initListener) {
		// The listener and paths are stored before binding so they are in place when later
		// callbacks run.
		this.initListener = initListener;
		SessionParams.workingPath = workingPath;
		SessionParams.paramPath = paramPath;

		Intent service = new Intent();
		service.setAction(serviceClass);// 设置service的Action
		service.setPackage(serviceName);
		try {
			appContext.bindService(service, serviceConnection,
					Context.BIND_AUTO_CREATE);
			// The init request is sent here only if bound is already true when bindService
			// returns.
			if (bound) {
				remoteService.executeAsync(requestEncoder.encode(cmdInit,
						null), remoteCallback);
			}
		} catch (Exception e) {
			// Any exception from binding or sending is reported to the listener as REMOTE_ERROR.
			initListener.onResult(ErrorCodes.REMOTE_ERROR);
		}
	}

	@Override
	public void stop() {
		// Returns silently when not bound, with no error code.
		if (!bound) {
			return;
		}
		try {
			remoteService.execute(requestEncoder.encode(cmdStop, null));
		} catch (RemoteException e) {
			e.printStackTrace();
		}
	}

	@Override
	public int getPackageVersion() {
		// Reads the installed package's version directly, so no binding is needed.
		return versionProvider.getVersionCode(serviceName);
	}

	@Override
	public int queryState(String token) {
		if (!bound) {
			return ErrorCodes.NOT_CONNECTED;
		}
		try {
			byte[] re = remoteService.execute(requestEncoder.encode(
					cmdState, token));
			return resultDecoder.decodeInt(re);

		} catch (RemoteException e) {
			e.printStackTrace();
			return ErrorCodes.REMOTE_ERROR;
		}
	}

	@Override
	public String fetchValue(String token) {
		if (!bound) {
			// String results carry error codes as their decimal text; any exception, including a
			// decode failure, yields null instead.
			return new StringBuilder()
					.append(ErrorCodes.NOT_CONNECTED).toString();
		}
		try {
			byte[] re = remoteService.execute(requestEncoder.encode(
					cmdValue, token));
			return resultDecoder.decodeString(re);
		} catch (Exception e) {
			return null;
		}
	}

	@Override
	public int queryCount(String token) {
		if (!bound) {
			return ErrorCodes.NOT_CONNECTED;
		}
		try {
			byte[] re = remoteService.execute(requestEncoder.encode(
					cmdCount, token));
			return resultDecoder.decodeInt(re);
		} catch (RemoteException e) {
			e.printStackTrace();
			return ErrorCodes.REMOTE_ERROR;
		}
	}

	@Override
	public String fetchText(String token) {
		if (!bound) {
			return new StringBuilder()
					.append(ErrorCodes.NOT_CONNECTED).toString();
		}
		try {
			byte[] re = remoteService.execute(requestEncoder.encode(
					cmdText, token));
			return resultDecoder.decodeString(re);
		} catch (Exception e) {
			return null;
		}
	}

	@Override
	public String fetchInfo(String token) {
		if (bound) {
			try {
				// Unlike the other queries, the token travels through SessionParams.token and the
				// encoded argument is null.
				SessionParams.token = token;
				byte[] re = remoteService.execute(requestEncoder.encode(
						cmdInfo, null));
				return resultDecoder.decodeString(re);
			} catch (RemoteException e) {
				e.printStackTrace();
				return new StringBuilder()
						.append(ErrorCodes.REMOTE_ERROR).toString();
			}
		} else {
			return new StringBuilder()
					.append(ErrorCodes.NOT_CONNECTED).toString();
		}
	}

	@Override
	public int queryMode(String aid) {
		if (!bound) {
			return ErrorCodes.NOT_CONNECTED;
		}
		try {
			// The aid argument is passed straight through as the request argument for the mode
			// command.
			byte[] re = remoteService.execute(requestEncoder.encode(
					cmdMode, aid));
			return resultDecoder.decodeInt(re);
		} catch (RemoteException e) {
			e.printStackTrace();
			return ErrorCodes.REMOTE_ERROR;
		}
	}

}
