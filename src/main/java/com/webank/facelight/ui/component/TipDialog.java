package com.webank.facelight.ui.component;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.webank.facelight.R;

/**
 * Two-button prompt (wbcf_dialog_layout).
 */
public class TipDialog extends Dialog {

    public TipDialog(Context context, String title, String tip, final Listener listener) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.wbcf_dialog_layout);
        setCancelable(false);
        ((TextView) findViewById(R.id.wbcf_dialog_title)).setText(title);
        ((TextView) findViewById(R.id.wbcf_dialog_tip)).setText(tip);
        findViewById(R.id.wbcf_button_yes).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onConfirm();
            }
        });
        findViewById(R.id.wbcf_button_no).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onCancel();
            }
        });
    }

    public interface Listener {
        void onConfirm();

        void onCancel();
    }
}
