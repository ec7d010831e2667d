/*
 * Passes a tap on the panel's outside area on to every listener in the owning panel's
 * clickListeners, in list order. The list is read at click time, so later additions are included.
 */
package com.unionpay.widget.list;

import android.view.View;

import java.util.Iterator;

final class PanelClickRelay
  implements View.OnClickListener
{
  final OptionPanel owner;

  PanelClickRelay(OptionPanel optionPanel)
  {
    this.owner = optionPanel;
  }

  @Override
  public final void onClick(View paramView)
  {
    Iterator localIterator = this.owner.clickListeners.iterator();

    while (localIterator.hasNext())
    {
      View.OnClickListener localOnClickListener =
        (View.OnClickListener)localIterator.next();

      localOnClickListener.onClick(paramView);
    }
  }
}
