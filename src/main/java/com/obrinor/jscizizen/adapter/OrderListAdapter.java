/*
 * Lists the user's card orders. Each row shows a month header, a time, a type badge, the status
 * text coloured by status group, the amount and the card number, and a tap reaches the abstract
 * onItemClick. The month header is hidden when the row's month equals the month of the row above,
 * so headers group correctly only when orders of one month are adjacent. The server's status code
 * is first mapped to an internal number, and that number picks the text colour and background.
 */
package com.obrinor.jscizizen.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obrinor.jscizizen.R;
import com.obrinor.jscizizen.net.business.order.query.QueryOrderListResult;
import app.common.CommonUtils;
import app.ui.adapter.BaseListAdapter;
import app.ui.adapter.ViewHolder;
import lib.base.ActionContext;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 我的用卡
 */
public abstract class OrderListAdapter extends BaseListAdapter<QueryOrderListResult.OrderInfo> {
    /**
     * Android context used to read colour resources for the status text.
     */
    private Context context3;

    public OrderListAdapter(ActionContext actionContext) {
        super(actionContext);
        // Sets the inherited context field to the given action context.
        this.context = actionContext;
        this.context3 = actionContext.getContext();
    }

    /**
     * @see BaseListAdapter#getLayoutId()
     */
    @Override
    protected int getLayoutId() {
        return R.layout.item_my_order2;
    }

    /**
     * @see BaseListAdapter#bindView(Object, ViewHolder)
     */
    @Override
    protected void bindView(QueryOrderListResult.OrderInfo order, ViewHolder holder) {
        TextView year_moth = holder.findView(R.id.year_moth);//年月

        TextView item_my_order_statu = holder.findView(R.id.item_my_order_statu);//订单状态
        TextView item_my_order_price = holder.findView(R.id.item_my_order_price);//金额
        TextView item_my_order_time = holder.findView(R.id.item_my_order_time);//时间
        TextView item_my_order_cardNum = holder.findView(R.id.item_my_order_cardNum);//卡号

        LinearLayout order_list_item = holder.findView(R.id.order_list_item);//每一项
        TextView order_tittle_icon = holder.findView(R.id.order_tittle_icon);//标题直读

        TextView card_num = holder.findView(R.id.tv_cardNum);

        /**
         * 1、日期
         */
        if (!TextUtils.isEmpty(order.getCreateTime())) {
            String order_date_year_month = formatDate(order.getCreateTime(), "yyyy年MM月");

            year_moth.setText(order_date_year_month);
            //2、时间
            String order_date_time = formatDate(order.getCreateTime(), "MM-dd HH:mm");
            item_my_order_time.setText(order_date_time);
            // A row after the first hides its header when the previous item has the same month;
            // for example, two orders from the same month show one header, above the first of
            // them.
            if (holder.getPosition() != 0) {
                QueryOrderListResult.OrderInfo orderInfo = getItem(holder.getPosition() - 1);
                // A previous row without a createTime has no month, so this row shows its header.
                String month = TextUtils.isEmpty(orderInfo.getCreateTime()) ? ""
                        : formatDate(orderInfo.getCreateTime(), "yyyy年MM月");

                // An unparsable createTime is compared as its raw text, because formatDate returns
                // it unchanged.
                if (order_date_year_month.equals(month)) {
                    year_moth.setVisibility(View.GONE);
                } else {
                    year_moth.setVisibility(View.VISIBLE);
                }

            } else {
                year_moth.setVisibility(View.VISIBLE);
            }
        }

        //3、头部标题直读

        String orderType = order.getOrderType();
        // An empty or null type skips the mapping and labels the badge as other.
        if (!TextUtils.isEmpty(orderType)) {

            // Types 1 and 8 both show as recharge; types 2 and 0 show as open card with the same
            // icon; any other value shows as other.
            if ("1".equals(orderType) || "8".equals(orderType)) {
                order_tittle_icon.setText("充值");
                order_tittle_icon.setBackgroundResource(R.drawable.shape_circle);
            } else if ("2".equals(orderType)) {

                order_tittle_icon.setText("开卡");
                order_tittle_icon.setBackgroundResource(R.mipmap.icon_order_oepn_card);

            } else if ("0".equals(orderType)) {
                order_tittle_icon.setText("开卡");
                order_tittle_icon.setBackgroundResource(R.mipmap.icon_order_oepn_card);
            } else {
                order_tittle_icon.setText("其他");
                order_tittle_icon.setBackgroundResource(R.mipmap.icon_order_oepn_card);

            }

        } else {
            order_tittle_icon.setText("其他");
        }
        //4、订单Item的状态展示
        String orderStatusname = order.getDisplayStatus();
        // The status code drives the colour choice below; getDisplayStatus supplies the text that
        // is shown.
        String mainStatus = order.getStatus(); // 主状态
        // -1 marks a status code that the mapping does not know.
        int status = -1;
        // Resets the background from any earlier bind to transparent; the groups below that need a
        // badge set their own.
        item_my_order_statu.setBackgroundColor(Color.argb(0, 0, 0, 0));
        item_my_order_statu.setText(orderStatusname);
        // mainStatus must not be null, because a switch on a null String throws
        // NullPointerException. Each known code maps to one internal number.
        switch (mainStatus) {
            case "101":
                status = 0;
                break;
            case "102":
                status = 1;
                break;
            case "103":
                status = 7;
                break;

            case "201":
                status = 16;
                break;
            case "202":
                status = 4;
                break;
            case "203":
                status = 17;
                break;
            case "204":
                status = 10;
                break;

            case "301":
                status = 15;
                break;
            case "302":
                status = 2;
                break;
            case "303":
                status = 18;
                break;
            case "304":
                status = 6;
                break;
            case "305":
                status = 3;
                break;

            case "401":
                status = 8;
                break;

            case "402":
                status = 9;
                break;

            case "501":
                status = 19;
                break;
            case "503":
                status = 11;
                break;

            case "506":
                status = 5;
                break;

            case "900":
                status = 12;
                break;

            case "901":
                status = 13;
                break;
            case "903":
                status = 14;
                break;

            default:
                status = -1;

        }
        // Statuses 0 to 4 get the B6 text on the pay-style badge. Statuses 5 and 6 get that badge
        // only for type 8 orders and otherwise use C2. Statuses 7 to 11 and unknown codes use C2,
        // 12 and 13 use B2, 14 to 16 use B3, and 17 to 19 use C3.
        switch (status) {
            case 0:
            case 1:
            case 2:
            case 3:
            case 4:
                item_my_order_statu.setTextColor(context3.getResources().getColor(R.color.color_B6));
                // These statuses use a badge background instead of the transparent one set above.
                item_my_order_statu.setBackgroundResource(R.drawable.bg_text_pay);

                break;
            case 5:
                if ("8".equals(orderType)) {
                    item_my_order_statu.setTextColor(context3.getResources().getColor(R.color.color_B6));
                    item_my_order_statu.setBackgroundResource(R.drawable.bg_text_pay);
                    break;
                }
            // Case 5 without type 8 falls through to here, checks the type again and ends on C2.
            // For example, code 304 maps to 6: a type 8 order gets the pay-style badge, and a type
            // 1 order gets only the C2 colour.
            case 6:
                if ("8".equals(orderType)) {
                    item_my_order_statu.setTextColor(context3.getResources().getColor(R.color.color_B6));
                    item_my_order_statu.setBackgroundResource(R.drawable.bg_text_pay);
                    break;
                }

                item_my_order_statu.setTextColor(context3.getResources().getColor(R.color.color_C2));
                break;
            case 7:
            case 8:
            case 9:
            case 10:
            case 11:
                item_my_order_statu.setTextColor(context3.getResources().getColor(R.color.color_C2));
                break;

            case 12:
            case 13:
                item_my_order_statu.setTextColor(context3.getResources().getColor(R.color.color_B2));
                break;
            case 14:
            case 15:
            case 16:
                item_my_order_statu.setTextColor(context3.getResources().getColor(R.color.color_B3));
                break;

            case 17:
            case 18:
            case 19:

                item_my_order_statu.setTextColor(context3.getResources().getColor(R.color.color_C3));
                break;


            default:
                item_my_order_statu.setTextColor(context3.getResources().getColor(R.color.color_C2));
        }

        //5、处，应付金额
        item_my_order_price.setText("- " + CommonUtils.formatFenToYuan(order.getTotalAmount()));

        //5、底部卡号
        if (order.getCardNo() != null) {
            // Rows are recycled, so the label and the number are set for every order.
            card_num.setVisibility(View.VISIBLE);
            item_my_order_cardNum.setText(order.getCardNo());
        } else {
            card_num.setVisibility(View.GONE);
            item_my_order_cardNum.setText("");
        }
        // A new listener is made on each bind and captures the current order, so a recycled row
        // reports the order it now shows.
        order_list_item.setOnClickListener(new OrderClickListener(this,order));
    }

    /**
     * Reparses a "yyyy-MM-dd HH:mm:ss" string into the given pattern. A value that fails to parse
     * is returned as it is.
     */
    private String formatDate(String date, String fmt) {
        // Callers pass only non-empty text; parse on null would throw NullPointerException rather
        // than ParseException, so the fallback would not apply.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date createTime = null;
        try {
            createTime = format.parse(date);
        } catch (ParseException e) {
            e.printStackTrace();
            return date;
        }
        // The output pattern decides what is kept; for example, MM-dd HH:mm keeps month, day, hour
        // and minute and drops the year and seconds.
        SimpleDateFormat sf = new SimpleDateFormat(fmt);

        return sf.format(createTime);
    }

    /**
     * 点击订单的回调
     */
    protected abstract void onItemClick(QueryOrderListResult.OrderInfo info);
}
