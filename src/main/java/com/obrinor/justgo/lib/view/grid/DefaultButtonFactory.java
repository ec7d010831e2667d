/*
 * Fallback ButtonFactory that GridRadioGroup uses when no handler is set; it builds a plain
 * GridRadioButton each time it is called.
 */
package com.obrinor.justgo.lib.view.grid;

import android.content.Context;

import com.obrinor.justgo.lib.view.grid.button.GridRadioButton;

/**
 * 默认按钮工厂，用于创建 GridRadioButton
 */
class DefaultButtonFactory implements GridRadioGroup.ButtonFactory {

    final GridRadioGroup grid;

    DefaultButtonFactory(GridRadioGroup grid) {
        this.grid = grid;
    }

    @Override
    public GridRadioButton createButton(Context context) {
        return new GridRadioButton(context);
    }
}
