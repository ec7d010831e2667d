/*
 * Drives SIM-wallet card operations through the CardUtils library and turns its asynchronous
 * replies into OperateCallback results. A request method stores the callback and, for install or
 * the installed-check, the request kind and mobile number. It then fires a verify or SIM-info
 * command. The reply arrives through ResponseCallbackImpl, which is registered in
 * registerDownloadReceiver, and handleResponse handles it on the UI thread. A successful verify
 * reply then issues the stored follow-up command, so one public call can span two round trips.
 * Reply codes that ask for a newer wallet app show a prompt whose confirmation downloads the APK,
 * and DownloadCompleteReceiver then opens the installer.
 */
package wallet.nfc;

import android.app.Activity;
import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.support.v4.content.FileProvider;
import android.support.v7.app.AlertDialog;

import com.cmcc.wallet.nfc.api.core.CardUtils;

import java.io.File;

import org.json.JSONException;
import org.json.JSONObject;

public class CmccWalletOperator {
    public static final String TAG = "CmccWalletOperator";
    private static final int REQUEST_INSTALL = 101;
    private static final int REQUEST_CHECK_INSTALLED = 102;
    private static final int REQUEST_SIM_INFO = 103;
    private static final String APK_FILE_NAME = "cmccWallet.apk";
    /**
     * Created lazily and shared across the process. All request state below lives in this one
     * object, so a new request overwrites the callback and pending data of any earlier request
     * still waiting for a reply.
     */
    private static CmccWalletOperator instance;
    private OperateCallback callback;
    /**
     * Holds one of the REQUEST_ constants; it is read only when a verify reply succeeds and
     * verifyOnly is false.
     */
    private int currentRequest;
    /**
     * The mobile number carried from install or checkInstalled to the follow-up command that is
     * issued after verification.
     */
    private String pendingParam;
    /**
     * Set true by verify and false by install or checkInstalled; querySimInfo leaves it unchanged.
     * On a successful verify reply, it decides between reporting success and issuing the
     * follow-up.
     */
    private boolean verifyOnly;

    private CmccWalletOperator() {
    }

    public static CmccWalletOperator getInstance() {
        if (instance == null) {
            instance = new CmccWalletOperator();
        }
        return instance;
    }

    private void doVerify(Context context, String mobileNo) {
        Logger.info("********** CmccWalletOperator - doVerify");
        CardUtils.getInstance().doVerify(context, mobileNo);
    }

    public void querySimInfo(Context context, String mobileNo, OperateCallback callback) {
        this.callback = callback;
        currentRequest = REQUEST_SIM_INFO;
        Logger.info("********** getTSMDeviceInfo - doGetSimInfo");
        CardUtils.getInstance().doGetSimInfo(mobileNo);
    }

    public void verify(Context context, String mobileNo, OperateCallback callback) {
        this.callback = callback;
        // currentRequest is left as it was, because a successful verify reply only reports success
        // while verifyOnly is true.
        verifyOnly = true;
        Logger.info("********** CmccWalletOperator - doVerify");
        CardUtils.getInstance().doVerify(context, mobileNo);
    }

    public void install(Context context, String mobileNo, OperateCallback callback) {
        this.callback = callback;
        verifyOnly = false;
        currentRequest = REQUEST_INSTALL;
        pendingParam = mobileNo;
        // Only the verify command is sent now; the install command follows in handleResponse once
        // verification replies with code 0.
        doVerify(context, mobileNo);
    }

    public void checkInstalled(Activity activity, String mobileNo, OperateCallback callback) {
        this.callback = callback;
        verifyOnly = false;
        currentRequest = REQUEST_CHECK_INSTALLED;
        pendingParam = mobileNo;
        doVerify(activity, mobileNo);
    }

    /**
     * Unregisters the reply callback, then unbinds and destroys the CardUtils instance. After
     * this, registerDownloadReceiver must be called again before any reply reaches handleResponse.
     */
    public void release(Context context) {
        CardUtils.getInstance().unRegisterResponseCallback();
        CardUtils.getInstance().unBindService(context);
        CardUtils.destoryInstance();
    }

    /**
     * Must run before any request method, because it routes CardUtils replies to handleResponse.
     * It also registers the download-complete receiver, which unregisterDownloadReceiver removes.
     */
    public void registerDownloadReceiver(Activity activity) {
        CardUtils.getInstance().registerResponseCallback(new ResponseCallbackImpl(this, activity));
        activity.registerReceiver(downloadReceiver, new IntentFilter("android.intent.action.DOWNLOAD_COMPLETE"));
    }

    public void unregisterDownloadReceiver(Activity activity) {
        activity.unregisterReceiver(downloadReceiver);
    }

    private void showActivateDialog(Activity activity) {
        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(activity);
        dialogBuilder.setMessage("是否激活和包？")
                .setPositiveButton(android.R.string.ok, new LaunchAppDialogListener(this, activity))
                .setNegativeButton(android.R.string.cancel, new CancelDialogListener(this));
        dialogBuilder.show();
    }

    /**
     * 处理和包返回的结果
     */
    final void handleResponse(Activity activity, int resultCode, String message, int commandId, String data) throws JSONException {
        Logger.info("********** onResponse command id:" + commandId + ", resultCode:" + resultCode + ", msg:" + message + ", data:" + data);
        // Dispatch is by command id first, then by result code; a null callback is simply skipped.
        if (commandId == 140) {
            // Codes 10002, 16000 with msgType 1, and 10006 all read downloadUrl from the JSON data
            // and show an update prompt, each with its own text. The callback is not invoked on
            // these paths.
            if (resultCode == 10002) {
                JSONObject obj = new JSONObject(data);
                String url = obj.optString("downloadUrl");
                if (url != null) {
                    this.showUpdateDialog(activity, url, "移动开卡需要使用移动和包，是否下载新版和包？");
                }
            } else if (resultCode == 16000) {
                JSONObject obj = new JSONObject(data);
                int msgType = obj.optInt("msgType", 0);
                // A 16000 reply whose msgType is missing (read as 0) or anything other than 1 does
                // nothing at all.
                switch (msgType) {
                    case 1: {
                        String url = obj.optString("downloadUrl");
                        if (url != null) {
                            this.showUpdateDialog(activity, url, "是否更新和包版本？");
                            break;
                        }
                        break;
                    }
                }
            } else if (resultCode == 10006) {
                JSONObject obj = new JSONObject(data);
                String url = obj.optString("downloadUrl");
                if (url != null) {
                    this.showUpdateDialog(activity, url, "您当前和包版本不支持开放NFC，是否下载最新版和包？");
                }
            } else if (resultCode == 0) {
                // Example: after install(...), verifyOnly is false and currentRequest is
                // REQUEST_INSTALL. This reply therefore sends doInstallCard with the saved mobile
                // number, and the callback is not invoked yet.
                if (verifyOnly) {
                    if (callback != null) {
                        callback.onSuccess();
                    }
                } else {
                    switch (currentRequest) {
                        case REQUEST_INSTALL: {
                            CardUtils.getInstance().doInstallCard(activity, pendingParam, false);
                            break;
                        }
                        case REQUEST_CHECK_INSTALLED: {
                            CardUtils.getInstance().doCheckCardInstalled(pendingParam);
                            break;
                        }
                    }
                }
            } else {
                if (callback != null) {
                    callback.onFailure(message, data);
                }
            }
        } else if (commandId == 141) {
            if (resultCode == 0) {
                if (callback != null) {
                    callback.onSuccess();
                }
            } else if (resultCode == 16002) {
                // For this command, result codes other than 0 and 16002 are ignored, with no
                // callback.
                showActivateDialog(activity);
            }
        } else if (commandId == 100) {
            if (resultCode == 0) {
                if (callback != null) {
                    callback.onSuccess();
                }
            } else {
                if (callback != null) {
                    callback.onFailure(message, data);
                }
            }
        } else if (commandId == 190) {
            if (resultCode == 0) {
                // 从返回数据中截取 SEID 的值
                int start = data.indexOf("SEID");
                int end = data.indexOf("msg");
                Logger.debug("**************** start:" + start + ", end:" + end);
                // The SEID is cut out by position rather than parsed. For data
                // {"SEID":"ABC","msg":""}, "SEID" starts at 2 and "msg" at 15, so substring(9, 12)
                // yields ABC; the offsets 7 and 3 skip the quote-colon-quote before the value and
                // the quote-comma-quote after it. If either key is missing, indexOf returns -1 and
                // substring throws StringIndexOutOfBoundsException, which the JSONException catch
                // in ResultDispatchTask does not catch.
                String seid = data.substring(start + 7, end - 3);
                // Stored in the same preferences entry that CtccWalletOperator.getSeid reads, so
                // both operators see this value.
                this.saveSeid(activity.getApplicationContext(), seid);
                Logger.debug("**************** set seid:" + seid);
                if (callback != null) {
                    callback.onSuccess();
                }
            } else {
                if (callback != null) {
                    callback.onFailure(message, data);
                }
            }

        } else {
            if (callback != null) {
                callback.onFailure(message, data);
            }
        }
    }

    private void showUpdateDialog(Activity activity, String url, String message) {
        // The prompt is built through runOnUiThread, so it is shown on the UI thread whatever
        // thread this runs on.
        activity.runOnUiThread(new UpdatePromptTask(this, activity, message, url));
    }

    void downloadApk(Activity activity, String url) {
        // Removes an earlier download first, so the file at getApkFile(), which the receiver
        // installs, is the newly downloaded one.
        deleteFile(getApkFile());
        DownloadManager downloadManager = (DownloadManager) activity.getSystemService("download");
        DownloadManager.Request request = new DownloadManager.Request(Uri.parse(url));
        request.setAllowedNetworkTypes(3);
        request.setShowRunningNotification(true);
        request.setVisibleInDownloadsUi(true);
        // The destination is the public Downloads folder under the fixed name, the same path that
        // getApkFile builds.
        request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, APK_FILE_NAME);
        downloadManager.enqueue(request);
    }

    private File getApkFile() {
        return new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), APK_FILE_NAME);
    }

    private void deleteFile(File apkFile) {
        if (apkFile != null && apkFile.exists()) {
            apkFile.delete();
        }
    }

    public String getSeid(Context context) {
        // Returns an empty string when no SEID has been saved yet.
        return PreferencesHelper.getPreferences(context.getApplicationContext(), "SWP_SIM").getString("seid", "");
    }

    public void saveSeid(Context context, String seid) {
        SharedPreferences.Editor editor = PreferencesHelper.getPreferences(context, "SWP_SIM").edit();
        editor.putString("seid", seid);
        PreferencesHelper.save(editor);
    }

    private class DownloadCompleteReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            // The receiver does not compare download ids, so any completed download broadcast
            // opens the installer on the file at getApkFile().
            if (intent.getAction().equals("android.intent.action.DOWNLOAD_COMPLETE")) {
                Intent installIntent = new Intent("android.intent.action.VIEW");
                installIntent.setFlags(268435456);
                Uri pkgUri;
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    installIntent.addFlags(1);
                    // Uses the same FileProvider authority as ApkInstallOperator; from Android N
                    // the file is shared as a content Uri instead of a file Uri.
                    pkgUri = FileProvider.getUriForFile(
                            context,
                            context.getApplicationInfo().packageName + ".app.paths.provider",
                            CmccWalletOperator.this.getApkFile());
                } else {
                    pkgUri = Uri.fromFile(CmccWalletOperator.this.getApkFile());
                }
                installIntent.setDataAndType(pkgUri, "application/vnd.android.package-archive");
                context.startActivity(installIntent);
            } else {
                Logger.info("download action : " + intent.getAction());
            }
        }

    }

    /**
     * Created together with the instance, so register and unregister always use the same receiver
     * object. Unregistering a receiver that was never registered throws IllegalArgumentException.
     */
    private DownloadCompleteReceiver downloadReceiver = new DownloadCompleteReceiver();

    /**
     * 操作结果回调
     */
    public interface OperateCallback {
        void onSuccess();

        /**
         * data is the raw reply data, passed through unparsed.
         */
        void onFailure(String message, String data);
    }
}
