/*
 * Declares the UI host actions that code uses to reach the screen. Implementers supply the
 * contexts, handler, toasts, messages and loading control, and the default methods are aliases
 * that route to those. For example, dismissLoading and release both end in hideLoading, showError
 * and the two-argument showMessage become toasts, and showStatus ignores resId. getServiceContext
 * returns getContext unless it is overridden.
 */
package lib.base;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Handler;

/**
 * 界面宿主：请求、加载框和提示都通过它回到界面（Activity、对话框工厂或 Service）。
 */
public interface ActionContext {

    Context getContext();

    Context getActivityContext();

    Handler getHandler();

    void showToast(String msg);

    void showToast(String msg, int duration);

    void showMessage(String msg);

    void showLoading(String msg);

    void hideLoading();

    void showLoadingAndRun(String operationName, DialogInterface.OnCancelListener listener, Runnable runnable);

    default Context getAppContext() {
        return getContext().getApplicationContext();
    }

    default void dismissLoading() {
        hideLoading();
    }

    default void showMessage(String msg, int duration) {
        showToast(msg, duration);
    }

    default void showStatus(String content, int resId) {
        showMessage(content);
    }

    default void showProgressDialog(String content, DialogInterface.OnCancelListener listener, Runnable runnable) {
        showLoadingAndRun(content, listener, runnable);
    }

    default void showError(String err) {
        showToast(err);
    }

    default Context getServiceContext() {
        return getContext();
    }

    default void release() {
        hideLoading();
    }
}
