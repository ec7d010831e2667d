/*
 * Dialog offering three SIM card type options, all wired to one SimTypeClickListener that stores
 * the choice and moves on.
 */
package com.obrinor.justgo.lib.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.obrinor.jscizizen.R;

public class SimTypeDialog extends Dialog {
  private TextView swpOption;
  
  private TextView btOption;
  
  private TextView noSimOption;
  
  Context context;
  
  /**
   * Field initializers run before the constructor body, so this listener already exists when
   * initView attaches it.
   */
  private View.OnClickListener clickListener = new SimTypeClickListener(this);

  public SimTypeDialog(Context context) {
    super(context, R.style.style_common_dialog);
    this.context = context;
    initView();
  }

  public SimTypeDialog(Context context, int theme) {
    super(context, theme);
    this.context = context;
    initView();
  }

  private void initView() {
    // The layout is inflated with a null parent, so its root's layout attributes are not applied
    // from a container.
    View view = LayoutInflater.from(this.context).inflate(R.layout.select_sim_type_dialog, null);
    setContentView(view);
    this.swpOption = (TextView)view.findViewById(R.id.select_sim_swp);
    this.btOption = (TextView)view.findViewById(R.id.select_sim_bt);
    this.noSimOption = (TextView)view.findViewById(R.id.select_sim_no);
    this.swpOption.setOnClickListener(this.clickListener);
    this.btOption.setOnClickListener(this.clickListener);
    this.noSimOption.setOnClickListener(this.clickListener);
  }
}
