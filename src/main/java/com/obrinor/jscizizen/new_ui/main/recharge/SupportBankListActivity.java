/*
 * Shows the supported-bank picture behind two tabs, deposit cards and credit cards. Tapping a tab
 * colours its label and underline with bg_circle, greys the other tab with color_B4, and swaps the
 * image to the matching bank list. Before any tap, the look comes from the layout alone.
 */
package com.obrinor.jscizizen.new_ui.main.recharge;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.obrinor.jscizizen.R;
import com.obrinor.justgo.lib.base.BaseActivity;

/**
 * 支持充值银行列表
 */

public class SupportBankListActivity extends BaseActivity implements View.OnClickListener {



    @Override
    protected void initContent(Bundle savedInstanceState) {
        toolbar.setTitleText("");



        // Expects the layout from getLayoutId to be in place already; a view that cannot be found
        // would make the listener calls below throw.
        tvDepositCard = (TextView) findViewById(R.id.tv_deposit_card);
        tvCreditCard = (TextView) findViewById(R.id.tv_credit_card);
        viewDepositUnderline = findViewById(R.id.view_deposit_underline);
        viewCreditUnderline = findViewById(R.id.view_credit_underline);
        ivShowBankList = (ImageView) findViewById(R.id.iv_show_bank_list);
        tvDepositCard.setOnClickListener(this);
        tvCreditCard.setOnClickListener(this);
    }

    /**
     * These view fields are assigned in initContent and read in onClick.
     */
    TextView tvDepositCard;
    TextView tvCreditCard;
    View viewDepositUnderline;
    View viewCreditUnderline;
    ImageView ivShowBankList;

    @Override
    public int getLayoutId() {
        return R.layout.new_activity_support_bank_list;
    }

    @Override
    public void onClick(View v) {
        // Only the two tab labels have this activity as their listener; any other id falls through
        // and changes nothing.
        switch (v.getId()){
            case R.id.tv_deposit_card:
                tvDepositCard.setTextColor(getResources().getColor(R.color.bg_circle));
                tvCreditCard.setTextColor(getResources().getColor(R.color.color_B4));
                viewDepositUnderline.setBackgroundColor(getResources().getColor(R.color.bg_circle));
                viewCreditUnderline.setBackgroundColor(getResources().getColor(R.color.color_B4));
                // Each case sets all five views, so the two tabs never look selected at the same
                // time.
                ivShowBankList.setImageResource(R.mipmap.deposit_card_list);
                break;
            case R.id.tv_credit_card:
                tvDepositCard.setTextColor(getResources().getColor(R.color.color_B4));
                tvCreditCard.setTextColor(getResources().getColor(R.color.bg_circle));
                viewDepositUnderline.setBackgroundColor(getResources().getColor(R.color.color_B4));
                viewCreditUnderline.setBackgroundColor(getResources().getColor(R.color.bg_circle));
                ivShowBankList.setImageResource(R.mipmap.credit_card_list);
                break;
        }
    }
}
