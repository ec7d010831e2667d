/*
 * Single-method callback that SwitchButton calls after a click flips its status.
 */
package com.obrinor.justgo.lib.view;

/**
 * 开关被用户点击切换后回调，此时 {@link SwitchButton#getCurrentStatus()} 已是新状态。
 */
public interface OnSwitchListener {
    void onSwitch();
}
