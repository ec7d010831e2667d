/*
 * Binds the unused-coupon list and keeps a record of bound row holders, indexed by position, so
 * that toggleRules can expand one coupon's rule text and collapse all the others. Each bind writes
 * the amount, type, dates and rules. It picks the open-card or the general colour set by the type
 * text, and hooks the use-now button to a CouponClickListener, which calls the callback set
 * through setClickListener.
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
import java.util.Date;
import java.util.List;

/**
 * 优惠券文字规则
 */
public class CouponListAdapter extends BaseListAdapter<QueryCouponListResult.RowsBean> {

    private final BigDecimal HUNDRED = new BigDecimal(100);

    public CouponListAdapter(ActionContext context) {
        super(context);
    }

    /**
     * The index is the list position, and a holder appears in at most one slot. A slot is null for
     * padding, or after its holder was rebound to another position.
     */
    private List<ViewHolder> items2 = new ArrayList<>();

    /**
     * Flips the rule text of the row at position and hides it in every other recorded row; a
     * position with no recorded holder only collapses the others. Example: with record [A, B] and
     * B's rules hidden, toggleRules(1) shows B's rules and hides A's.
     */
    public void toggleRules(int position) {
        for (int i = 0; i < items2.size(); i++) {
            if (items2.get(i) == null) {
                continue;
            }
            if (i == position) {
                if (items2.get(i).findView(R.id.txt_show_rules).getVisibility() == View.VISIBLE) {
                    items2.get(i).findView(R.id.txt_show_rules).setVisibility(View.GONE);
                } else {
                    items2.get(i).findView(R.id.txt_show_rules).setVisibility(View.VISIBLE);
                }
            } else {
                items2.get(i).findView(R.id.txt_show_rules).setVisibility(View.GONE);
            }
        }
    }

    /**
     * Package-private so that CouponClickListener can read it at click time; it is null until
     * setClickListener is called.
     */
    CouponClickCallback clickListener;

    /**
     * @see BaseListAdapter#getLayoutId()
     */
    @Override
    protected int getLayoutId() {
        return R.layout.item_not_use_coupon_info;
    }

    /**
     * @see BaseListAdapter#bindView(Object, ViewHolder)
     */
    @Override
    protected void bindView(QueryCouponListResult.RowsBean bean, ViewHolder holder) {

        LinearLayout coupon_left = holder.findView(R.id.coupon_left);
        RelativeLayout coupon_right = holder.findView(R.id.coupon_right);
        TextView coupon_amt = holder.findView(R.id.item_coupon_amt);
        TextView coupon_name = holder.findView(R.id.item_coupon_name);
        TextView coupon_start_date = holder.findView(R.id.item_coupon_start_date);
        TextView coupon_end_date = holder.findView(R.id.item_coupon_end_date);
        TextView coupon_use_now = holder.findView(R.id.item_coupon_use_now);
        TextView coupon_rule = holder.findView(R.id.txt_show_rules);
        ImageView coupon_state = holder.findView(R.id.item_coupon_state);
        TextView coupon_type = holder.findView(R.id.tv_type);

        // Exact decimal division by 100, then truncation to an integer to test for a fraction:
        // 1550 gives 15.5 and 15.
        BigDecimal divide = new BigDecimal(bean.getPrice()).divide(HUNDRED);
        Logger.log("金额----->" + divide.toString());
        BigDecimal amt = divide.setScale(0, BigDecimal.ROUND_DOWN);
        Logger.log("金额----->" + amt.toString());
        int compareTo = divide.compareTo(amt);

        Logger.log("金额----->" + compareTo);


        if (compareTo > 0) {
            coupon_amt.setText(divide.toString());
        } else {
            coupon_amt.setText(amt.toString());
        }
        coupon_name.setText(bean.getTypeStr());
        coupon_start_date.setText(formatDate(bean.getValidTime()));
        // Only the "<p>" and "</p>" tags become line breaks. A null rule text shows as empty.
        String rulesTxt = bean.getRulesTxt() == null ? "" : bean.getRulesTxt();
        coupon_rule.setText(Html.fromHtml(rulesTxt.replace("<p>", "<br>").replace("</p>", "</br>")));
        coupon_end_date.setText(formatDate(bean.getInvalidTime()));
        coupon_type.setText(bean.getCouponCarrierName());

        // The open-card colour set is chosen by an exact match on the type text; any other type,
        // including null, gets the general set.
        if ("开卡券".equals(bean.getTypeStr())) {
            coupon_type.setBackgroundResource(R.drawable.coupon_type_open_bg);
            coupon_left.setBackgroundResource(R.mipmap.icon_bg_open_left);
            coupon_right.setBackgroundResource(R.mipmap.icon_bg_open_right);
            coupon_use_now.setBackgroundResource(R.drawable.btn_type_open_use_now);
            coupon_use_now.setTextColor(context.getContext().getColor(R.color.color_F8BC50));
        } else {
            coupon_type.setBackgroundResource(R.drawable.coupon_type_all_bg);
            coupon_left.setBackgroundResource(R.mipmap.icon_bg_all_left);
            coupon_right.setBackgroundResource(R.mipmap.icon_bg_all_right);
            coupon_use_now.setBackgroundResource(R.drawable.btn_type_all_use_now);
            coupon_use_now.setTextColor(context.getContext().getColor(R.color.jsykt_blue_color));
        }

        //点击立即使用
        coupon_use_now.setOnClickListener(new CouponClickListener(this,bean));
        /*
         * 判断存在缓存不
         */
        for (int i = 0; i < items2.size(); i++) {
            // Clears the slot this holder held for an earlier position, because a recycled holder
            // must not answer for two positions.
            if (items2.get(i) == holder) {
                items2.set(i, null);
            }
        }
        // A position past the end extends the record. For example, with size 2 and position 4,
        // nulls are padded at 2 and 3, and the add at index 4 then appends the holder.
        if (holder.getPosition() >= items2.size()) {
            // Empty slots fill any gap, so positions may be bound in any order.
            while (items2.size() < holder.getPosition()) {
                items2.add(null);
            }
            items2.add(holder.getPosition(), holder);
        } else {
            // An existing slot is overwritten, replacing any holder recorded there before.
            items2.set(holder.getPosition(), holder);
        }

    }

    /**
     * Converts yyyy-MM-dd HH:mm:ss text to yyyy.MM.dd; empty input gives an empty string, and
     * unparsable input is returned as it came.
     */
    private String formatDate(String date) {
        if (TextUtils.isEmpty(date)) {
            return "";
        }
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy.MM.dd");
        String dataStr = date;
        try {
            SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            Date parseDate = dateFormat.parse(date);
            dataStr = sdf.format(parseDate);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return dataStr;
    }

    /**
     * Receives the coupon of the row whose use-now button was tapped.
     */
    public interface CouponClickCallback{
        void onCouponClick(QueryCouponListResult.RowsBean bean);
    }

    /**
     * Can be set or replaced at any time; listeners made earlier read the field on click, so they
     * use the latest callback.
     */
    public void setClickListener(CouponClickCallback listener) {
        this.clickListener = listener;
    }

}
