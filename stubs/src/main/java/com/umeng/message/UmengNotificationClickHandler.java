package com.umeng.message;

/**
 * Stand-in for the Umeng push SDK's notification click handler, which is not served; no
 * notification arrives without the push cloud.
 */
public class UmengNotificationClickHandler {
}
