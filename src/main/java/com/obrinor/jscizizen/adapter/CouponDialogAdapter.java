/*
 * Binds coupons for a dialog list. The price is divided by 100 and shows decimals only when it has
 * a fraction; the row also shows the type, carrier, HTML rules and a validity range. Dates arrive
 * as yyyy-MM-dd HH:mm:ss text and are shown as yyyy.MM.dd.
 */
package com.obrinor.jscizizen.adapter;

import android.text.Html;
import android.text.TextUtils;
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
import java.util.Date;

public class CouponDialogAdapter extends BaseListAdapter<QueryCouponListResult.RowsBean> {

    /**
     * Parser for incoming timestamps, shared by every bind; SimpleDateFormat is not thread-safe,
     * so binding must stay on one thread.
     */
    private SimpleDateFormat dateFormat;
    private final BigDecimal HUNDRED = new BigDecimal(100);

    public CouponDialogAdapter(ActionContext context) {
        super(context);
        dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.item_coupon_dialog;
    }

    @Override
    protected void bindView(QueryCouponListResult.RowsBean bean, ViewHolder holder) {

        TextView coupon_amt = holder.findView(R.id.item_coupon_amt);
        TextView coupon_name = holder.findView(R.id.item_coupon_name);
        TextView coupon_end_date = holder.findView(R.id.item_coupon_end_date);
        TextView coupon_rule = holder.findView(R.id.txt_show_rules);
        TextView coupon_type = holder.findView(R.id.tv_type);

        // Division by 100 always terminates in decimal, so no rounding mode is needed; for
        // example, price 1550 gives 15.5 and 1500 gives 15.
        BigDecimal divide = new BigDecimal(bean.getPrice()).divide(HUNDRED);
        Logger.log("金额----->" + divide.toString());
        BigDecimal amt = divide.setScale(0, BigDecimal.ROUND_DOWN);
        Logger.log("金额----->" + amt.toString());
        int compareTo = divide.compareTo(amt);

        Logger.log("金额----->" + compareTo);


        // A fractional amount keeps its decimals (1550 shows 15.5); a whole amount shows the
        // truncated integer (1500 shows 15).
        if (compareTo > 0) {
            coupon_amt.setText(divide.toString());
        } else {
            coupon_amt.setText(amt.toString());
        }
        coupon_name.setText(bean.getTypeStr());
        coupon_rule.setText(Html.fromHtml(bean.getRulesTxt()));
        coupon_type.setText(bean.getCouponCarrierName());
        // Shows the start date, 至, then the end date; an empty date leaves its side blank.
        coupon_end_date.setText(formatDate(bean.getValidTime()) + "至" + formatDate(bean.getInvalidTime()));
    }

    private String formatDate(String date) {
        if (TextUtils.isEmpty(date)) {
            return "";
        }
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy.MM.dd");
        String dataStr = date;
        try {
            Date parseDate = dateFormat.parse(date);
            dataStr = sdf.format(parseDate);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return dataStr;
    }
}
