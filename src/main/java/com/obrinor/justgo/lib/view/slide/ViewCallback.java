/*
 * Callback interface that passes a View to its implementer through onViewReady.
 */
package com.obrinor.justgo.lib.view.slide;

import android.view.View;

public interface ViewCallback {
    void onViewReady(View view);
}
