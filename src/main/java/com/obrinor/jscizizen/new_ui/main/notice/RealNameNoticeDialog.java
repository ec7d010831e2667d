/*
 * Shows a notice dialog fragment whose open button checks the stored real-name state. If UserPrefs
 * reports the user as available, the code starts IssuerCardSelectCityActivity directly. Otherwise
 * it shows a non-cancellable CommonDialog with cancel and go-verify buttons. The click listeners
 * in this package keep a reference to this fragment and call back into it.
 */
package com.obrinor.jscizizen.new_ui.main.notice;

import android.app.Activity;
import android.app.DialogFragment;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import app.storage.UserPrefs;

import com.obrinor.jscizizen.R;
import com.obrinor.jscizizen.new_ui.main.nfccard.steps.IssuerCardSelectCityActivity;
import com.obrinor.justgo.lib.widget.CommonDialog;

public class RealNameNoticeDialog extends DialogFragment{
    private View rootView;

    private ImageView ivClose;
    private TextView tvOpen;

    /**
     * Package-private so CancelDialogClickListener can dismiss it. It is assigned only in the
     * unavailable branch of checkRealNameAndProceed, before any listener that reads it exists.
     */
    CommonDialog alertDialog;

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        // The inflated view is kept and reused if the view is created again. Inflation and the
        // transparent window background happen only the first time, while the view lookups and
        // listener bindings run on every call.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.new_dialog_first_notice, null);
            getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        ivClose = (ImageView) rootView.findViewById(R.id.iv_close);
        tvOpen = (TextView) rootView.findViewById(R.id.tv_open);
        ivClose.setOnClickListener(new DismissClickListener(this));
        tvOpen.setOnClickListener(new ConfirmDismissClickListener(this));
        return rootView;
    }

    final void checkRealNameAndProceed() {
        if (!UserPrefs.getInstance(getActivity()).isAvailable()) {
            // Captured now and handed to GoRealNameClickListener, which later starts its intent
            // from this Activity rather than asking the fragment again.
            Activity activity = getActivity();
            alertDialog = CommonDialog.create(getActivity());
            alertDialog.setCancelableOption(false);
            alertDialog.setCanceledOnTouchOutsideOption(false);
            alertDialog.setMessageText("当前账号尚未实名，请先实名");
            alertDialog.setCancel(true, "取消", new CancelDialogClickListener(this));
            alertDialog.setConfirm(true, "去实名", new GoRealNameClickListener(this, activity));
            alertDialog.show();
        } else {
            startActivity(new Intent(getActivity(), IssuerCardSelectCityActivity.class));
        }
    }
}
