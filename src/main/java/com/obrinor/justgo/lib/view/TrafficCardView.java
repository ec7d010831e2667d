/*
 * Composes a card image with three stacked white labels over it, all built in code. setCard is the
 * one entry point that picks the image and fills the labels; setCardInfo and showCard just call
 * it. onMeasure forces the card's aspect ratio whenever the parent leaves the height open. The
 * four activity setters all store into the same field.
 */
package com.obrinor.justgo.lib.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obrinor.justgo.nfc.entity.TsmCard;

import app.dornevan.JiangsuCityRegistry;
import app.dornevan.JiangsuCityRegistry.JiangsuCity;

/**
 * 交通卡卡面：按卡号所属城市显示卡面，并显示卡名、卡号和余额。
 * 宽度给定时高度按卡片比例 85.6:54 计算。
 */
public class TrafficCardView extends FrameLayout {

    private final ImageView faceView;
    private final TextView nameView;
    private final TextView numberView;
    private final TextView balanceView;
    //卡片所在的页面
    private Activity host;

    public TrafficCardView(Context context) {
        this(context, null);
    }

    public TrafficCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        faceView = new ImageView(context);
        faceView.setScaleType(ImageView.ScaleType.FIT_XY);
        // The image fills the whole frame. The text column is added after it, so the text draws on
        // top.
        addView(faceView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        LinearLayout texts = new LinearLayout(context);
        texts.setOrientation(LinearLayout.VERTICAL);
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16, getResources().getDisplayMetrics());
        texts.setPadding(padding, padding, padding, padding);
        addView(texts, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        nameView = addText(texts, 18);
        numberView = addText(texts, 16);
        balanceView = addText(texts, 14);
    }

    private TextView addText(LinearLayout parent, int sizeSp) {
        TextView view = new TextView(getContext());
        view.setTextColor(Color.WHITE);
        view.setShadowLayer(2, 1, 1, Color.BLACK);
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, sizeSp);
        parent.addView(view);
        return view;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Applies only when the height isn't fixed and the width has a bound. For example, a width
        // of 856 px gives a height of 856*54/85.6 = 540 px, and 1000 px gives 630 after
        // truncation.
        if (MeasureSpec.getMode(heightMeasureSpec) != MeasureSpec.EXACTLY
                && MeasureSpec.getMode(widthMeasureSpec) != MeasureSpec.UNSPECIFIED) {
            int height = (int) (MeasureSpec.getSize(widthMeasureSpec) * 54 / 85.6f);
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    /**
     * 显示卡片。待开通的卡只有 setsmCode 没有卡号，显示江苏通卡面。
     */
    public void setCard(TsmCard card) {
        // card must not be null. A null card number is treated as empty, and whitespace is trimmed
        // before the length test.
        String cardNo = card.getCardNo() == null ? "" : card.getCardNo().trim();
        // Numbers shorter than 9 characters, including an empty one, skip the registry lookup and
        // use the default card face.
        JiangsuCity city = cardNo.length() < 9 ? JiangsuCity.DEFAULT_JST : JiangsuCityRegistry.findCityByCardNo(cardNo);
        faceView.setImageResource(city.getCardBigRes());
        nameView.setText(city.getCardName());
        numberView.setText(cardNo);
        // A null or empty balance clears the label. Otherwise the balance string is shown as
        // stored, with no number formatting.
        balanceView.setText(TextUtils.isEmpty(card.getBalance()) ? "" : "余额：" + card.getBalance() + "元");
    }

    public void setCardInfo(TsmCard card) {
        setCard(card);
    }

    public void showCard(TsmCard card) {
        setCard(card);
    }

    public void setActivity(Activity activity) {
        this.host = activity;
    }

    public void bindContext(Activity activity) {
        setActivity(activity);
    }

    public void attachActivity(Activity activity) {
        setActivity(activity);
    }

    public void setListener(Activity activity) {
        setActivity(activity);
    }
}
