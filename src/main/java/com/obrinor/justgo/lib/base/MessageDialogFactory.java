/*
 * Dialog factory whose createDialog builds a LoadingDialog showing the given text, using the
 * context held by BaseDialogFactory.
 */
package com.obrinor.justgo.lib.base;

import android.app.Dialog;
import android.content.Context;

import sdk.core.ui.base.dialog.BaseDialogFactory;

import com.obrinor.justgo.lib.widget.LoadingDialog;

public class MessageDialogFactory extends BaseDialogFactory {

    public MessageDialogFactory(Context context) {
        super(context);
    }

    @Override
    protected Dialog createDialog(String content) {
        LoadingDialog dialog = new LoadingDialog(context);
        dialog.showMessage(content);
        return dialog;
    }

}
