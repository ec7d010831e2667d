/*
 * Handles the place-order button. It reads the issuer code tagged on the card page shown, checks
 * Bluetooth for the Bluetooth card code, selects the matching issuer service on the ServiceManager
 * singleton, and then asks the activity to place the order. A loading indicator is shown at the
 * start. Every early stop dismisses it, while the placeOrder paths leave it showing.
 */
package com.obrinor.jscizizen.new_ui.main.nfccard;

import android.bluetooth.BluetoothAdapter;
import android.view.View;

import app.common.DebouncedClickListener;
import app.service.bind.ServiceManager;
import wallet.nfc.Logger;
import com.obrinor.jscizizen.issuecard.IssueCardHandler;
import com.obrinor.justgo.lib.widget.CommonDialog;

class OrderPlaceClickListener extends DebouncedClickListener {
   final OpenCardOrderPlaceActivity activity;

   OrderPlaceClickListener(OpenCardOrderPlaceActivity activity) {
      this.activity = activity;
   }

   @Override
   public void onSingleClick(View v) {
      // Any indicator still showing is closed before a new one is shown.
      this.activity.loadingHelper.dismissLoading();
      this.activity.loadingHelper.showLoading("请稍后。。。");
      Logger.info("onclick--->");
      if(this.activity.cardViews != null && this.activity.cardViews.size() != 0) {
         // Each page view in cardViews carries its issuer code as a tag, and the pager's current
         // page decides the branch. A view without a tag throws a NullPointerException on
         // toString.
         String issuerCode = this.activity.cardViews.get(this.activity.cardPager.getCurrentItem()).getTag().toString();
         if("CU-BT-ZQ".equals(issuerCode)) {
            BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
            // getDefaultAdapter returns null on devices without Bluetooth hardware.
            if(adapter == null) {
               this.activity.loadingHelper.dismissLoading();
               this.activity.showToast("设备不支持蓝牙");
               return;
            }
            if(!adapter.isEnabled()) {
               // The cancel button has no listener, and the confirm button opens system Bluetooth
               // settings. No order is placed, so the user taps again after enabling Bluetooth.
               CommonDialog.create(this.activity.loadingHelper.getContext()).setTitleText("提示").setMessageText("蓝牙未开启，请在设置中开启蓝牙").setCancel(true, "取消", (android.view.View.OnClickListener)null).setConfirm(true, "去开启", new BluetoothSettingsClickListener(this)).show();
               this.activity.loadingHelper.dismissLoading();
               return;
            }
         }

         // Select the service for the chosen issuer, then place the order
         if("CT-SWP".equals(issuerCode)) {
            // Without a coupon this branch only closes the loading dialog.
            if(this.activity.hasCoupon) {
               // The service class is set before the loading thread starts, so it is already
               // selected when that work runs.
               ServiceManager.getInstance().setServiceClass(IssueCardHandler.ctccService);
               this.activity.startLoadingThread();
            } else {
               this.activity.loadingHelper.dismissLoading();
            }
         } else if("HW".equals(issuerCode)) {
            ServiceManager.getInstance().setServiceClass(IssueCardHandler.huaweiService);
            this.activity.placeOrder(issuerCode);
         } else if("CM".equals(issuerCode)) {
            ServiceManager.getInstance().setServiceClass(IssueCardHandler.cmccService);
            this.activity.placeOrder(issuerCode);
         } else if("CU-BT-ZQ".equals(issuerCode)) {
            ServiceManager.getInstance().setServiceClass(IssueCardHandler.cuccService);
            this.activity.placeOrder(issuerCode);
         } else if("VO".equals(issuerCode)) {
            ServiceManager.getInstance().setServiceClass(IssueCardHandler.vivoService);
            this.activity.placeOrder(issuerCode);
         } else if("OP".equals(issuerCode)) {
            ServiceManager.getInstance().setServiceClass(IssueCardHandler.oppoService);
            this.activity.placeOrder(issuerCode);
         } else if("TR".equals(issuerCode)) {
            // No service class is set for "TR", so ServiceManager keeps whichever class an earlier
            // tap selected.
            this.activity.showToast("充值预约");
            this.activity.placeOrder(issuerCode);
         } else {
            // An unrecognised issuer code stops here with a toast and no order.
            this.activity.showToast("非法数据");
            this.activity.loadingHelper.dismissLoading();
         }
      } else {
         this.activity.showToast("初始化失败");
         this.activity.loadingHelper.dismissLoading();
      }

   }

   /**
    * Taps that DebouncedClickListener routes here are ignored.
    */
   @Override
   public void onRapidClick(View v) {
   }
}
