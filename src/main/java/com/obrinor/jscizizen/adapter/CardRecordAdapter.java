/*
 * Binds card transaction records into list rows, each showing a title, the record's time text and
 * a signed, coloured amount. A record whose card type is "02" or "10" is shown as a recharge:
 * "充值", a plus sign and the recharge colour. Every other type is shown as consumption: "消费", a
 * minus sign and the consume colour. The base adapter gets the row layout from getLayoutId and
 * calls bindView once per row.
 */
package com.obrinor.jscizizen.adapter;

import android.content.Context;
import android.widget.TextView;

import com.obrinor.jscizizen.R;
import com.obrinor.justgo.nfc.entity.CardRecord;

import app.ui.adapter.BaseListAdapter;
import app.ui.adapter.ViewHolder;
import lib.base.ActionContext;
import wallet.nfc.Logger;

import java.text.SimpleDateFormat;

/*用于显示卡交易记录的adapter
 * */
public class CardRecordAdapter extends BaseListAdapter<CardRecord> {
    /**
     * The action context cast to Context, kept only for looking up colour resources.
     */
    private Context context4;

    public CardRecordAdapter(ActionContext baseActionContext) {
        super(baseActionContext);
        // The cast requires the ActionContext to also be a Context; otherwise construction throws
        // ClassCastException.
        context4= (Context)baseActionContext;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.new_item_card_records;
    }

    @Override
    protected void bindView(CardRecord cardRecord, ViewHolder helper) {
        TextView tv_title = helper.findView(R.id.tv_title);
        TextView tv_time = helper.findView(R.id.tv_time);
        TextView tv_mone = helper.findView(R.id.tv_mone);
        // equals is called on the card type itself, so a null type throws NullPointerException
        // here.
        if (cardRecord.getCardType().equals("02") || cardRecord.getCardType().equals("10")) {
            tv_title.setText("充值");
        } else {
            tv_title.setText("消费");
        }
        // The time text is shown exactly as the record holds it, without reformatting.
        tv_time.setText(cardRecord.getDateTime());
        Logger.info("类型"+(cardRecord.getCardType()));
        if (cardRecord.getCardType().equals("02") || cardRecord.getCardType().equals("10")) {
            // The amount string is prefixed as-is, e.g. "10.00" becomes "+10.00".
            tv_mone.setText("+" + cardRecord.getAmount());
            tv_mone.setTextColor(context4.getResources().getColor(R.color.record_recharge));
        } else {
            tv_mone.setText( "-"+cardRecord.getAmount());
            tv_mone.setTextColor(context4.getResources().getColor(R.color.record_consume));
        }
    }

    /**
     * 常用的日期格式转换
     */
    private String formatRecordTime(String dateString) {
        // A 10-character input is sliced into "MM-dd HH:mm" form, and its last two characters are
        // dropped, e.g. "1234567890" gives "12-34 56:78". Any other input is parsed as
        // yyyyMMddHHmmss and only its yyyy-MM-dd part is kept. A null input throws at length().
        StringBuilder builder = new StringBuilder();
        if (dateString.length() == 10) {
            builder.append(dateString.substring(0, 2));
            builder.append("-");
            builder.append(dateString.substring(2, 4));
            builder.append(" ");
            builder.append(dateString.substring(4, 6));
            builder.append(":");
            builder.append(dateString.substring(6, 8));
        } else {
            try {
                builder.append(new SimpleDateFormat("yyyy-MM-dd").format(new SimpleDateFormat(
                        "yyyyMMddHHmmss").parse(dateString)));
            } catch (Exception e) {
                // Input that fails to parse is returned unchanged.
                builder.append(dateString);
            }
        }

        return builder.toString();
    }

}
