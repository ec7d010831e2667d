/*
 * Lists payment methods. Each row shows the method's name, an icon from the PaymentType lookup (a
 * default icon when the name is unknown) and a selected or unselected marker. The marker compares
 * each row's position with selectedIndex. setSelectedIndex only stores the value, so the change
 * shows once the rows are bound again. Rows for the "LAKALA_APP" type also show an underlined
 * supported-banks link, handled by SupportBankClickListener.
 */
package com.obrinor.jscizizen.adapter;

import android.graphics.Paint;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.obrinor.jscizizen.R;
import com.obrinor.jscizizen.net.business.basic.payway.QueryPaywayResult;
import com.obrinor.jscizizen.payment.PaymentType;

import app.ui.adapter.BaseListAdapter;
import app.ui.adapter.ViewHolder;
import lib.base.ActionContext;

public class PayWayAdapter extends BaseListAdapter<QueryPaywayResult.PaywayInfo> {

    /**
     * Defaults to 0, so the first row is marked selected until it is changed. An index matching no
     * position marks no row.
     */
    private int selectedIndex = 0;

    public PayWayAdapter(ActionContext baseActionContext){
        super(baseActionContext);
    }

    /**
     * Does not redraw rows by itself.
     */
    public void setSelectedIndex(int selectedIndex) {
        this.selectedIndex = selectedIndex;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.item_select_pay_way;
    }

    @Override
    protected void bindView(QueryPaywayResult.PaywayInfo paywayInfo, ViewHolder helper) {
        ImageView icon = helper.findView(R.id.item_pay_way_icon);
        ImageView selectStatus = helper.findView(R.id.item_pay_way_select_status);
        TextView name = helper.findView(R.id.item_pay_way_name);
        TextView support=helper.findView(R.id.item_support_bank_list);
        name.setText(paywayInfo.getPaymentName());
        // Only the Lakala method shows the underlined link to supported banks. The link is
        // hidden on other rows because recycled rows may still carry it.
        if("LAKALA_APP".equals(paywayInfo.getPaymentType())) {
            // setFlags replaces all paint flags with the underline flag alone.
            support.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
            support.setVisibility(View.VISIBLE);
            // A new listener is made on each bind, and it reads the context through this adapter.
            support.setOnClickListener(new SupportBankClickListener(this));
        }else {
            support.setVisibility(View.GONE);
        }
        // fromName returns null for a type it does not know, and that case falls back to the
        // default icon.
        PaymentType paymentType = PaymentType.fromName(paywayInfo.getPaymentType());
        if (paymentType != null) {
            icon.setImageResource(paymentType.getIconRes());
        } else {
            icon.setImageResource(R.mipmap.home_icon_moren);
        }
        if (selectedIndex == helper.getPosition()) {
            selectStatus.setImageResource(R.mipmap.all_icon_choice_selected);
            // The tag records whether this row is the selected one, so it always agrees with the
            // marker icon.
            selectStatus.setTag(new Boolean(true));
        } else {
            selectStatus.setImageResource(R.mipmap.all_icon_choice_default);
            selectStatus.setTag(new Boolean(false));
        }
    }

}
