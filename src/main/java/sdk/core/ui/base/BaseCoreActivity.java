/*
 * onCreate rejects any application that is not a BaseApplication and asks it for a delegate. From
 * then on toasts, loading, the handler and the activity context all come from that delegate. Each
 * resume turns on NFC foreground dispatch and may launch the gesture-password screen, and each
 * pause turns the dispatch off. onActivityResult handles two flows: the verify chain started by
 * startActivityForVerify and the gesture check. The many short methods near the end only route to
 * showToast, showLoading, hideLoading or startActivity.
 */
package sdk.core.ui.base;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import com.obrinor.jscizizen.new_ui.mine.settings.security.setgesture.ShoushiPasswordActivity;

import lib.base.ActionContext;
import app.common.framework.ui.base.BaseApplication;
import app.common.DialogUtils;
import app.common.LoginGuard;
import app.executor.ThreadPools;
import app.nfc.NfcHelper;
import app.storage.UserPrefs;

import java.util.concurrent.ExecutorService;

/**
 * The application must extend BaseApplication; most UI calls are forwarded to the delegate it
 * creates.
 */
public abstract class BaseCoreActivity extends AppCompatActivity implements ActionContext {
    /**
     * Request code used by startActivityForVerify. onActivityResult acts on it only when the
     * result is RESULT_VERIFIED.
     */
    private static final int REQUEST_VERIFY = 10002;
    /**
     * Result code set by finishVerified. A child that ends with it makes its parent finish as
     * well.
     */
    private static final int RESULT_VERIFIED = 10001;
    /**
     * One executor shared by every subclass, obtained once when the class loads.
     */
    protected static final ExecutorService executor = ThreadPools.getExecutor();
    /**
     * Null until onCreate. Every forwarding method dereferences it, so calling one earlier throws
     * NullPointerException.
     */
    public ActionContext delegate;
    /**
     * Set in onCreate to whatever the delegate reports as its activity context, cast to this
     * class. A gesture result of 1234 finishes this activity, which need not be the current
     * screen.
     */
    public BaseCoreActivity hostActivity;
    /** 子类以这些名称引用当前界面（Context、Activity 与 ActionContext 同为 this） */
    public final BaseCoreActivity context = this, activity = this, host = this, baseActivity = this,
            thisActivity = this, requestOwner = this, actionContext = this, loadingHelper = this,
            requestContext = this, currentActivity = this, requestHost = this, requestTag = this,
            hostContext = this, bluetoothHelper = this;
    public final BaseCoreActivity baseView = this;
    /**
     * False by default, so the gesture check starts only if a subclass sets this flag or overrides
     * isGestureCheckNeeded.
     */
    protected boolean needGestureCheck = false;
    private int topPadding = 0;

    /**
     * Returns the first child of the content frame, which is the view given to setContentView.
     * Before that call getChildAt(0) returns null, so setRootBackgroundColor would throw.
     */
    protected View getRootView() {
        return ((ViewGroup) super.findViewById(android.R.id.content)).getChildAt(0);
    }

    protected int getTopPadding() {
        return this.topPadding;
    }

    /**
     * Returns a color resource id, not a resolved color value.
     */
    protected Integer getStatusBarColor() {
        return android.R.color.holo_blue_bright;
    }

    protected boolean isGestureCheckNeeded() {
        return this.needGestureCheck;
    }

    protected void setTransparentStatusBar() {
        // Versions 23 and below only get the system UI flags, without the window flag changes.
        if (Build.VERSION.SDK_INT > 23) {
            Window window = getWindow();
            window.clearFlags(67108864);
            window.getDecorView().setSystemUiVisibility(9472);
            window.addFlags(Integer.MIN_VALUE);
            return;
        }
        getWindow().getDecorView().setSystemUiVisibility(9472);
    }

    /**
     * The runnable runs on whatever looper backs the delegate's handler.
     */
    public void post(Runnable run) {
        getHandler().post(run);
    }

    @Override
    public void showMessage(String msg) {
        this.delegate.showMessage(msg);
    }

    @Override
    public void showLoading(String msg) {
        this.delegate.showLoading(msg);
    }

    protected void setRootBackgroundColor(int color) {
        getRootView().setBackgroundColor(color);
    }

    @Override
    public Handler getHandler() {
        return this.delegate.getHandler();
    }

    @Override
    public Context getActivityContext() {
        return this.delegate.getActivityContext();
    }

    @Override
    public void hideLoading() {
        this.delegate.hideLoading();
    }

    /**
     * With the default of false, a verified child result only finishes this screen. Overriding
     * this to return true passes RESULT_VERIFIED on to this screen's own caller.
     */
    protected boolean isVerified() {
        return false;
    }

    /**
     * In this class it gates only the NFC foreground dispatch in onResume and onPause.
     */
    protected boolean isRegisterEventBus() {
        return true;
    }

    /**
     * Read once in onCreate, before super.onCreate.
     */
    protected boolean isPortraitOnly() {
        return true;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A verified result ends this screen too: finishVerified passes RESULT_VERIFIED up,
        // otherwise it just finishes.
        if (resultCode == RESULT_VERIFIED && requestCode == REQUEST_VERIFY) {
            // Example: screen A starts B with startActivityForVerify, and B calls finishVerified,
            // so A receives request 10002 with result 10001. If A's isVerified returns true, A
            // also returns 10001 to its own caller; otherwise A simply finishes.
            if (!isVerified()) {
                finish();
                return;
            } else {
                finishVerified();
                return;
            }
        }
        // Request 10 is the gesture check started in onResume; result -1 is Activity.RESULT_OK and
        // clears the check, while 1234 finishes the host activity.
        if (requestCode == 10) {
            if (resultCode == -1) {
                this.needGestureCheck = false;
            } else if (resultCode == 1234) {
                this.hostActivity.finish();
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Window features and orientation must be set before super.onCreate installs the content.
        super.requestWindowFeature(1);
        if (isPortraitOnly()) {
            super.setRequestedOrientation(1);
        }
        if (super.getApplication() instanceof BaseApplication) {
            // The delegate is created before super.onCreate so calls made during creation find it;
            // hostActivity comes from the delegate's context and must be a BaseCoreActivity.
            this.delegate = (ActionContext) ((BaseApplication) getApplication()).createDelegate(this);
            super.onCreate(savedInstanceState);
            this.hostActivity = (BaseCoreActivity) this.delegate.getActivityContext();
            return;
        }
        throw new IllegalArgumentException("The Application must extends FrameworkApplication");
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The same flag controls both enabling and disabling, so NFC foreground dispatch stays
        // paired across pause and resume.
        if (isRegisterEventBus()) {
            NfcHelper.getInstance().disableForegroundDispatch(this);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (isRegisterEventBus()) {
            NfcHelper.getInstance().enableForegroundDispatch(this);
        }
        // The check repeats on every resume until a result -1 clears needGestureCheck.
        if (isGestureCheckNeeded() && 1 == UserPrefs.getInstance(this.delegate.getActivityContext()).getGestureSwitch()) {
            // The operation extra and the request code are both 10, the code onActivityResult
            // matches. The launch also requires the stored gesture switch to be 1.
            Intent intent = new Intent(getActivityContext(), ShoushiPasswordActivity.class);
            intent.putExtra("operation", 10);
            startActivityForResult(intent, 10);
        }
    }

    /**
     * Only useful on screens started through startActivityForVerify, whose caller then sees
     * RESULT_VERIFIED in onActivityResult.
     */
    protected void finishVerified() {
        setResult(RESULT_VERIFIED);
        finish();
    }

    @Override
    public void showLoadingAndRun(String opetationName, DialogInterface.OnCancelListener listener, Runnable runnable) {
        this.delegate.showLoadingAndRun(opetationName, listener, runnable);
    }

    /**
     * When the user is not logged in, the intent is not kept and only the login dialog shows.
     */
    protected void startActivityIfPermitted(Intent intent) {
        if (LoginGuard.isLoggedIn(getActivityContext())) {
            startActivity(intent);
        } else {
            DialogUtils.showLoginDialog(getActivityContext());
        }
    }

    protected void startActivityForVerify(Intent intent) {
        startActivityForResult(intent, REQUEST_VERIFY);
    }

    @Override
    public void showToast(String test, int duration) {
        this.delegate.showToast(test, duration);
    }

    @Override
    public void showToast(String text) {
        showToast(text, Toast.LENGTH_SHORT);
    }

    /**
     * Returns this directly, while getActivityContext asks the delegate, so the two can differ.
     */
    @Override
    public Context getContext() {
        return this;
    }

    public Activity getActivity() {
        return this;
    }

    public ActionContext getHelper() {
        return this.delegate;
    }

    /**
     * From here to showSuccessToast every method only calls showToast. The ones without a duration
     * get Toast.LENGTH_SHORT through showToast(String).
     */
    public void toast(String text) {
        showToast(text);
    }

    public void toast(String text, int duration) {
        showToast(text, duration);
    }

    public void showHint(String text) {
        showToast(text);
    }

    public void showTip(String text, int duration) {
        showToast(text, duration);
    }

    public void showError(String text, int duration) {
        showToast(text, duration);
    }

    public void showToastWithDuration(String text, int duration) {
        showToast(text, duration);
    }

    public void showTimedToast(String text, int duration) {
        showToast(text, duration);
    }

    public void toastWithDuration(String text, int duration) {
        showToast(text, duration);
    }

    public void showSuccessToast(String text) {
        showToast(text);
    }

    /**
     * showProgress, hideProgress and dismissProgress are aliases of showLoading and hideLoading.
     */
    public void showProgress(String msg) {
        showLoading(msg);
    }

    public void hideProgress() {
        hideLoading();
    }

    public void dismissProgress() {
        hideLoading();
    }

    /**
     * openActivity and launch call startActivity with no login check, unlike
     * startActivityIfPermitted.
     */
    public void openActivity(Intent intent) {
        startActivity(intent);
    }

    public void launch(Intent intent) {
        startActivity(intent);
    }

    public void launchForResult(Intent intent, int requestCode) {
        startActivityForResult(intent, requestCode);
    }

    public void hideSoftInput(Activity activity) {
        hideKeyboard(activity);
    }

    /**
     * Passes a null cancel listener on to the delegate's showLoadingAndRun.
     */
    protected void runWithProgress(String message, Runnable task) {
        runWithProgress(message, task, (DialogInterface.OnCancelListener) null);
    }

    /**
     * The task goes through BackgroundTask, so the delegate's runnable only hands it to the
     * executor.
     */
    protected void runWithProgress(String message, Runnable task, DialogInterface.OnCancelListener onCancelListener) {
        this.showLoadingAndRun(message, onCancelListener, new BackgroundTask(this, task));
    }

    /**
     * Works on the given activity's focused view. If nothing has focus, the keyboard is left as it
     * is.
     */
    public void hideKeyboard(Activity activity) {
        View _view = activity.getCurrentFocus();
        if (_view != null) {
            ((InputMethodManager) activity.getSystemService("input_method")).hideSoftInputFromWindow(_view.getWindowToken(), 2);
        }
    }
}
