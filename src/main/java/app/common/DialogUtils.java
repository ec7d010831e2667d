/*
 * Builds and shows the app's prompt dialogs and returns each one so the caller can dismiss it
 * later. The two prompts use the CommonDialog builder with a cancel listener that does nothing and
 * a confirm listener that opens the payment-password or login screen from the given context. The
 * card-type dialog inflates a two-image layout, forwards taps and dismissal to the caller's
 * listeners through wrappers that tolerate null, and widens itself to 90% of the screen.
 */
package app.common;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import com.obrinor.jscizizen.R;
import com.obrinor.justgo.lib.widget.CommonDialog;

/**
 * Dialog创建的帮助类。
 */
public class DialogUtils {

    public static Dialog showPaymentPasswordDialog(final Context context) {
        CommonDialog myDialog = CommonDialog.create(context)
                .setTitleText("提示")
                .setMessageText("您还没设置支付密码，请设置支付密码完成支付")
                .setCancel(true, "取消", new CancelClickListener())
                .setConfirm(true, "去设置", new SettingsClickListener(context));
        myDialog.show();
        return myDialog;
    }

    public static Dialog showLoginDialog(final Context context) {
        CommonDialog myDialog = CommonDialog.create(context)
                .setTitleText("提示")
                .setMessageText("你还没有登录，请先登录")
                .setCancel(true, "取消", new CancelLoginClickListener())
                .setConfirm(true, "登录", new LoginClickListener(context));
        myDialog.show();
        return myDialog;
    }

    /**
     * Any of the three listener arguments may be null; the wrappers then skip the call. Tapping an
     * image does not close the dialog here, so the caller's listener must dismiss it if that is
     * wanted.
     */
    public static Dialog showOpenCardTypeDialog(Activity context, DialogInterface.OnDismissListener dismissListener, View.OnClickListener listener, View.OnClickListener listener2) {
        final Dialog dialog = new Dialog(context, R.style.ActionSheetDialogStyle);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_select_open_card_type);
        dialog.show();

        // Both views are looked up in the content set just above and cast to ImageView.
        ImageView iv_sim = (ImageView) dialog.findViewById(R.id.iv_sim);
        ImageView iv_huawei = (ImageView) dialog.findViewById(R.id.iv_huawei);

        iv_sim.setOnClickListener(new FirstOptionClickListener(listener));
        iv_huawei.setOnClickListener(new SecondOptionClickListener(listener2));

        dialog.setOnDismissListener(new DismissListenerWrapper(dismissListener));

        Window dialogWindow = dialog.getWindow();
        dialogWindow.setGravity(Gravity.CENTER);
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);

        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        // Width example: a 1080-pixel-wide display gives lp.width 972; the height is left as the
        // window already had it.
        Display d = context.getWindowManager().getDefaultDisplay();
        lp.width = (int) (d.getWidth() * 0.9);
        dialogWindow.setAttributes(lp);

        return dialog;
    }


}
