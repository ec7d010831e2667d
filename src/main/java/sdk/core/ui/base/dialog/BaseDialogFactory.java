/*
 * Keeps at most one loading dialog, built by createDialog. showLoading dismisses the current
 * dialog first, hideLoading dismisses and forgets it, and showLoadingAndRun shows one and then
 * runs the task. Every kind of message becomes a toast on the stored context.
 */
package sdk.core.ui.base.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import lib.base.ActionContext;

/**
 * 以对话框实现的 ActionContext：加载框由子类的 createDialog 创建，提示用 Toast。
 */
public abstract class BaseDialogFactory implements ActionContext {

    protected Context context;
    private Dialog dialog;
    /**
     * Bound to the main looper, whatever thread constructs the factory.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());

    public BaseDialogFactory(Context context) {
        this.context = context;
    }

    protected abstract Dialog createDialog(String content);

    @Override
    public Context getContext() {
        return context;
    }

    @Override
    public Context getActivityContext() {
        return context;
    }

    @Override
    public Handler getHandler() {
        return handler;
    }

    @Override
    public void showToast(String msg) {
        showToast(msg, Toast.LENGTH_SHORT);
    }

    @Override
    public void showToast(String msg, int duration) {
        Toast.makeText(context, msg, duration).show();
    }

    @Override
    public void showMessage(String msg) {
        showToast(msg);
    }

    @Override
    public void showLoading(String msg) {
        hideLoading();
        dialog = createDialog(msg);
        dialog.show();
    }

    @Override
    public void hideLoading() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        // Cleared even when the dialog was already dismissed, so the next showLoading starts
        // fresh.
        dialog = null;
    }

    @Override
    public void showLoadingAndRun(String operationName, DialogInterface.OnCancelListener listener, Runnable runnable) {
        showLoading(operationName);
        // With a null listener the dialog keeps whatever cancelability createDialog gave it.
        if (listener != null) {
            dialog.setCancelable(true);
            dialog.setOnCancelListener(listener);
        }
        // Runs synchronously on the calling thread right after the dialog is shown. Moving work
        // off that thread is up to the runnable.
        runnable.run();
    }
}
