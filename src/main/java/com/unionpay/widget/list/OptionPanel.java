/*
 * Full-size panel that shows an option list in a white block anchored to the bottom and leaves the
 * space above it as a tappable area. Taps on that area reach every listener added with
 * addClickListener through PanelClickRelay. List item taps reach every listener added with
 * addItemClickListener through ItemClickRelay. Both relays read their lists at event time, so
 * listeners may be added after construction. Once adjustListHeight gets past its null checks it
 * casts the context to Activity, so the panel expects an Activity context.
 */
package com.unionpay.widget.list;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.unionpay.core.ui.style.Dimens;
import com.unionpay.mobile.android.utils.DisplayUtils;

import java.util.ArrayList;

public final class OptionPanel extends LinearLayout
{
	ArrayList<AdapterView.OnItemClickListener> itemClickListeners = new ArrayList<>();
	ArrayList<View.OnClickListener> clickListeners = new ArrayList<>();
	private AdapterView.OnItemClickListener itemClickRelay = new ItemClickRelay(this);
	private View.OnClickListener clickRelay = new PanelClickRelay(this);
	private Context context;
	private PanelListAdapter adapter;

	public OptionPanel(Context paramContext, PanelListAdapter paramPanelListAdapter)
	{
		super(paramContext);

		this.context = paramContext;
		this.adapter = paramPanelListAdapter;

		RelativeLayout localRelativeLayout = new RelativeLayout(this.context);

		RelativeLayout.LayoutParams localLayoutParams = new RelativeLayout.LayoutParams(-1, -2);

		// Rule 12 is ALIGN_PARENT_BOTTOM, so the content sits at the bottom of the full-size area.
		localLayoutParams.addRule(12, -1);

		// white content area pinned to the bottom
		LinearLayout localContentLayout = new LinearLayout(this.context);

		localContentLayout.setOrientation(1);

		localContentLayout.setBackgroundColor(-1);

		// The id comes from hashCode so the outside area can be placed ABOVE (rule 2) the content.
		localContentLayout.setId(localContentLayout.hashCode());

		localRelativeLayout.addView(localContentLayout, localLayoutParams);

		// empty area above the content; taps on it go to the click listeners
		RelativeLayout.LayoutParams localLayoutParams2 = new RelativeLayout.LayoutParams(-1, -1);

		LinearLayout localOutsideLayout = new LinearLayout(this.context);

		// ALIGN_PARENT_TOP plus ABOVE the content makes this area span from the top of the panel
		// down to the content's top edge.
		localLayoutParams2.addRule(10, -1);

		localLayoutParams2.addRule(2, localContentLayout.getId());

		localRelativeLayout.addView(localOutsideLayout, localLayoutParams2);

		localOutsideLayout.setOnClickListener(this.clickRelay);

		int i1 = DisplayUtils.dpToPx(this.context, 1.0F);

		LinearLayout.LayoutParams localLayoutParams3 = new LinearLayout.LayoutParams(-1, -2);

		localLayoutParams3.topMargin = localLayoutParams3.bottomMargin = Dimens.margin;

		LinearLayout.LayoutParams localLayoutParams4 = new LinearLayout.LayoutParams(-1, i1);

		LinearLayout localDivider = new LinearLayout(this.context);

		localDivider.setBackgroundColor(-3355444);

		// One-dp divider across the top of the content, above the list.
		localContentLayout.addView(localDivider, localLayoutParams4);

		new LinearLayout.LayoutParams(-1, -2);

		ListView localListView = new ListView(this.context);

		localListView.setDivider(null);

		// Rows are measured from the adapter passed in, so calling this before setAdapter does not
		// change the result.
		adjustListHeight(localListView, this.adapter);

		localListView.setAdapter(this.adapter);

		// -1 is opaque white, matching the content background.
		localListView.setCacheColorHint(-1);

		localListView.setOnItemClickListener(this.itemClickRelay);

		new LinearLayout.LayoutParams(-1, -2);

		localContentLayout.addView(localListView);

		addView(localRelativeLayout);
	}

	// sizes the list to its content, capped at the visible window height
	private void adjustListHeight(ListView paramListView, ListAdapter paramListAdapter)
	{
		// Both early returns leave the list's height as it was.
		if (paramListAdapter == null)
		{
			return;
		}

		ViewGroup.LayoutParams localLayoutParams = paramListView.getLayoutParams();

		if (localLayoutParams == null)
		{
			return;
		}

		Rect localRect = new Rect();

		((Activity)this.context).getWindow().getDecorView().getWindowVisibleDisplayFrame(localRect);

		int i = localRect.height();

		int i2 = 0;

		// Row heights are added one by one, each measured with an unspecified spec of 0, and the
		// loop stops once the sum passes the visible height. Example: with 1000px visible and
		// 120px rows, nine rows reach 1080, the loop breaks, and the height becomes 1000; three
		// rows give 360.
		for (int i4 = 0; i4 < paramListAdapter.getCount(); i4++)
		{
			View localView = paramListAdapter.getView(i4, null, paramListView);

			localView.measure(0, 0);

			i2 += localView.getMeasuredHeight();

			if (i2 > i)
			{
				break;
			}
		}

		localLayoutParams.height = Math.min(i2, i);

		paramListView.setLayoutParams(localLayoutParams);
	}

	/**
	 * Appends without checking for duplicates, so a listener added twice is called twice per tap.
	 */
	public final void addClickListener(View.OnClickListener paramOnClickListener)
	{
		this.clickListeners.add(paramOnClickListener);
	}

	public final void addItemClickListener(AdapterView.OnItemClickListener paramOnItemClickListener)
	{
		this.itemClickListeners.add(paramOnItemClickListener);
	}
}
