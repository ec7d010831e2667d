package com.umeng.message;

/**
 * Stand-in for the Umeng push SDK's message handler, which is not served; no message arrives
 * without the push cloud.
 */
public class UmengMessageHandler {
}
