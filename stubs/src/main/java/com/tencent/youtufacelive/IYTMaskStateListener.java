package com.tencent.youtufacelive;

/**
 * Stand-in for the YouTu liveness mask state callback: -1 reset, 0 colours running, 2 done.
 */
public interface IYTMaskStateListener {
    void onStateChanged(int state);
}
