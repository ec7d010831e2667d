/*
 * Adapter that turns a list of option maps into ListView rows, with an optional title row at
 * position 0. Each map supplies a "style" string shown beside a marker icon, parallel "keys" and
 * "values" string lists laid out as two right-hand columns, and an optional "available" Boolean.
 * Every place that reads an item subtracts getHeaderCount() from the position, so with a title
 * position 1 is item 0. isAvailable controls both the marker's visibility in getView and whether
 * isEnabled lets a row be clicked, and selectedIndex picks which row shows the selected marker.
 */
package com.unionpay.widget.list;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.unionpay.core.ui.res.ResourceLoader;
import com.unionpay.core.ui.style.Dimens;
import com.unionpay.mobile.android.utils.DisplayUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public final class OptionListAdapter extends BaseAdapter
{
    /**
     * Optional header text; when non-empty it takes position 0 and shifts every item down by one.
     */
    private String title;
    /**
     * Counted by getCount as one extra trailing row when non-empty, and treated as available by
     * isAvailable.
     */
    private String footer;
    /**
     * Adapter position, header included, whose row gets the selected marker. The constructor
     * leaves it at 0, so with a title set no item row starts selected.
     */
    private int selectedIndex;
    /**
     * Read directly by AdapterClickRelay, which calls each entry in order for every click it
     * receives.
     */
    ArrayList<View.OnClickListener> listeners;
    private View.OnClickListener clickRelay;
    private Context context;
    /**
     * Option maps; null makes getCount report zero rows.
     */
    private List<Map<String, Object>> items;
    private Drawable icon;

    public OptionListAdapter(Context paramContext, List<Map<String, Object>> paramList, String paramString)
    {
        this.title = null;
        this.footer = null;
        this.selectedIndex = 1;
        this.listeners = new ArrayList<>();

        this.clickRelay = new AdapterClickRelay(this);

        this.context = paramContext;
        this.items = paramList;
        this.title = paramString;

        this.selectedIndex = 0;

        this.icon = ResourceLoader.getInstance(this.context).getDrawable(1015, -1, -1);
    }

    private boolean hasTitle()
    {
        String str = this.title;

        return str != null && !TextUtils.isEmpty(str);
    }

    /**
     * Returns false only when the item's "available" entry is Boolean.FALSE; a missing entry, a
     * null item list or the footer position (index equal to size) all count as available. Example:
     * with a title and 2 items, position 3 gives index 2, which equals size, so the result is
     * true. Position 0 with a title would give index -1, so getView and isEnabled handle the title
     * row before calling this.
     */
    private boolean isAvailable(int paramInt)
    {
        int k = paramInt - getHeaderCount();

        List<Map<String, Object>> localList = this.items;

        if (localList == null)
        {
            return true;
        }

        // the position just past the items is the footer row
        if (k == localList.size())
        {
            return true;
        }

        Object localObject = this.items.get(k).get("available");

        if (localObject != null && Boolean.FALSE == (Boolean)localObject)
        {
            return false;
        }

        return true;
    }

    /**
     * Number of rows before the first item. Every conversion from position to item index subtracts
     * this.
     */
    public final int getHeaderCount()
    {
        if (hasTitle())
        {
            return 1;
        }

        return 0;
    }

    /**
     * Takes an adapter position with the header included, not an item index. No data change is
     * signalled, so the marker moves only when rows are rebuilt.
     */
    public final void setSelectedIndex(int paramInt)
    {
        this.selectedIndex = paramInt;
    }

    @Override
    public final int getCount()
    {
        List<Map<String, Object>> localList = this.items;

        // A null list gives zero rows even when a title is set, so the title is then not shown
        // either.
        if (localList == null)
        {
            return 0;
        }

        // Example: title set, 3 items, empty footer gives 3 + 1 = 4 rows, positions 0 (title)
        // through 3 (item 2).
        int i = localList.size() + getHeaderCount();

        String str = this.footer;

        if ((str != null) && (!TextUtils.isEmpty(str)))
        {
            i += 1;
        }

        return i;
    }

    @Override
    public final Object getItem(int paramInt)
    {
        // The title row returns null. The bound is checked against the position minus header
        // count, which is also where the item is read.
        if (paramInt >= getHeaderCount())
        {
            List<Map<String, Object>> localList = this.items;

            if (localList != null && paramInt - getHeaderCount() < localList.size())
            {
                return this.items.get(paramInt - getHeaderCount());
            }
        }

        return null;
    }

    @Override
    public final long getItemId(int paramInt)
    {
        // Uses the raw position, so ids include the header offset.
        return paramInt;
    }

    /**
     * Builds a new view tree on every call and does not reuse paramView. An item row is a vertical
     * stack: a padded RelativeLayout holding the marker, the style text and the key/value columns,
     * then a one-pixel separator.
     */
    @Override
    public final View getView(int paramInt, View paramView, ViewGroup paramViewGroup)
    {
        // the title row shows the title
        if (paramInt < getHeaderCount())
        {
            TextView localTitleView = new TextView(this.context);

            localTitleView.setText(this.title);

            localTitleView.setTextSize(Dimens.textSizeMedium);

            localTitleView.setPadding(Dimens.padding, Dimens.padding, Dimens.padding, Dimens.padding);

            return localTitleView;
        }

        // The result is discarded; the item below is read directly and throws for the footer
        // position.
        getItem(paramInt);

        // Expects "style" to hold a String and "keys"/"values" to hold lists of CharSequence. A
        // missing keys list fails at the loop below.
        Map<String, Object> localMap = this.items.get(paramInt - getHeaderCount());

        String str = (String)localMap.get("style");

        List localList1 = (List)localMap.get("keys");

        List localList2 = (List)localMap.get("values");

        LinearLayout localLinearLayout = new LinearLayout(this.context);

        localLinearLayout.setOrientation(1);

        RelativeLayout localRelativeLayout1 = new RelativeLayout(this.context);

        int i2 = Dimens.padding;

        localRelativeLayout1.setPadding(i2, i2, i2, i2);

        localLinearLayout.addView(localRelativeLayout1);

        // thin separator line below the row
        LinearLayout localLinearLayout1 = new LinearLayout(this.context);

        localLinearLayout1.setBackgroundColor(-3419943);

        // Full width and one pixel tall. Its side margins are set just before it is added at the
        // end.
        LinearLayout.LayoutParams localLayoutParams1 = new LinearLayout.LayoutParams(-1, 1);

        ImageView localImageView = new ImageView(this.context);

        // Starts INVISIBLE rather than GONE, so an unavailable row keeps the 20dp slot and its
        // text lines up with the available rows.
        localImageView.setVisibility(4);

        // The id is needed so the style text can be placed RIGHT_OF this icon.
        localImageView.setId(localImageView.hashCode());

        TextView localTextView = new TextView(this.context);

        localTextView.setSingleLine(true);

        localTextView.setEllipsize(TextUtils.TruncateAt.END);

        localTextView.setText(str);

        localTextView.setTextSize(Dimens.textSizeMedium);

        localTextView.setTextColor(-10066330);

        // i1 sizes the marker drawable and i, set below, sizes its layout box; both are 20dp.
        int i1 = DisplayUtils.dpToPx(this.context, 20.0F);

        // selected and unselected marker icons
        int b = this.selectedIndex == paramInt ? 1008 : 1007;

        int i = DisplayUtils.dpToPx(this.context, 20.0F);

        Drawable localDrawable = ResourceLoader.getInstance(this.context).getDrawable(b, i1, i1);

        if (isAvailable(paramInt))
        {
            localImageView.setVisibility(0);
        }

        localImageView.setBackgroundDrawable(localDrawable);

        RelativeLayout.LayoutParams localLayoutParams2 = new RelativeLayout.LayoutParams(i, i);

        // Rules 15 and 9 are CENTER_VERTICAL and ALIGN_PARENT_LEFT, and -1 is RelativeLayout.TRUE.
        localLayoutParams2.addRule(15, -1);

        localLayoutParams2.addRule(9, -1);

        localRelativeLayout1.addView(localImageView, localLayoutParams2);

        RelativeLayout.LayoutParams localLayoutParams3 = new RelativeLayout.LayoutParams(-2, -2);

        localLayoutParams3.addRule(15, -1);

        // Rule 1 is RIGHT_OF, resolved through the id set from the icon's hashCode.
        localLayoutParams3.addRule(1, localImageView.hashCode());

        localLayoutParams3.leftMargin = Dimens.padding;

        localRelativeLayout1.addView(localTextView, localLayoutParams3);

        LinearLayout localLinearLayout3 = new LinearLayout(this.context);

        localLinearLayout3.setOrientation(1);

        localLinearLayout3.setGravity(5);

        // Ids on both columns let the keys column be placed LEFT_OF the values column further
        // down.
        localLinearLayout3.setId(localLinearLayout3.hashCode());

        LinearLayout localLinearLayout4 = new LinearLayout(this.context);

        localLinearLayout4.setOrientation(1);

        localLinearLayout4.setGravity(5);

        localLinearLayout4.setId(localLinearLayout4.hashCode());

        // Keys drive the loop and values are read at the same index. The values list therefore
        // needs at least as many entries as keys, or get(k) throws, and any extra values are
        // ignored.
        for (int k = 0; k < localList1.size(); k++)
        {
            TextView localKeyView = new TextView(this.context);

            localKeyView.setSingleLine(true);

            localKeyView.setEllipsize(TextUtils.TruncateAt.END);

            localKeyView.setText((CharSequence)localList1.get(k));

            localKeyView.setTextSize(Dimens.textSizeSmall);

            localKeyView.setTextColor(-6710887);

            // One WRAP_CONTENT, right-gravity params object is shared by the key view and the
            // value view of each pair.
            LinearLayout.LayoutParams localLayoutParams6 = new LinearLayout.LayoutParams(-2, -2);

            localLayoutParams6.gravity = 5;

            localLinearLayout3.addView(localKeyView, localLayoutParams6);

            TextView localValueView = new TextView(this.context);

            localValueView.setSingleLine(true);

            localValueView.setEllipsize(TextUtils.TruncateAt.END);

            localValueView.setText((CharSequence)localList2.get(k));

            localValueView.setTextSize(Dimens.textSizeSmall);

            localValueView.setTextColor(-6710887);

            localLinearLayout4.addView(localValueView, localLayoutParams6);
        }

        // values column on the right, keys column to its left
        int i6 = DisplayUtils.dpToPx(this.context, 120.0F);

        // Values column, 120dp wide, with rule 11 (ALIGN_PARENT_RIGHT).
        RelativeLayout.LayoutParams localLayoutParams7 = new RelativeLayout.LayoutParams(i6, -2);

        localLayoutParams7.addRule(11, -1);

        localRelativeLayout1.addView(localLinearLayout4, localLayoutParams7);

        int i7 = DisplayUtils.dpToPx(this.context, 100.0F);

        // Keys column, 100dp wide, with rule 0 (LEFT_OF) the values column, so the keys end where
        // the values begin.
        RelativeLayout.LayoutParams localLayoutParams8 = new RelativeLayout.LayoutParams(i7, -2);

        localLayoutParams8.addRule(0, localLinearLayout4.getId());

        localRelativeLayout1.addView(localLinearLayout3, localLayoutParams8);

        // The separator is inset on both sides by the same padding as the row content.
        localLayoutParams1.rightMargin = i2;

        localLayoutParams1.leftMargin = i2;

        localLinearLayout.addView(localLinearLayout1, localLayoutParams1);

        return localLinearLayout;
    }

    /**
     * The title check must run first, because isAvailable(0) with a title would read item index -1
     * and throw. A ListView does not deliver item clicks for rows that return false here, which is
     * how unavailable options are blocked.
     */
    @Override
    public final boolean isEnabled(int paramInt)
    {
        if ((hasTitle()) && (paramInt == 0))
        {
            return false;
        }

        if (!isAvailable(paramInt))
        {
            return false;
        }

        return super.isEnabled(paramInt);
    }
}
