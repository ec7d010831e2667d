/*
 * Non-cancelable, 140dp square progress dialog whose layout holds a spinner, an icon and a
 * message. The views are inflated in the constructor but attached only in onCreate, so showMessage
 * and setStatus can be called before show. showMessage shows the spinner with free text. setStatus
 * chooses the spinner or the status icon from LoadingStatus and shows that status's text.
 */
package com.obrinor.justgo.lib.widget;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.obrinor.jscizizen.R;

import app.common.CommonUtils;
import app.core.common.support.util.LoadingStatus;

public class LoadingDialog
  extends ProgressDialog
{
  private final Context context;
  private View contentView;
  private ImageView iconView;
  private ProgressBar progressBar;
  private ImageView statusIcon;
  private TextView messageView;
  /**
   * Starts as NOW_READ, but nothing is drawn from it until setStatus calls refreshStatus.
   */
  private LoadingStatus status = LoadingStatus.NOW_READ;
  
  public LoadingDialog(Context context) {
    // Delegates to the two-argument constructor with the CustomDialog theme; that constructor sets
    // context.
    this(context, R.style.CustomDialog);
    initViews();
  }
  
  private void initViews() {
    this.contentView = LayoutInflater.from(this.context).inflate(R.layout.status_dialog, null);
    this.messageView = (TextView)this.contentView.findViewById(R.id.tv_load_dialog);
    this.iconView = (ImageView)this.contentView.findViewById(R.id.iv_icon);
    this.progressBar = (ProgressBar)this.contentView.findViewById(R.id.pb_load);
  }
  
  public void setStatus(LoadingStatus status) {
    this.status = status;
    refreshStatus();
  }
  
  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    
    // Neither the back key nor a touch outside closes the dialog, so callers must dismiss it
    // themselves.
    setCancelable(false);
    setCanceledOnTouchOutside(false);
    setContentView(this.contentView);
    
    // The window size is set after setContentView and overrides the size from the theme.
    WindowManager.LayoutParams attributes = getWindow().getAttributes();
    attributes.width = CommonUtils.dpToPx(this.context, 140.0F);
    attributes.height = CommonUtils.dpToPx(this.context, 140.0F);
    getWindow().setAttributes(attributes);
  }
  
  public LoadingDialog(Context context, int theme) {
    super(context, theme);
    this.context = context;
    initViews();
  }
  
  public void showMessage(String message) {
    this.progressBar.setVisibility(View.VISIBLE);
    this.iconView.setVisibility(View.GONE);
    this.messageView.setText(message);
  }
  
  private void refreshStatus() {
    // Progress-type statuses show the spinner, and success statuses show the status icon instead.
    // Any other value leaves the views as they were.
    switch (this.status) {
      case NOW_READ:
      case LOADING:
      case NOW_WRITE:
        this.progressBar.setVisibility(View.VISIBLE);
        this.iconView.setVisibility(View.GONE);
        this.messageView.setText(this.status.getText());
        break;
      case SAVE_SUCCESS:
      case ADD_SUCCESS:
        this.progressBar.setVisibility(View.GONE);
        this.iconView.setVisibility(View.VISIBLE);
        this.iconView.setImageResource(this.status.getIconRes());
        this.messageView.setText(this.status.getText());
        break;
    } 
  }
}
