/*
 * Builds a modal agreement prompt with a title, a message, up to two buttons, a tappable agreement
 * row and two links to the privacy and service texts. Callers get an instance from create, chain
 * the setters, then show it. onCreate copies the stored fields into the views when the dialog is
 * first created, so setter calls after that do not reach the views. Button taps go to
 * CancelClickListener and ConfirmClickListener, and link taps go to PrivacyLinkListener and
 * ServiceLinkListener; each reads this object's package-private fields at click time.
 */
package com.obrinor.justgo.lib.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obrinor.jscizizen.R;

/**
 * 隐私政策&服务协议弹窗
 */
public class AgreementDialog extends Dialog {

    //是否同意协议
    boolean agreed;
    //是否自动消失
    boolean autoDismiss = true;
    //协议内容
    String privacyContent;
    //服务内容
    String serviceContent;
    //标题
    private String title;
    //内容
    private String message;
    //取消按钮文字
    private String cancelText;
    //确认按钮文字
    private String confirmText;
    //是否显示取消按钮
    private boolean showCancel;
    //是否显示确认按钮
    private boolean showConfirm;
    //是否显示标题
    private boolean showTitle;

    /**
     * These stay null until onCreate runs, which is why the setters store plain fields instead of
     * touching views.
     */
    private TextView titleView;
    private TextView messageView;
    private TextView cancelView;
    private TextView confirmView;
    private LinearLayout protocolLayout;
    private TextView privateTextView;
    private TextView agreementTextView;
    ImageView chooseImage;
    /**
     * Set through setCancel and setConfirm. The click helpers call them after the optional dismiss
     * and skip them when they are null.
     */
    View.OnClickListener cancelListener;
    View.OnClickListener confirmListener;

    /**
     * Private so that instances come from create, which also turns on both cancel options.
     */
    private AgreementDialog(@NonNull Context context) {
        super(context, R.style.style_no_title);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Every findViewById below depends on its id existing in this layout.
        setContentView(R.layout.dialog_agreement);

        privateTextView = (TextView) findViewById(R.id.private_tv);
        agreementTextView = (TextView) findViewById(R.id.agreement_tv);
        chooseImage = (ImageView) findViewById(R.id.choose_iv);
        protocolLayout = (LinearLayout) findViewById(R.id.protocol_ll);
        // The agreement row tap goes to AgreementToggleListener with this dialog. The two text
        // taps open the privacy and service pages with the contents stored here.
        protocolLayout.setOnClickListener(new AgreementToggleListener(this));
        privateTextView.setOnClickListener(new PrivacyLinkListener(this));
        agreementTextView.setOnClickListener(new ServiceLinkListener(this));

        titleView = (TextView) findViewById(R.id.tv_title);
        messageView = (TextView) findViewById(R.id.tv_msg);
        cancelView = (TextView) findViewById(R.id.tv_cancel);
        confirmView = (TextView) findViewById(R.id.tv_confirm);
        titleView.setText(title);
        messageView.setText(message);
        // If either button is hidden, the centre divider is removed and both buttons get the
        // centred background. With both shown, the layout's own divider and backgrounds stay.
        if (!showCancel || !showConfirm) {
            findViewById(R.id.line_center).setVisibility(View.GONE);
            cancelView.setBackgroundResource(R.drawable.selector_dialog_center_button);
            confirmView.setBackgroundResource(R.drawable.selector_dialog_center_button);
        }
        // All three show flags default to false, so a dialog built without setTitleVisible,
        // setCancel or setConfirm shows no title and no buttons.
        titleView.setVisibility(showTitle ? View.VISIBLE : View.GONE);
        cancelView.setVisibility(showCancel ? View.VISIBLE : View.GONE);
        if (showCancel) {
            cancelView.setText(cancelText);
            // A listener is attached only to a visible button. The helper reads autoDismiss and
            // cancelListener at click time, so setAutoDismiss or setCancel after show still
            // changes what a click does.
            cancelView.setOnClickListener(new CancelClickListener(this));
        }
        confirmView.setVisibility(showConfirm ? View.VISIBLE : View.GONE);
        if (showConfirm) {
            confirmView.setText(confirmText);
            // ConfirmClickListener first requires agreed to be true. Otherwise it shows a toast
            // and returns, without dismissing and without calling confirmListener.
            confirmView.setOnClickListener(new ConfirmClickListener(this));
        }

        Window window = getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        // The width is 90% of the display width, truncated to int; for example, 1366 pixels gives
        // 1229.4, stored as 1229.
        params.width = (int) (window.getWindowManager().getDefaultDisplay().getWidth() * 0.9f);
        window.setAttributes(params);
    }

    /**
     * 获取服务协议
     *
     * @return
     */
    public String getServiceContent() {
        return serviceContent;
    }

    /**
     * 设置服务协议
     *
     * @param serviceContent
     * @return
     */
    public AgreementDialog setServiceContent(String serviceContent) {
        this.serviceContent = serviceContent;
        return this;
    }

    /**
     * 设置是否显示标题
     *
     * @param titleVisible
     * @return
     */
    public AgreementDialog setTitleVisible(boolean titleVisible) {
        this.showTitle = titleVisible;
        return this;
    }

    /**
     * 创建弹窗
     *
     * @param context 上下文
     * @return
     */
    public static AgreementDialog create(Context context) {
        return new AgreementDialog(context)
                .setCanceledOnTouchOutsideOption(true) //点击外部可取消弹窗
                .setCancelableOption(true); //可取消弹窗
    }

    /**
     * 设置是否可取消的选项
     *
     * @param cancelable
     * @return
     */
    public AgreementDialog setCancelableOption(boolean cancelable) {
        setCancelable(cancelable);
        return this;
    }

    /**
     * 设置是否可点击外部取消的选项
     *
     * @param canceledOnTouchOutside
     * @return
     */
    public AgreementDialog setCanceledOnTouchOutsideOption(boolean canceledOnTouchOutside) {
        setCanceledOnTouchOutside(canceledOnTouchOutside);
        return this;
    }

    /**
     * 设置标题
     *
     * @param title
     * @return
     */
    public AgreementDialog setTitleText(String title) {
        this.title = title;
        return this;
    }

    /**
     * 设置内容
     *
     * @param message
     * @return
     */
    public AgreementDialog setMessageText(String message) {
        this.message = message;
        return this;
    }

    /**
     * 设置确认按钮。
     *
     * @param showConfirm   是否显示
     * @param confirmText   文字
     * @param confirmListener 点击事件
     * @return
     */
    public AgreementDialog setConfirm(boolean showConfirm, String confirmText, View.OnClickListener confirmListener) {
        // Passing false hides the button, and a non-null listener given with it is then never
        // attached.
        this.showConfirm = showConfirm;
        this.confirmText = confirmText;
        this.confirmListener = confirmListener;
        return this;
    }

    /**
     * 获取隐私协议
     *
     * @return
     */
    public String getPrivacyContent() {
        return privacyContent;
    }

    /**
     * 设置隐私协议
     *
     * @param privacyContent
     * @return
     */
    public AgreementDialog setPrivacyContent(String privacyContent) {
        this.privacyContent = privacyContent;
        return this;
    }

    /**
     * 设置点击按钮之后是否自动消失，默认是true。
     */
    public AgreementDialog setAutoDismiss(boolean autoDismiss) {
        // The click helpers read this on every click, so a change made after show still applies.
        this.autoDismiss = autoDismiss;
        return this;
    }

    /**
     * 设置取消按钮。
     *
     * @param showCancel   是否显示
     * @param cancelText   文字
     * @param cancelListener 点击事件
     * @return
     */
    public AgreementDialog setCancel(boolean showCancel, String cancelText, View.OnClickListener cancelListener) {
        this.showCancel = showCancel;
        this.cancelText = cancelText;
        this.cancelListener = cancelListener;
        return this;
    }

}
