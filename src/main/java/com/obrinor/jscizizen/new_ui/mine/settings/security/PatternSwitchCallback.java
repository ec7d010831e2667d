/*
 * Applies the result of a gesture switch request to SecurityActivity. On success the switch takes
 * the requested flag. On failure or a server error it takes the opposite state. Either way
 * refreshGestureSwitch then updates the widget, the gesture row and UserPrefs.
 */
package com.obrinor.jscizizen.new_ui.mine.settings.security;

import com.obrinor.jscizizen.net.base.callback.ErrorCodeActionRequestCallback;

class PatternSwitchCallback extends ErrorCodeActionRequestCallback<Object> {
    private final SecurityActivity activity;
    private final int flag;

    PatternSwitchCallback(SecurityActivity activity, int flag) {
        this.activity = activity;
        this.flag = flag;
    }

    @Override
    public void onFailure(String message, Exception exception) {
        // Failure reverts the state: flag 0 (turning off) restores 1, and any other flag restores
        // 0.
        if (flag == 0) {
            activity.switchStatus = 1;
        } else {
            activity.switchStatus = 0;
        }
        activity.refreshGestureSwitch();
    }

    @Override
    public void onServerReturnError(int errorCode, String errorMsg) {
        if (flag == 0) {
            activity.switchStatus = 1;
        } else {
            activity.switchStatus = 0;
        }
        activity.refreshGestureSwitch();
    }

    @Override
    public void onSuccess(Object result) {
        // Success adopts the requested state, for example 1 after turning on.
        activity.switchStatus = flag;
        activity.refreshGestureSwitch();
    }
}
