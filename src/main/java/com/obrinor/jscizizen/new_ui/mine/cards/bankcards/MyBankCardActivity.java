/*
 * Bank card screen that gives its layout resource to the base activity and sets the toolbar title
 * once content is initialised; it holds no state.
 */
package com.obrinor.jscizizen.new_ui.mine.cards.bankcards;

import android.os.Bundle;

import com.obrinor.jscizizen.R;
import com.obrinor.justgo.lib.base.BaseActivity;

/**
 * 我的银行卡Activity
 */
public class MyBankCardActivity extends BaseActivity {

  @Override
  public int getLayoutId() {
    return R.layout.new_activity_my_bank_cards;
  }

  @Override
  protected void initContent(Bundle savedInstanceState) {
    toolbar.setTitleText("我的银行卡");
  }
}
