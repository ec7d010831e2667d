/*
 * Clear button handler for the nickname field: empties it and puts focus back on it so typing can
 * resume.
 */
package com.obrinor.jscizizen.new_ui.mine.personinformation.modifyname;

import android.view.View;

class ClearNameListener implements View.OnClickListener {
    final ModifyNameActivity activity;

    ClearNameListener(ModifyNameActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // Clearing fires NameTextWatcher, which disables the finish button for empty text.
        activity.nameEdit.getText().clear();
        activity.nameEdit.requestFocus();
    }
}
