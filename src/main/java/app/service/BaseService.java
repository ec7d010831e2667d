/*
 * Base for Android services that must satisfy ActionContext. Every context getter returns the
 * service itself, and every UI call (toasts, messages, loading and progress dialogs, status,
 * errors, release) is a no-op, because a service has no window to show them in.
 */
package app.service;

import android.app.Service;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Handler;

import lib.base.ActionContext;

public abstract class BaseService extends Service implements ActionContext {

    @Override
    public Context getContext() {
        return this;
    }

    @Override
    public Context getActivityContext() {
        return this;
    }

    @Override
    public void showToast(String msg, int duration) {
    }

    @Override
    public void showMessage(String msg) {
    }

    @Override
    public void showLoading(String msg) {
    }

    @Override
    public void hideLoading() {
    }

    /**
     * All three arguments are ignored, so the runnable is never executed from here.
     */
    @Override
    public void showLoadingAndRun(String operationName, DialogInterface.OnCancelListener listener, Runnable runnable) {
    }

    @Override
    public void showStatus(String content,int resId) {

    }

    @Override
    public void showProgressDialog(String content, DialogInterface.OnCancelListener listener,Runnable runnable) {

    }

    @Override
    public void showToast(String error) {

    }

    @Override
    public void showError(String err) {
    }

    /**
     * Returns null, so code that gets a handler from a service context must check for null before
     * posting.
     */
    @Override
    public Handler getHandler() {
        return null;
    }

    @Override
    public Context getServiceContext() {
        return this;
    }

    @Override
    public void release() {
    }
}
