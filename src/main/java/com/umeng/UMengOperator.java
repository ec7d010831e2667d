/*
 * Static entry point to the shared push and share operators. init sets up both from one context
 * and applies the debug flag to each.
 */
package com.umeng;

import android.content.Context;
import android.support.annotation.NonNull;

public class UMengOperator {

    public static UMengMessageOperator getMsgPushOperator(){
        return UMengMessageOperator.getInstance();
    }

    public static UMengShareOperator getShareOperator(){
        return UMengShareOperator.getInstance();
    }

    public static void init(@NonNull Context context, boolean debugMode) {
        // Push init must come before setDebugMode, which is ignored while the PushAgent is null.
        getMsgPushOperator().init(context);
        getMsgPushOperator().setDebugMode(debugMode);
        getShareOperator().init(context, debugMode);
    }

}
