/*
 * Shows recharge amount options in a grid. Each RadioItem's text gets a yuan suffix, and the
 * checked item gets the selected background, so the highlight follows the items' checked flags.
 */
package com.obrinor.jscizizen.adapter;

import android.widget.TextView;

import com.obrinor.jscizizen.R;
import com.obrinor.justgo.lib.view.grid.model.RadioItem;
import app.recharge.amount.AmountOptions;
import app.ui.adapter.BaseListAdapter;
import app.ui.adapter.ViewHolder;
import lib.base.ActionContext;

/**
 * 充值页面充值金额gridview数据适配器
 *
 */
public class AmountGridAdapter extends BaseListAdapter<RadioItem> {


    private boolean selected;

    public AmountGridAdapter(AmountOptions options, ActionContext context, boolean selected) {
        super(context);
        // The options are added when the adapter is built, so the grid starts filled.
        addAll(options);
        this.selected = selected;
    }

    /**
     * @see BaseListAdapter#getLayoutId()
     */
    @Override
    protected int getLayoutId() {
        return R.layout.jsykt_card_recharge_amount_grid_item;
    }

    /**
     * @see BaseListAdapter#bindView(Object, ViewHolder)
     */
    @Override
    protected void bindView(RadioItem item, ViewHolder holder) {
        TextView amount = holder.findView(R.id.jsykt_card_recharge_amount_grid_item_text);
        amount.setText(item.text + "元");
        // The background is set in both branches because rows are recycled; setting only the
        // checked case would leave a stale highlight on reused rows.
        if (item.checked) {
            amount.setBackgroundResource(R.mipmap.jsykt_card_recharge_selected_bg);
        } else {
            amount.setBackgroundResource(R.mipmap.jsykt_card_recharge_normal_bg);
        }
    }
}
