/*
 * Passes one click on to every View.OnClickListener in the owning adapter's listeners list, in
 * list order. The list is read again on each click, so listeners added later are included.
 */
package com.unionpay.widget.list;

import android.view.View;

import java.util.Iterator;

final class AdapterClickRelay
  implements View.OnClickListener
{
  final OptionListAdapter owner;

  AdapterClickRelay(OptionListAdapter optionListAdapter)
  {
    this.owner = optionListAdapter;
  }

  @Override
  public final void onClick(View paramView)
  {
    Iterator localIterator = this.owner.listeners.iterator();

    while (localIterator.hasNext())
    {
      View.OnClickListener localOnClickListener =
        (View.OnClickListener)localIterator.next();

      localOnClickListener.onClick(paramView);
    }
  }
}
