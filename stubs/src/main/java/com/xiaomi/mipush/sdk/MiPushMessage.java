package com.xiaomi.mipush.sdk;

/**
 * Stand-in for the MiPush SDK's push message, which is not served; no message arrives without the
 * MiPush service.
 */
public class MiPushMessage {
}
