/*
 * Sends log and message text to a remote endpoint and keeps undelivered text in a local SQLite
 * table for later retry. init must run first, because it opens the database helper, builds the
 * request parameters from the app id, account, device id and build info, and then resends every
 * stored row. Log text passes through appendLog, which buffers it until a send is forced or the
 * buffer reaches MAX_STR_LEN characters, and then goes to sendLog; message text goes straight to
 * sendMsg. LogCallback and ReportCallback store failed fresh text through insertLog and remove
 * delivered stored rows through deleteLog, both keyed by the row's time.
 */
package report;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.util.Base64;

import model.Payload;
import com.kit.net.client.BodyRequest;
import net.garrobex.ServiceFactory;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

public class LogReporter {
    /**
     * Buffer length, in characters, at which appendLog sends even when it is not forced.
     */
    private static final int MAX_STR_LEN = 3096;
    private static final String TAG = "LogReportUtil";
    /**
     * The type column holds these values, 0 for messages and 1 for logs, although the callbacks
     * and processLocalLogs use the literals; processLocalLogs chooses the resend path from them.
     */
    private static final int TYPE_MSG = 0;
    private static final int TYPE_LOG = 1;
    private static final String REPORT_PATH = "/rcrm-codcs/wb-rcrm-codcs";
    private static final boolean ENABLED = true;
    /**
     * Created on the first getInstance call and reused afterwards.
     */
    private static LogReporter instance;
    /**
     * Text added by appendLog and not yet sent; it is reset to empty after each send.
     */
    private String logBuffer = "";

    private String basePath;

    private String imei;
    private String appId;
    private String account;
    private String deviceInfo;

    /**
     * Rows filled in by queryLogs; init clears the list before resending.
     */
    private ArrayList<LogRecord> pendingLogs = new ArrayList<>();
    /**
     * Request parameters shared by every send and built in init.
     */
    Map<String, String> params;
    private ReportDbHelper dbHelper;

    private LogReporter() {

    }

    public static LogReporter getInstance() {
        if (instance == null) {
            instance = new LogReporter();
        }
        return instance;
    }

    /**
     * Removes the stored row whose time primary key matches; the callbacks call it once the server
     * accepts resent text.
     */
    void deleteLog(long time) {
        LogUtil.logDebug(TAG, "deleteLog time=" + time);
        String[] args = new String[]{String.valueOf(time)};
        LogUtil.logDebug(TAG, "deleteLog time=" + time + ",rst=" + dbHelper.getWritableDatabase().delete(ReportDbHelper.TABLE_NAME, "time=?", args));
        dbHelper.getWritableDatabase().close();
    }

    /**
     * Stores the text Base64-encoded under its time, which is the primary key, so a second insert
     * with the same time does not replace the existing row. Example: "hi" is stored as "aGk="
     * followed by a newline, which Base64.DEFAULT adds.
     */
    void insertLog(long time, int type, String logStr) {
        LogUtil.logDebug(TAG, "insertLog time=" + time + ",type=" + type + ",logStr=" + logStr);
        String val = Base64.encodeToString(logStr.getBytes(), Base64.DEFAULT);
        LogUtil.logDebug(TAG, "insertLog base64 encode  ,logStr=" + val);
        ContentValues values = new ContentValues();
        values.put("time", time);
        values.put("type", type);
        values.put("logs", val);
        dbHelper.getWritableDatabase().insert(ReportDbHelper.TABLE_NAME, null, values);
    }

    /**
     * Posts the text in the _msg body field, prefixed with the current timestamp. The callback
     * keeps the text without the prefix, so a later resend gets a fresh timestamp.
     */
    private void sendMsg(final long time, final String logContent, final boolean deleteLocal) {
        BodyRequest request = ((BodyRequest) ServiceFactory.create(basePath).params(params))
                .body("_msg", getTimestamp() + logContent);
        ReportCallback callback = new ReportCallback(this, deleteLocal, time, logContent);
        request.enqueue(ReportPayload.class, callback);
    }

    /**
     * Same as sendMsg but with the _log field and LogCallback, so a failure stores the text as
     * type 1.
     */
    private void sendLog(boolean deleteLocal, final long time, final String logContent) {
        BodyRequest request = ((BodyRequest) ServiceFactory.create(basePath).params(params))
                .body("_log", getTimestamp() + logContent);
        LogCallback callback = new LogCallback(this, deleteLocal, time, logContent);
        request.enqueue(ReportPayload.class, callback);
    }

    private String getTimestamp() {
        // A new formatter is made on each call, and the pattern ends with a space so the timestamp
        // stays separated from the text it is joined to.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss ");
        return sdf.format(new Date(System.currentTimeMillis()));
    }

    /**
     * Reloads every stored row and resends it with deleteLocal true, so success deletes the row
     * and failure leaves it in place. Type 1 rows go through appendLog with forceSend true, which
     * also sends any text already in logBuffer together with the row, under that row's time.
     */
    private void processLocalLogs() {
        queryLogs();
        for (int i = 0; i < pendingLogs.size(); i++) {
            byte[] res = Base64.decode(pendingLogs.get(i).getLogs(), Base64.DEFAULT);
            String logToSend = new String(res);
            LogUtil.logDebug(TAG, "processLocalLog base64 decode  ,log=" + logToSend);
            if (pendingLogs.get(i).getType() == 1) {
                appendLog(true, pendingLogs.get(i).getTime(), logToSend, true);
            } else {
                sendMsg(pendingLogs.get(i).getTime(), logToSend, true);
            }
        }
    }

    private void queryLogs() {
        LogUtil.logDebug(TAG, "queryLog");
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        // Columns are read by position, 0 time, 1 type and 2 logs, which matches the table created
        // in ReportDbHelper.
        String sql = "select * from " + ReportDbHelper.TABLE_NAME;
        Cursor cursor = db.rawQuery(sql, null);
        while (cursor.moveToNext()) {
            LogRecord tmpObj = new LogRecord();
            tmpObj.setTime(cursor.getLong(0));
            tmpObj.setType(cursor.getInt(1));
            tmpObj.setLogs(cursor.getString(2));
            LogUtil.logDebug(TAG, "queryLog ," + cursor.getLong(0) + " ," + cursor.getInt(1) + " ," + cursor.getString(2));
            pendingLogs.add(tmpObj);
        }
        cursor.close();
        db.close();

    }

    /**
     * Must run before any send, because it creates dbHelper and params; calling it again creates a
     * new helper and resends all stored rows again.
     */
    public void init(Context cxt, String url, String iuid, String account) {
        dbHelper = new ReportDbHelper(cxt);
        pendingLogs.clear();
        appId = iuid;
        this.account = account;
        // The report path is appended to url exactly as given.
        basePath = url + REPORT_PATH;
        TelephonyManager tm = (TelephonyManager) cxt.getApplicationContext().getSystemService(Context.TELEPHONY_SERVICE);
        // getDeviceId needs READ_PHONE_STATE. Without it the call throws, and that case falls
        // back to ANDROID_ID just like a null result.
        String deviceId = null;
        try {
            deviceId = tm.getDeviceId();
        } catch (SecurityException e) {
            LogUtil.logDebug(TAG, "getDeviceId() not permitted");
        }
        if (deviceId != null) {
            imei = deviceId;
        } else {
            LogUtil.logDebug(TAG, "getDeviceId() is null");
            imei = Settings.Secure.getString(cxt.getApplicationContext().getContentResolver(), Settings.Secure.ANDROID_ID);
        }
        LogUtil.logDebug(TAG, "IMEI is " + imei);
        // A hand-built JSON object string holding brand, OS release, model and fingerprint.
        deviceInfo = "{\"brand\":\"" + Build.BRAND + "\",\"phoneVersion\":\"" + Build.VERSION.RELEASE + "\""
                + ",\"name\":\"" + Build.MODEL + "\""
                + ",\"fingerPrint\":\"" + Build.FINGERPRINT + "\""
                + "}";
        params = new HashMap<String, String>();
        params.put("appId", appId);
        params.put("account", this.account);
        // The same device id fills both openId and field_y_8.
        params.put("openId", imei);
        params.put("field_y_8", imei);
        params.put("field_y_9", deviceInfo);

        // Stored rows are resent last, once params exists, because every send uses params.
        processLocalLogs();
    }

    /**
     * Sends at once with deleteLocal false, so a failure stores this text, plus any text that was
     * already buffered, as a type 1 row.
     */
    public void sendLogImmediately(String logStr) {
        LogUtil.logDebug(TAG, "sendLogImmediately logStr=" + logStr);
        appendLog(false, System.currentTimeMillis(), logStr, true);
    }


    /**
     * Adds logStr to the buffer and sends the whole buffer when forceSend is set or the length
     * reaches 3096; for example, 3000 buffered characters plus 100 new ones sends 3100 characters.
     * The time of the call that triggers the send becomes the key for the whole buffer, and
     * unforced text below the limit only waits in memory.
     */
    public void appendLog(boolean deleteLocal, long time, String logStr, boolean forceSend) {
        LogUtil.logDebug(TAG, "sendLog logStr=" + logStr);
        logBuffer += logStr;
        if (forceSend || logBuffer.length() >= MAX_STR_LEN) {
            LogUtil.logDebug(TAG, "sendLog >= STR_MAX_LEN");
            sendLog(deleteLocal, time, logBuffer);
            logBuffer = "";
        }
    }

    /**
     * Sends the text as a message at once, without buffering; a failure stores it as type 0.
     */
    public void saveLog(String logStr) {
        sendMsg(System.currentTimeMillis(), logStr, false);
    }

    /**
     * Concrete reply type given to the network layer so replies can be parsed.
     */
    public static class ReportPayload extends Payload<Serializable> {
    }

    /**
     * One row of the log table as read by queryLogs.
     */
    class LogRecord {
        private long time;
        private int type;
        private String logs;

        public long getTime() {
            return time;
        }

        public void setType(int type) {
            this.type = type;
        }

        public void setTime(long i) {
            this.time = i;
        }

        public void setLogs(String logs) {
            this.logs = logs;
        }

        public int getType() {
            return this.type;
        }

        public String getLogs() {
            return this.logs;
        }
    }
}
