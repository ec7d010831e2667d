/*
 * Supplies the content layout for a fragment that builds no views in code; getInstance hands out
 * one shared, lazily created instance, and initContent leaves the inflated layout as it is.
 */
package com.obrinor.jscizizen.new_ui.main.common;

import android.os.Bundle;
import android.view.View;

import com.obrinor.jscizizen.R;
import com.obrinor.justgo.lib.base.BaseFragment;

public class LiveFragment extends BaseFragment {

    private static LiveFragment instance;

    public static LiveFragment getInstance() {
        if (instance == null) {
            instance = new LiveFragment();
        }
        return instance;
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.new_fragment_live;
    }

    @Override
    protected void initContent(View v, Bundle savedInstanceState) {

    }
}
