/*
 * Shows a general prompt with an optional title, a message and up to two buttons. Callers build it
 * with create, chain the setters and call show. onCreate copies the stored values into the
 * dialog_common layout once and attaches CommonCancelListener and CommonConfirmListener to visible
 * buttons. Those listeners read autoDismiss and the caller's callbacks from this object at click
 * time.
 */
package com.obrinor.justgo.lib.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.obrinor.jscizizen.R;

/**
 * 通用提示弹窗
 */
public class CommonDialog extends Dialog {

    //是否自动消失
    boolean autoDismiss = true;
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
     * These stay null until onCreate, which is why no setter touches a view.
     */
    private TextView titleView;
    private TextView messageView;
    private TextView cancelView;
    private TextView confirmView;

    /**
     * Package-private for the button listeners; a null value just means the click only dismisses,
     * if autoDismiss allows.
     */
    View.OnClickListener cancelListener;
    View.OnClickListener confirmListener;

    /**
     * Private, so instances come only from create.
     */
    private CommonDialog(@NonNull Context context) {
        super(context, R.style.style_no_title);
    }

    /**
     * 设置是否显示标题
     *
     * @param titleVisible
     * @return
     */
    public CommonDialog setTitleVisible(boolean titleVisible) {
        // Has effect only before the first show, because only onCreate reads it.
        this.showTitle = titleVisible;
        return this;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The title, message, button and divider ids used below must exist in this layout.
        setContentView(R.layout.dialog_common);

        titleView = (TextView) findViewById(R.id.tv_title);
        messageView = (TextView) findViewById(R.id.tv_msg);
        cancelView = (TextView) findViewById(R.id.tv_cancel);
        confirmView = (TextView) findViewById(R.id.tv_confirm);
        titleView.setText(title);
        messageView.setText(message);
        // One visible button, or none, removes the centre divider and gives both buttons the
        // centred background.
        if (!showCancel || !showConfirm) {
            findViewById(R.id.line_center).setVisibility(View.GONE);
            cancelView.setBackgroundResource(R.drawable.selector_dialog_center_button);
            confirmView.setBackgroundResource(R.drawable.selector_dialog_center_button);
        }
        // showTitle defaults to false, so the title stays hidden unless setTitleVisible(true) is
        // called.
        titleView.setVisibility(showTitle ? View.VISIBLE : View.GONE);
        cancelView.setVisibility(showCancel ? View.VISIBLE : View.GONE);
        if (showCancel) {
            cancelView.setText(cancelText);
            // A hidden button gets no listener at all, so its callback can never fire.
            cancelView.setOnClickListener(new CommonCancelListener(this));
        }
        confirmView.setVisibility(showConfirm ? View.VISIBLE : View.GONE);
        if (showConfirm) {
            confirmView.setText(confirmText);
            // The confirm listener reads autoDismiss and confirmListener at click time.
            confirmView.setOnClickListener(new CommonConfirmListener(this));
        }

        Window window = getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        // The width is 90% of the display width, truncated; for example, 1080 pixels gives 972.
        params.width = (int) (window.getWindowManager().getDefaultDisplay().getWidth() * 0.9f);
        window.setAttributes(params);
    }

    /**
     * 创建弹窗
     *
     * @param context 上下文
     * @return
     */
    public static CommonDialog create(Context context) {
        // The returned dialog is already cancelable by back key and by touching outside.
        return new CommonDialog(context)
                .setCanceledOnTouchOutsideOption(true) //点击外部可取消弹窗
                .setCancelableOption(true); //可取消弹窗
    }

    /**
     * 设置是否可取消的选项
     *
     * @param cancelable
     * @return
     */
    public CommonDialog setCancelableOption(boolean cancelable) {
        setCancelable(cancelable);
        return this;
    }

    /**
     * 设置是否可点击外部取消的选项
     *
     * @param canceledOnTouchOutside
     * @return
     */
    public CommonDialog setCanceledOnTouchOutsideOption(boolean canceledOnTouchOutside) {
        // With true, a tap outside the window cancels the dialog.
        setCanceledOnTouchOutside(canceledOnTouchOutside);
        return this;
    }

    /**
     * 设置标题
     *
     * @param title
     * @return
     */
    public CommonDialog setTitleText(String title) {
        this.title = title;
        return this;
    }

    /**
     * 设置内容
     *
     * @param message
     * @return
     */
    public CommonDialog setMessageText(String message) {
        this.message = message;
        return this;
    }

    /**
     * 设置点击按钮之后是否自动消失，默认是true。
     */
    public CommonDialog setAutoDismiss(boolean autoDismiss) {
        // Defaults to true. With false, the buttons only call their listeners, and the caller must
        // dismiss.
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
    public CommonDialog setCancel(boolean showCancel, String cancelText, View.OnClickListener cancelListener) {
        // Text and visibility matter only before the first show; the listener is read on each
        // click.
        this.showCancel = showCancel;
        this.cancelText = cancelText;
        this.cancelListener = cancelListener;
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
    public CommonDialog setConfirm(boolean showConfirm, String confirmText, View.OnClickListener confirmListener) {
        // The text reaches the view only in onCreate, while the listener can be replaced at any
        // time.
        this.showConfirm = showConfirm;
        this.confirmText = confirmText;
        this.confirmListener = confirmListener;
        return this;
    }

}
