/*
 * Real-name entry point that opens ScanIdCardActivity and keeps the caller's RealNameCallback for
 * getCallback. startRealNameFlow adds the scan_type extra "scan_and_realname", startRealName sends
 * no extra, and startRealNameWithSignature only stores the callback. init does nothing.
 */
package com.obrinor.jscizizen.realname.impl;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.obrinor.jscizizen.new_ui.mine.auth.tencent.ScanIdCardActivity;
import com.obrinor.jscizizen.realname.RealNameCallback;
import com.obrinor.jscizizen.auth.realname.model.Callback;
import com.obrinor.jscizizen.realname.starter.RealNameFlowStarter;
import lib.base.ActionContext;

/**
 * 描述：实名认证入口实现类，通过本地扫描身份证界面进行实名
 */
public class RealNameStarterImpl implements RealNameFlowStarter {

    /**
     * A single slot: each start call replaces it, so getCallback returns only the latest caller's
     * callback, or null before any start call.
     */
    private RealNameCallback callback;

    @Override
    public void init(Context context) {
    }

    @Override
    public void startRealNameWithSignature(Activity activity, ActionContext activityAction, Callback signatureCallback, RealNameCallback callback) {
        this.callback = callback;
    }

    @Override
    public void startRealNameFlow(Activity activity,
                                  ActionContext activityAction, RealNameCallback callback) {
        this.callback = callback;
        // The intent is built from the ActionContext's context but launched through the given
        // Activity.
        Intent intent = new Intent(activityAction.getContext(), ScanIdCardActivity.class);
        intent.putExtra("scan_type", "scan_and_realname");
        activity.startActivity(intent);
    }

    @Override
    public void startRealName(Activity activity,
                              ActionContext activityAction, RealNameCallback callback) {
        this.callback = callback;
        Intent intent = new Intent(activityAction.getContext(), ScanIdCardActivity.class);
        activity.startActivity(intent);
    }

    @Override
    public RealNameCallback getCallback() {
        return this.callback;
    }
}
