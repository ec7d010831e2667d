/*
 * Orders RadioItem options by ascending index: for items with index 1 and index 3 it returns -1,
 * so index 1 sorts first.
 */
package app.recharge.amount;

import com.obrinor.justgo.lib.view.grid.model.RadioItem;

import java.util.Comparator;

class AmountComparator implements Comparator<RadioItem> {

    final AmountOptions options;

    AmountComparator(AmountOptions options) {
        this.options = options;
    }

    @Override
    public int compare(RadioItem o1, RadioItem o2) {
        return o1.index < o2.index ? -1 : 1;
    }
}
