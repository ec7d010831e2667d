/*
 * Closes the PhotoPickerDialog on click; it takes no photo and calls no callback.
 */
package com.obrinor.justgo.lib.widget;

import android.view.View;

class DismissClickListener implements View.OnClickListener{

    final PhotoPickerDialog dialog;

    DismissClickListener(PhotoPickerDialog dialog) {
        this.dialog=dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }

}
