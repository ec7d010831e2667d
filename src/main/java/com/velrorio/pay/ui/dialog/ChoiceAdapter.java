/*
 * List adapter for the bank cards in the pay-way dialog, allowing at most one card to be checked.
 * Added cards are appended to cards and then copied into a parallel list of string maps that
 * getView binds from, so the two lists have the same length and indexes. Selection is kept in
 * checkedStates, keyed by position, and is copied into the static selectedId string; after each
 * change, notifyDataSetChanged redraws the rows. Taps on a row's right-hand view go to an optional
 * OnItemSelectListener instead of changing the check.
 */
package com.velrorio.pay.ui.dialog;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.velrorio.pay.R;
import com.velrorio.pay.response.item.CardInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

@SuppressLint({"InflateParams", "DefaultLocale", "UseSparseArrays"})
public class ChoiceAdapter extends BaseAdapter {

    private ArrayList<CardInfo> cards;
    private ArrayList<HashMap<String, String>> displayList;

    private Context context;
    // Holds at most one entry because toggleSelect clears it before adding; a key present means
    // that row is checked, and its value is always true.
    private Map<Integer, Boolean> checkedStates;

    // Static, so it is shared by every adapter instance; holds the checked position as a string,
    // or null once the check is removed.
    public static String selectedId;
    // Overwritten by every getView call, so it refers to the right-hand view of the row bound
    // last, not of the selected row.
    public LinearLayout rightLayout;

    OnItemSelectListener itemSelectListener = null;

    private int rightViewWidth = 0;

    public ChoiceAdapter(Context context, int width) {
        this.context = context;
        this.rightViewWidth = width;
        cards = new ArrayList<CardInfo>();
        checkedStates = new HashMap<Integer, Boolean>();

        // cards is still empty here, so the display list stays empty until addCards is called.
        displayList = buildDisplayList();
    }

    private ArrayList<HashMap<String, String>> buildDisplayList() {
        ArrayList<HashMap<String, String>> list = new ArrayList<HashMap<String, String>>();
        for (int i = 0; i < cards.size(); i++) {
            HashMap<String, String> map = new HashMap<String, String>();
            CardInfo card = cards.get(i);
            // Stores the index as a string, so the third card gets "2", the same position that
            // checkedStates uses.
            map.put("checkId", i + "");
            map.put("agrNo", card.agrNo);
            map.put("bnkNo", card.bnkNo);
            map.put("bnkName", card.bnkName);
            map.put("crdTyp", card.crdTyp);
            map.put("crdNoLast", card.crdNoLast);
            map.put("bindTyp", card.bindTyp);
            map.put("stokAmtLimit", card.stokAmtLimit);
            map.put("dayAmtLimit", card.dayAmtLimit);
            list.add(map);
        }
        return list;
    }

    @Override
    public int getCount() {
        return displayList.size();
    }

    @Override
    public Object getItem(int position) {
        return getCard(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view;
        ViewHolder holder;
        // A new row inflates its views and caches them in a holder; a recycled row reuses the
        // holder stored in its tag.
        if (convertView == null) {
            view = LayoutInflater.from(context).inflate(R.layout.lkl_item_bank_card, null);

            holder = new ViewHolder();
            holder.itemRight = view.findViewById(R.id.item_right);
            holder.checkBox = view.findViewById(R.id.cb_choose);
            holder.bankName = view.findViewById(R.id.tv_bankCardName);
            holder.cardType = view.findViewById(R.id.tv_bankCardType);
            holder.lastNum = view.findViewById(R.id.tv_lastNum);
            view.setTag(holder);
        } else {
            view = convertView;
            holder = (ViewHolder) view.getTag();
        }
        rightLayout = holder.itemRight;

        HashMap<String, String> map = displayList.get(position);

        holder.checkBox.setTag(map.get("checkId"));

        // A recycled row may still show an old check, so the state is set both ways on every bind.
        if (this.checkedStates != null && this.checkedStates.containsKey(position)) {
            holder.checkBox.setChecked(true);
        } else {
            holder.checkBox.setChecked(false);
        }
        String cardTypeDescription = "";
        // crdTyp must not be null, because a switch on a null String throws NullPointerException;
        // any value other than "0" or "1" leaves the type text blank.
        switch (map.get("crdTyp")) {
            case "0":
                cardTypeDescription = "借记卡";
                break;
            case "1":
                cardTypeDescription = "信用卡";
                break;
        }

        holder.bankName.setText(map.get("bnkName"));
        holder.cardType.setText(cardTypeDescription);
        holder.lastNum.setText(map.get("crdNoLast"));

        // -1 is MATCH_PARENT, so the right view fills the row height at the fixed width.
        LinearLayout.LayoutParams rightParam = new LinearLayout.LayoutParams(rightViewWidth, -1);
        holder.itemRight.setLayoutParams(rightParam);

        // A new listener is made on each bind so it captures the current position; otherwise a
        // recycled view would report the row it showed before.
        holder.itemRight.setOnClickListener(new ChoiceItemClickListener(this, position));

        return view;
    }

    public CardInfo getCard(int position) {
        return cards.get(position);
    }

    // Appends rather than replaces, then rebuilds the whole display list so its indexes stay in
    // step with cards.
    public void addCards(ArrayList<CardInfo> newCards) {
        cards.addAll(newCards);
        displayList = buildDisplayList();
        this.notifyDataSetChanged();
    }

    public void clear() {
        displayList.clear();
        cards.clear();
        checkedStates.clear();
        this.notifyDataSetChanged();
    }

    public void setOnItemSelectListener(OnItemSelectListener listener) {
        this.itemSelectListener = listener;
    }

    public interface OnItemSelectListener {
        void onItemSelected(View rightView, int position);
    }

    // Tapping the checked row unchecks it, and tapping another row moves the check there. For
    // example, toggling 2 gives {2=true} and selectedId "2"; toggling 2 again empties the map and
    // sets selectedId to null; toggling 3 instead leaves only {3=true}.
    public void toggleSelect(int position) {
        if (checkedStates.containsKey(position)) {
            checkedStates.remove(position);
            selectedId = null;
        } else {
            checkedStates.clear();
            checkedStates.put(position, true);
            selectedId = position + "";
        }
        this.notifyDataSetChanged();
    }

    class ViewHolder {
        LinearLayout itemRight;
        CheckBox checkBox;
        TextView bankName;
        TextView cardType;
        TextView lastNum;
    }
}
