/*
 * Handles the network result of one message sent by LogReporter.sendMsg and decides whether the
 * matching local row is deleted or the text is stored for a later retry. deleteLocal is true when
 * the text was reloaded from the database and false when it is new.
 */
package report;

import net.garrobex.Call;

import java.io.IOException;

class ReportCallback implements Call.Callback<LogReporter.ReportPayload> {
    final LogReporter owner;
    final boolean deleteLocal;
    final long time;
    final String logContent;

    ReportCallback(LogReporter owner, boolean deleteLocal, long time, String logContent) {
        this.owner = owner;
        this.deleteLocal = deleteLocal;
        this.time = time;
        this.logContent = logContent;
    }

    @Override
    public void onStart(Call call) {
        LogUtil.logDebug("LogReportUtil", "sendMsg onStart");
    }

    @Override
    public void onFinish() {
        LogUtil.logDebug("LogReportUtil", "sendMsg onFinish");
    }

    @Override
    public void onFailed(Call call, int i, int i1, String s, IOException e) {
        LogUtil.logDebug("LogReportUtil", "sendMsg onFailed　i=" + i + ",i1=" + i1);
        // Fresh text is saved as a type 0 row keyed by its time; text that is already stored stays
        // in the table for the next init.
        if (!deleteLocal) {
            owner.insertLog(time, 0, logContent);
        }
    }

    @Override
    public void onSuccess(Call call, LogReporter.ReportPayload resultInfo) {
        LogUtil.logDebug("LogReportUtil", "sendMsg onSuccess");

        // Only a reply whose title equals RESPONSE_LOG_QUEUE_SUCCESS, ignoring case, counts as
        // accepted.
        if (resultInfo != null && resultInfo.title.equalsIgnoreCase("RESPONSE_LOG_QUEUE_SUCCESS")) {
            LogUtil.logDebug("LogReportUtil", "sendMsg net onSuccess and process success");
            // Accepted text from the database is deleted by its time key; accepted fresh text was
            // never stored, so nothing has to be removed.
            if (deleteLocal) {
                owner.deleteLog(time);
            }
        } else {
            LogUtil.logDebug("LogReportUtil", "sendMsg net onSuccess,but fail");
            // The server answered but did not accept the text, so it is treated like a network
            // failure.
            if (!deleteLocal) {
                owner.insertLog(time, 0, logContent);
            }
        }
    }
}
