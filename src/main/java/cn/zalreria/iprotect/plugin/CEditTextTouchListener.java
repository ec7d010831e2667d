package cn.zalreria.iprotect.plugin;

import android.text.InputType;
import android.view.MotionEvent;
import android.view.View;

class CEditTextTouchListener implements View.OnTouchListener {

    final CEditText editText;

    CEditTextTouchListener(CEditText edit) {
        editText = edit;
    }

    /**
     * Lets the edit text handle the touch while its input type is cleared,
     * so the system soft keyboard is not brought up, then restores the type.
     * @param v View
     * @param ev MotionEvent
     * @return boolean value
     */
    public boolean onTouch(View v, MotionEvent ev) {
        int input = editText.getInputType();  // backup the input type
        editText.setInputType(InputType.TYPE_NULL); // disable soft input
        editText.onTouchEvent(ev);             // let the edit text handle the touch
        editText.setInputType(input); // restore input type
        // Returning true stops other listeners and default handling from seeing the touch.
        return true;  // consume touch event
    }

}
