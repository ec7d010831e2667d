/*
 * Shows expired coupons in list rows: the amount, the name, the type, the validity dates, the rule
 * text rendered from HTML and a fixed "has passed" state icon. The stored price is divided by 100,
 * and the amount is shown with decimals only when a fraction remains. Each bindView records its
 * ViewHolder in items3 under the row position. toggleRulesVisibility walks that list to flip one
 * row's rules and hide the rest, so it can only reach rows that have been bound. setListener
 * stores a coupon-selection callback.
 */
package com.obrinor.jscizizen.adapter;

import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.obrinor.jscizizen.R;
import com.obrinor.jscizizen.net.business.order.coupon.QueryCouponListResult;

import app.ui.adapter.BaseListAdapter;
import app.ui.adapter.ViewHolder;
import lib.base.ActionContext;
import wallet.nfc.Logger;

import java.math.BigDecimal;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

public class ExpiredCouponAdapter extends BaseListAdapter<QueryCouponListResult.RowsBean> {

    /**
     * Divisor that turns the stored price into the displayed amount.
     */
    private final BigDecimal hundred = new BigDecimal(100);

    private OnExpiredCouponClickListener clickListener;
    /**
     * Row holders indexed by adapter position, filled in bindView, so toggleRulesVisibility can
     * reach rows that are already bound. Positions not yet bound hold null.
     */
    private List<ViewHolder> items3=new ArrayList<>();

    public ExpiredCouponAdapter(ActionContext baseActionContext){
        super(baseActionContext);
    }

    /**
     * Flips the rules view at position between VISIBLE and GONE and sets every other bound row to
     * GONE, so this method leaves at most one row's rules shown. A position past the list hides
     * them all, and null slots are skipped.
     */
    public void toggleRulesVisibility(int position){
        for (int i = 0; i < items3.size(); i++) {
            if(items3.get(i) == null) continue;
            if(i == position) {
                if(items3.get(i).findView(R.id.txt_show_rules).getVisibility() == View.VISIBLE)
                    items3.get(i).findView(R.id.txt_show_rules).setVisibility(View.GONE);
                else
                    items3.get(i).findView(R.id.txt_show_rules).setVisibility(View.VISIBLE);
            } else {
                items3.get(i).findView(R.id.txt_show_rules).setVisibility(View.GONE);
            }
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.new_item_coupon_info;
    }

    @Override
    protected void bindView(QueryCouponListResult.RowsBean couponBean, ViewHolder helper) {
        LinearLayout coupon_left = helper.findView(R.id.coupon_left);
        RelativeLayout coupon_right = helper.findView(R.id.coupon_right);
        TextView itemCouponAmt = helper.findView(R.id.item_coupon_amt);
        TextView itemCouponName = helper.findView(R.id.item_coupon_name);
        TextView itemCouponStartDate = helper.findView(R.id.item_coupon_start_date);
        TextView itemCouponEndDate = helper.findView(R.id.item_coupon_end_date);
        TextView itemCouponUseNow = helper.findView(R.id.item_coupon_use_now);
        ImageView itemCouponState = helper.findView(R.id.item_coupon_state);
        TextView txtShowRules = helper.findView(R.id.txt_show_rules);
        TextView tvType = helper.findView(R.id.tv_type);

        // divide by 100 always terminates, so it cannot throw ArithmeticException. For example,
        // price 1250 becomes 12.5, and 1200 becomes 12.
        BigDecimal price = new BigDecimal(couponBean.getPrice()).divide(hundred);
        Logger.debug("金额----->"+price.toString());
        // ROUND_DOWN cuts toward zero: 12.5 becomes 12, and a negative -12.5 becomes -12.
        BigDecimal roundPrice = price.setScale(0,BigDecimal.ROUND_DOWN);
        Logger.debug("金额----->"+roundPrice.toString());

        int ret = price.compareTo(roundPrice);
        Logger.debug("金额----->"+ret);

        // ret is positive only when a fraction was cut off. Price 1250 then shows "12.5", while
        // 1200 shows "12".
        if (ret > 0) {
            itemCouponAmt.setText(price.toString());
        } else {
            itemCouponAmt.setText(roundPrice.toString());
        }

        itemCouponName.setText(couponBean.getTypeStr());
        String rulesTxt=couponBean.getRulesTxt();
        // Only the "<p>" and "</p>" tags are turned into "<br>" and "</br>". A null rules text
        // shows as empty.
        if (rulesTxt == null) rulesTxt = "";
        rulesTxt=rulesTxt.replace("<p>","<br>").replace("</p>","</br>");
        // Html.fromHtml turns the remaining tags into styled text for the TextView.
        txtShowRules.setText(Html.fromHtml(rulesTxt));
        itemCouponStartDate.setText(formatDate(couponBean.getValidTime()));
        itemCouponEndDate.setText(formatDate(couponBean.getInvalidTime()));
        tvType.setText(couponBean.getCpProTypeStr());
        // Every row of this adapter gets the same expired-state icon.
        itemCouponState.setImageResource(R.mipmap.icon_coupon_has_passed);

        // A recycled holder is dropped from its old index. Gaps before the position are filled
        // with null so that add stays within bounds.
        for (int i = 0; i < items3.size(); i++) {
            if (items3.get(i) == helper) items3.set(i, null);
        }
        // Example: binding position 3 on an empty list adds three nulls, then puts the holder at
        // index 3.
        if (helper.getPosition()>=items3.size()){
            while (items3.size()<helper.getPosition()) items3.add(null);
            // The index here equals the list size, so this appends.
            items3.add(helper.getPosition(),helper);
        }else {
            // A position inside the list overwrites whatever holder was in that slot.
            items3.set(helper.getPosition(), helper);
        }
    }

    /**
     * Returns "" for null or empty input. Otherwise it reparses "yyyy-MM-dd HH:mm:ss" as
     * "yyyy.MM.dd", and on a ParseException it returns the input unchanged.
     */
    private String formatDate(String date) {
        if (TextUtils.isEmpty(date)) {
            return "";
        }
        try {
            date = new SimpleDateFormat("yyyy.MM.dd").format(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(date));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return date;
    }

    /**
     * Replaces any callback set before.
     */
    public void setListener(OnExpiredCouponClickListener listener) {
        this.clickListener = listener;
    }

    /**
     * Callback that receives the coupon row a user selected.
     */
    public interface OnExpiredCouponClickListener {
        void onCouponSelected(QueryCouponListResult.RowsBean couponBean);
    }

}
