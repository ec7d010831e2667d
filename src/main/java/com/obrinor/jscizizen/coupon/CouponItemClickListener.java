/*
 * Turns a tap on a coupon row into a selection. It reads the row at the tapped position from the
 * dialog's adapter, casts it to RowsBean, hands it to the listener and closes the dialog.
 */
package com.obrinor.jscizizen.coupon;

import android.view.View;
import android.widget.AdapterView;

import com.obrinor.jscizizen.net.business.order.coupon.QueryCouponListResult;

class CouponItemClickListener implements AdapterView.OnItemClickListener {

    final CouponListDialog dialog;

    final CouponListDialog.OnCouponSelectedListener listener;

    CouponItemClickListener(CouponListDialog dialog,
                            CouponListDialog.OnCouponSelectedListener listener) {
        this.dialog = dialog;
        this.listener = listener;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
                            long id) {

        QueryCouponListResult.RowsBean result = (QueryCouponListResult.RowsBean) dialog.adapter
                .getItem(position);
        // With a null listener the tap is ignored and the dialog stays open; otherwise the
        // listener runs before dismiss.
        if (listener != null) {
            listener.onCouponSelected(result);

            dialog.dismiss();
        }
    }
}
