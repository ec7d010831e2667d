package com.umeng.socialize;

/**
 * Stand-in for the Umeng share SDK's share listener, which is not served.
 */
public interface UMShareListener {
}
