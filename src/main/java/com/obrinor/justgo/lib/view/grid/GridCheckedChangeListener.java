/*
 * Turns RadioGroup's checked-change event into GridRadioGroup's item callback, handing over the
 * RadioItem stored as the checked button's tag.
 */
package com.obrinor.justgo.lib.view.grid;

import android.widget.RadioGroup;

import com.obrinor.justgo.lib.view.grid.button.GridRadioButton;
import com.obrinor.justgo.lib.view.grid.model.RadioItem;

/**
 * 选中改变监听，通知使用者 onItemChecked
 */
class GridCheckedChangeListener implements RadioGroup.OnCheckedChangeListener {

    final GridRadioGroup grid;

    GridCheckedChangeListener(GridRadioGroup grid) {
        this.grid = grid;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // Nothing is reported without a listener or without children, and nothing is reported when
        // no button is found for the checked id.
        if (grid.onGridRadioCheckListener != null && grid.getChildCount() != 0) {
            GridRadioButton checked = (GridRadioButton) group.findViewById(group.getCheckedRadioButtonId());
            if (checked != null) {
                grid.onGridRadioCheckListener.onItemChecked((RadioItem) checked.getTag());
            }
        }
    }
}
