/*
 * Links UseRecordCouponFragment's list to its adapter. The tapped position i is passed on
 * unchanged, so it must match the adapter's own item index.
 */
package com.obrinor.jscizizen.new_ui.mine.coupon.fragment;

import android.view.View;
import android.widget.AdapterView;

/**
 * Tapping a used-coupon row toggles the rules section of that position in the fragment's adapter.
 */
class UsedCouponItemClickListener implements AdapterView.OnItemClickListener {

    final UseRecordCouponFragment fragment;

    UsedCouponItemClickListener(UseRecordCouponFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        fragment.adapter.toggleRulesVisibility(i);
    }
}
