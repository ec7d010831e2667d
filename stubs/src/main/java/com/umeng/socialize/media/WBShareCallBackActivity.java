package com.umeng.socialize.media;

import android.app.Activity;

/**
 * Stand-in for the Umeng share SDK, which is not served: the screen the Weibo app calls back
 * after a share. Sharing is not rebuilt here, so it only closes itself.
 */
public class WBShareCallBackActivity extends Activity {
    @Override
    protected void onResume() {
        super.onResume();
        finish();
    }
}
