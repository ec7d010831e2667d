/*
 * Handles the reply of the outside-order status query made through OrderStatusTask. Statuses "202"
 * and "302" go on to open the NFC card with the returned product type and order id. Any other
 * status counts as a failed payment and opens the recharge result screen. A failed query opens the
 * order list instead. Each path closes the loading indicator first, and all but the card-opening
 * path finish the activity.
 */
package com.obrinor.jscizizen.new_ui.main.nfccard;

import android.content.Intent;

import wallet.nfc.Logger;
import com.obrinor.jscizizen.net.base.callback.ErrorCodeActionRequestCallback;
import com.obrinor.jscizizen.net.business.order.create.QueryOutsideOrderStatusResult;
import com.obrinor.jscizizen.new_ui.main.recharge.RechargResultActivity;
import com.obrinor.jscizizen.new_ui.mine.order.MyOrderActivity;

class OrderStatusCallback extends ErrorCodeActionRequestCallback<QueryOutsideOrderStatusResult> {
   final OrderStatusTask owner;

   OrderStatusCallback(OrderStatusTask owner) {
      this.owner = owner;
   }

   @Override
   public void onSuccess(QueryOutsideOrderStatusResult result) {
      this.owner.activity.dismissLoading();
      // Expects a non-null result, since getStatus is called on it directly.
      if(!"202".equals(result.getStatus()) && !"302".equals(result.getStatus())) {
         this.owner.activity.showToast("支付失败");
         Intent intent = new Intent(this.owner.activity.getContext(), RechargResultActivity.class);
         Logger.info("orderID", result.getMainOrderId());
         // The recharge result screen receives the order id together with a fixed resultType of 0.
         intent.putExtra("orderId", result.getMainOrderId());
         intent.putExtra("resultType", 0);
         this.owner.activity.startActivity(intent);
         this.owner.activity.finish();
      } else {
         this.owner.activity.openNfcCard(result.getProductType(), result.getMainOrderId());
      }

   }

   @Override
   public void onFailure(String s, Exception e) {
      this.owner.activity.dismissLoading();
      this.owner.activity.showToast("获取订单状态失败");
      Intent intent = new Intent(this.owner.activity.getContext(), MyOrderActivity.class);
      this.owner.activity.startActivity(intent);
      this.owner.activity.finish();
   }

   /**
    * Server errors are handled exactly like transport failures: the same toast, then the order
    * list.
    */
   @Override
   public void onServerReturnError(int errorCode, String errorMsg) {
      this.owner.activity.dismissLoading();
      this.owner.activity.showToast("获取订单状态失败");
      Intent intent = new Intent(this.owner.activity.getContext(), MyOrderActivity.class);
      this.owner.activity.startActivity(intent);
      this.owner.activity.finish();
   }
}
