/*
 * Passes each list item click on to every OnItemClickListener in the owning panel's
 * itemClickListeners, in list order, with the parent, view, position and id unchanged.
 */
package com.unionpay.widget.list;

import android.view.View;
import android.widget.AdapterView;

import java.util.Iterator;

final class ItemClickRelay
  implements AdapterView.OnItemClickListener
{
  final OptionPanel owner;

  ItemClickRelay(OptionPanel optionPanel)
  {
    this.owner = optionPanel;
  }

  @Override
  public final void onItemClick(AdapterView<?> paramAdapterView, View paramView, int paramInt, long paramLong)
  {
    // The list is read at click time, so listeners added after the panel is built still get
    // events.
    Iterator localIterator = this.owner.itemClickListeners.iterator();

    while (localIterator.hasNext())
    {
      AdapterView.OnItemClickListener localOnItemClickListener =
        (AdapterView.OnItemClickListener)localIterator.next();

      localOnItemClickListener.onItemClick(paramAdapterView, paramView, paramInt, paramLong);
    }
  }
}
