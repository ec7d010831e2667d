package com.umeng.message;

import android.app.Service;

/**
 * Stand-in for the Umeng push SDK's base of a custom push service, which is not served.
 */
public abstract class UmengMessageService extends Service {
}
