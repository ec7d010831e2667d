/*
 * Builds a vertical card widget from one content view, chosen by a type code, and a button bar
 * below it for every type except COMPACT. The static factories create a CardView and set its
 * fields, and all of them except createSimple call build at once. build() reads the stored state
 * to create an InputCardView or a ListCardView, plus the ButtonBar. Some setters also push their
 * value into the live content view. Others change only stored state that the next build() reads,
 * so a caller who changes title, items, type or flags must call build() again. setListener wires
 * only the current content and bar, so it has to run after each build.
 */
package com.unionpay.ui.card;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.widget.LinearLayout;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

import com.unionpay.mobile.pay.layout.Dimens;
import com.unionpay.mobile.pay.text.UiStrings;
import com.unionpay.mobile.pay.resource.ResourceLoader;

public final class CardView extends LinearLayout {

    private CardView(Context cxt) {
        super(cxt);
        mContext = cxt;
        setOrientation(VERTICAL);
    }

    /**
     * Does not call build, so the view stays empty until the caller sets a type and builds it.
     * With mType still NONE, build adds no content view.
     */
    public static CardView createSimple(Context cxt, Drawable logo) {
        CardView view = new CardView(cxt);
        view.mLogo = logo;
        return view;
    }

    public static CardView createWithBackground(Context cxt,
            Drawable logo, Drawable bg) {
        CardView view = new CardView(cxt);
        view.mBackground = bg;
        // mButtons equals mType here, and build clears the mType bits from mButtons. Because x &
        // ~x is 0, the bar gets no flags unless setFlags runs before a later build.
        view.mType = CardStyle.LIST;
        view.mButtons = CardStyle.LIST;
        view.mLogo = logo;
        view.build();
        return view;
    }

    public static CardView createList(Context cxt, JSONArray cardsdata,
            List<Map<String, Object>> data, Drawable logo, Drawable bg, String title) {
        CardView view = new CardView(cxt);
        view.mBackground = bg;
        view.mType = CardStyle.INPUT;
        view.mButtons = CardStyle.INPUT;
        view.mLogo = logo;
        view.mCards = cardsdata;
        view.mItems = data;
        view.mTitle = title;
        view.build();
        return view;
    }

    public static CardView createCompact(Context cxt, JSONArray cardsdata,
                                   List<Map<String, Object>> data, Drawable logo, Drawable bg, String title) {
        CardView view = new CardView(cxt);
        view.mBackground = bg;
        view.mType = CardStyle.COMPACT;
        view.mButtons = CardStyle.COMPACT;
        view.mLogo = logo;
        view.mCards = cardsdata;
        view.mItems = data;
        view.mTitle = title;
        view.build();
        return view;
    }

    public final int getType() {
        return mType;
    }

    /**
     * Read only by build, which clears the current type's bits and keeps the cleared value in
     * mButtons for later builds.
     */
    public final CardView setFlags(int flags) {
        mButtons = flags;
        return this;
    }

    public final CardView setButtonBackground(Drawable d) {
        mBackground = d;
        return this;
    }

    /**
     * Attaches only to the views made by the most recent build, which discards them, so this must
     * be called again after every rebuild. The bar part is skipped for COMPACT, which has no bar.
     */
    public final CardView setListener(CardCallback cb) {
        if (mContent != null) {
            mContent.setSelectListener(cb);
            mContent.setItemClickListener(cb);
            if (mContent instanceof InputCardView) {
                InputCardView inputView = (InputCardView) mContent;
                inputView.setInputListener(cb);
            }
        }
        if (mButtonGroup != null)
            mButtonGroup.setBarListener(cb);
        return this;
    }

    public final CardView setTitle(String title) {
        mTitle = title;
        return this;
    }

    public final CardView setItems(List<Map<String, Object>> data) {
        mItems = data;
        return this;
    }

    public final CardView setItemArray(JSONArray cards) {
        mCards = cards;
        return this;
    }

    /**
     * Stored for the next build of an INPUT card and also pushed to a live InputCardView. A
     * COMPACT build ignores it and passes null.
     */
    public final CardView setCardData(JSONObject cardData) {
        mCardData = cardData;

        if (mContent != null && mContent instanceof InputCardView) {
            ((InputCardView) mContent).setCardData(mCardData);
        }
        return this;
    }

    public final CardView setShowCheck(boolean check) {
        mShowCheck = check;
        return this;
    }

    public final CardView setType(int type) {
        mType = type;
        return this;
    }

    /**
     * Not stored: the icon reaches only the current content view and is lost when build replaces
     * it.
     */
    public final CardView setIcon(Drawable icon) {
        if (null != mContent) {
            mContent.setIcon(icon);
        }

        return this;
    }
    
    public final CardView setContentData(JSONObject data) {
        mContentData = data;
        if (mContent != null && mContent instanceof ListCardView) {
            ((ListCardView) mContent).setContentData(mContentData);
        }
        return this;
    }

    /**
     * Returns null when there is no content or when the content is an input card.
     */
    public final String getContentValue() {
        if (mContent != null && mContent instanceof ListCardView)
            return ((ListCardView) mContent).getValue();
        return null;
    }

    /**
     * Requires a built INPUT or COMPACT card, since the cast has no type check, unlike the other
     * forwarding setters.
     */
    public final void setInputText(String str) {
        InputCardView inputCardView = (InputCardView) mContent;
        inputCardView.setInputText(str);
    }

    public final CardView setExtraData(JSONObject data) {
        mExtraData = data;
        if (mContent != null && mContent instanceof ListCardView) {
            ((ListCardView) mContent).setExtraData(mExtraData);
        }
        return this;
    }
    
    public final void build() {
        // build() replaces the views of an earlier build with a new content view and button bar.
        removeAllViews();
        // Clearing the references first means that a build creating no content or no bar leaves
        // them null, so the setters skip stale views.
        mContent = null;
        mButtonGroup = null;
        // the button bar never shows a button for the style that is already displayed as content
        if (mType == CardStyle.INPUT.intValue()) {
            mButtons &= ~CardStyle.INPUT.intValue();

            InputCardView view = new InputCardView(mContext,
                    mItems, mTitle);
            view.setTitle(UiStrings.Labels.CARD_TITLE);
            view.setSubtitle(UiStrings.Labels.CARD_SUBTITLE);
            view.setCardData(mCardData);
            view.setItemArray(mCards);
            view.setShowCheck(mShowCheck);
            view.setHintIcon(ResourceLoader.getInstance(mContext)
                    .getDrawable(2014, -1, -1));
            ResourceLoader res = ResourceLoader.getInstance(mContext);
            view.setIcons(res.getDrawable(1015, -1, -1),
                    res.getDrawable(1016, -1, -1),
                    res.getDrawable(1002, -1, -1));
            mContent = view;
        } else if (mType == CardStyle.LIST.intValue()) {
            mButtons &= ~CardStyle.LIST.intValue();
            ListCardView view = new ListCardView(mContext);
            view.setTitle(UiStrings.Labels.LIST_TITLE);
            view.setSubtitle(UiStrings.Labels.LIST_SUBTITLE);
            view.setContentData(mContentData);
            view.setExtraData(mExtraData);
            mContent = view;
        } else if (mType == CardStyle.COMPACT.intValue()) {
            mButtons &= ~CardStyle.COMPACT.intValue();

            InputCardView view = new InputCardView(mContext,
                    mItems, "");
            view.setTitle("");
            view.setSubtitle(UiStrings.Labels.CARD_SUBTITLE);
            // COMPACT ignores mCardData and the stored title, building with empty strings and null
            // card data.
            view.setCardData(null);
            view.setItemArray(mCards);
            view.setType(CardStyle.COMPACT.intValue());
            view.setPlaceholder("");
            view.setHintIcon(ResourceLoader.getInstance(mContext)
                    .getDrawable(2014, -1, -1));
            ResourceLoader res = ResourceLoader.getInstance(mContext);
            view.setIcons(res.getDrawable(1015, -1, -1),
                    res.getDrawable(1016, -1, -1),
                    res.getDrawable(1002, -1, -1));
            mContent = view;
        }

        // mContent is null when mType matches none of the three styles, as with the NONE default,
        // and then no content view is added.
        if (mContent != null) {
            mContent.init();
            LayoutParams cvlp = new LayoutParams(LayoutParams.MATCH_PARENT,
                    LayoutParams.WRAP_CONTENT);
            cvlp.topMargin = Dimens.CARD_TOP_MARGIN;
            addView(mContent, cvlp);
        }

        // COMPACT cards have no button bar, so mButtonGroup stays null after this return.
        if (mType == (CardStyle.COMPACT.intValue())) {
            return;
        }

        mButtonGroup = new ButtonBar(mContext);
        mButtonGroup.setLogo(mLogo);
        mButtonGroup.setFlags(mButtons);
        HashMap<Integer, String> texts = new HashMap<Integer, String>();
        texts.put(CardStyle.INPUT, UiStrings.Labels.CARD_TITLE);
        // Falls back to the default label when the configured primary label is null or empty. The
        // secondary label below follows the same rule.
        if (UiStrings.Labels.PRIMARY_LABEL != null
                && !TextUtils.isEmpty(UiStrings.Labels.PRIMARY_LABEL)) {
            texts.put(CardStyle.PRIMARY_KEY,
                    UiStrings.Labels.PRIMARY_LABEL);
        } else {
            texts.put(CardStyle.PRIMARY_KEY,
                    UiStrings.Labels.PRIMARY_LABEL_DEFAULT);
        }

        texts.put(CardStyle.LIST, UiStrings.Labels.LIST_TITLE);
        if (UiStrings.Labels.SECONDARY_LABEL != null
                && !TextUtils.isEmpty(UiStrings.Labels.SECONDARY_LABEL)) {
            texts.put(CardStyle.COMPACT,
                    UiStrings.Labels.SECONDARY_LABEL);
        } else {
            texts.put(CardStyle.COMPACT,
                    UiStrings.Labels.SECONDARY_LABEL_DEFAULT);
        }

        texts.put(CardStyle.SECONDARY_KEY,
                UiStrings.Labels.TERTIARY_LABEL);
        mButtonGroup.setTexts(texts);
        // All five keys share the single mBackground drawable, so setButtonBackground changes
        // every button after the next build.
        HashMap<Integer, Drawable> icons = new HashMap<Integer, Drawable>();
        icons.put(CardStyle.INPUT, mBackground);
        icons.put(CardStyle.PRIMARY_KEY, mBackground);
        icons.put(CardStyle.LIST, mBackground);
        icons.put(CardStyle.COMPACT, mBackground);
        icons.put(CardStyle.SECONDARY_KEY, mBackground);
        mButtonGroup.setIcons(icons);
        mButtonGroup.addButton(UiStrings.Labels.CONFIRM_BUTTON).build();
        LayoutParams brlp = new LayoutParams(LayoutParams.MATCH_PARENT,
                LayoutParams.WRAP_CONTENT);
        addView(mButtonGroup, brlp);
    }

    public final void setInputMode(int mode) {
        if (mContent != null && mContent instanceof InputCardView) {
            ((InputCardView) mContent).setInputMode(mode);
        }
    }

    /**
     * One object implementing all four listener types serves both the content view and the button
     * bar through setListener.
     */
    public static interface CardCallback extends CardContentView.ItemClickListener,
                                                 CardContentView.SelectListener,
                                                 ButtonBar.BarListener,
                                                 InputCardView.InputListener {
    }

    private JSONArray mCards;
    private CardContentView mContent;
    private JSONObject mCardData;
    private JSONObject mContentData;
    private JSONObject mExtraData;
    private Drawable mBackground;
    private String mTitle;
    /**
     * NONE until a factory or setType sets a style. build compares it against the int values of
     * the three styles.
     */
    private int mType = CardStyle.NONE;
    /**
     * Bit flags handed to ButtonBar. build removes the bit of the current type before passing them
     * on.
     */
    private int mButtons = CardStyle.NONE;
    private Drawable mLogo;
    private Context mContext;
    private ButtonBar mButtonGroup;
    private List<Map<String, Object>> mItems;
    private boolean mShowCheck;
}
