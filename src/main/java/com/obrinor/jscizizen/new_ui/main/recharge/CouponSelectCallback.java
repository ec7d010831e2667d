/*
 * Receives the coupon chosen in the coupon list dialog. For coupons of source "2" it asks the
 * activity to check that coupon against the card given when this callback was built.
 */
package com.obrinor.jscizizen.new_ui.main.recharge;

import com.obrinor.jscizizen.coupon.CouponListDialog;
import com.obrinor.jscizizen.net.business.order.coupon.QueryCouponListResult;
import com.obrinor.justgo.nfc.entity.TsmCard;
import wallet.nfc.Logger;

/**
 * 选择优惠券回调
 */
class CouponSelectCallback implements CouponListDialog.OnCouponSelectedListener {

    final RechargeActivity activity;
    final TsmCard card;

    CouponSelectCallback(RechargeActivity activity, TsmCard card) {
        this.activity = activity;
        this.card = card;
    }

    @Override
    public void onCouponSelected(QueryCouponListResult.RowsBean rowsBean) {
        // A null selection is only logged.
        if (rowsBean != null) {
            Logger.debug("选择的优惠券---->" + rowsBean.getCouponCode());
            String source = rowsBean.getSource();
            // Source "1" takes no action in this method, and any other value besides "2" is
            // ignored as well.
            if ("1".equals(source)) {
            } else if ("2".equals(source)) {
                activity.checkCoupon(card, rowsBean);
            }
        } else {
            Logger.debug("选择的优惠券---->null");
        }
    }
}
