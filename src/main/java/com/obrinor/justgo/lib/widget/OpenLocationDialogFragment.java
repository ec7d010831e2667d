/*
 * Builds a centered dialog with no title from a layout that has cancel and open buttons, and gives
 * both buttons one shared LocationSettingsClickListener. onAttach must run before onCreateDialog,
 * because the inflater and the dialog both use the stored context. The listener later reads the
 * context and dialog through package-private fields.
 */
package com.obrinor.justgo.lib.widget;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.DialogFragment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager.LayoutParams;
import android.widget.Button;

import com.obrinor.jscizizen.R;

public class OpenLocationDialogFragment extends DialogFragment {

    Context context;
    private Activity activity;

    private LayoutInflater inflater;

    Dialog dialog;

    private Button cancelButton;

    private Button openButton;

    /**
     * Created by the field initializer, so it exists before onAttach. It only touches context and
     * dialog once a button is clicked.
     */
    View.OnClickListener clickListener = new LocationSettingsClickListener(this);

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
        // The cast throws ClassCastException if the fragment is attached to a context that is not
        // an Activity.
        this.activity = (Activity) context;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {

        inflater = LayoutInflater.from(context);

        dialog = new Dialog(context, R.style.open_location_service_dialog);

        View view = inflater.inflate(R.layout.dialog_openlocservice, null);

        bindViews(view);

        // Must come before setContentView below, because requesting a window feature after content
        // is added throws.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCanceledOnTouchOutside(false); // 不可以通过点击Dialog之外的区域来取消Dialog
        setCancelable(true); // 可以通过返回键取消

        dialog.setContentView(view); // 设置Dialog布局
        Window window = dialog.getWindow();
        LayoutParams lp = window.getAttributes();
        lp.gravity = Gravity.CENTER;
        lp.width = LayoutParams.WRAP_CONTENT;
        lp.height = LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);

        return dialog;
    }

    private void bindViews(View view) {
        cancelButton = (Button) view.findViewById(R.id.btn_cancel);
        openButton = (Button) view.findViewById(R.id.btn_open);

        cancelButton.setOnClickListener(clickListener);
        openButton.setOnClickListener(clickListener);
    }

}
