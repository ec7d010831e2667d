/*
 * Holds four preset recharge amount options in a list and lets callers find the default choice and
 * sort the options by index.
 */
package app.recharge.amount;

import android.os.Build;

import com.obrinor.justgo.lib.view.grid.model.RadioItem;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

public class AmountOptions extends ArrayList<RadioItem> {


    private Comparator comparator = new AmountComparator(this);

    public AmountOptions() {

        this.add(new RadioItem("20", 1, 2000, "", false));
        this.add(new RadioItem("50", 2, 5000, "", false));
        this.add(new RadioItem("100", 3, 10000, "", true));
        this.add(new RadioItem("200", 4, 20000, "", false));
    }


    /**
     * 找到默认的充值金额选项
     */
    public RadioItem findDefault() {
        for (RadioItem option : this) {
            if (option.checked) {
                return option;
            }
        }
        // Falls back to the third entry in the current order when no item is checked, and throws
        // if fewer than three items remain.
        return get(2);
    }

    /**
     * Despite its name, sorts by each item's index; List.sort needs API level 24 (N), so older
     * devices use Collections.sort instead.
     */
    public void sortByAmount() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            this.sort(comparator);
        } else {
            Collections.sort(this, comparator);
        }
    }
}
