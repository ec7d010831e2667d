package com.xiaomi.mipush.sdk;

import android.content.Intent;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the MiPush SDK's command result, which is not served; it travels as the extras of
 * the broadcast that PushMessageReceiver reads.
 */
public class MiPushCommandMessage {

    static final String EXTRA_COMMAND = "mipush_command";
    static final String EXTRA_ARGUMENTS = "mipush_arguments";
    static final String EXTRA_RESULT_CODE = "mipush_result_code";
    static final String EXTRA_REASON = "mipush_reason";

    private final String command;
    private final List<String> commandArguments;
    private final long resultCode;
    private final String reason;

    MiPushCommandMessage(Intent intent) {
        command = intent.getStringExtra(EXTRA_COMMAND);
        ArrayList<String> arguments = intent.getStringArrayListExtra(EXTRA_ARGUMENTS);
        commandArguments = arguments == null ? new ArrayList<String>() : arguments;
        resultCode = intent.getLongExtra(EXTRA_RESULT_CODE, 0L);
        reason = intent.getStringExtra(EXTRA_REASON);
    }

    public String getCommand() {
        return command;
    }

    public List<String> getCommandArguments() {
        return commandArguments;
    }

    public long getResultCode() {
        return resultCode;
    }

    public String getReason() {
        return reason;
    }

    @Override
    public String toString() {
        return "command={" + command + "}, resultCode={" + resultCode + "}, reason={" + reason + "}, arguments=" + commandArguments;
    }
}
