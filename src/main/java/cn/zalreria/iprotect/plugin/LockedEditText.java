/*
 * Text field that never brings up the system soft keyboard on focus and ignores all touches. Input
 * therefore comes only from code that sets its text. When it loses focus it asks the input method
 * manager to show the soft keyboard for this view.
 */
package cn.zalreria.iprotect.plugin;

import android.content.Context;
import android.graphics.Rect;
import android.view.MotionEvent;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

public class LockedEditText extends EditText
{
    private Context context;

    public LockedEditText(Context context) {
        super(context);
        this.context = context;
    }

    public void onFocusChanged(boolean focused, int direction, Rect previouslyFocusedRect) {
        if (focused) {
            ((InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(getWindowToken(), 0);
        } else {
            ((InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE)).showSoftInput(this, 0);
        }
    }

    public void setHighlightColor(int color) {
        super.setHighlightColor(color);
    }

    /**
     * Returning false means the view is not editable by default.
     */
    public boolean getDefaultEditable() {
        return false;
    }

    /**
     * Consumes every touch without passing it to EditText, so the cursor cannot be placed and text
     * cannot be selected by hand.
     */
    public boolean onTouchEvent(MotionEvent event) {
        return true;
    }

}
