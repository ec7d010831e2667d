/*
 * Shows a dialog that scans for BLE devices, lists those whose names pass a prefix filter, and
 * connects to and binds the one the user taps. BluetoothScanCallback fills devices and the
 * adapter. DeviceItemClickListener, DeviceConnectCallback and NotSelectClickListener post numbered
 * messages to a lazily created MessageHandler, and DispatchMessageRunnable acts on them on the
 * activity's UI thread. A successful connect leads to message 996 (bind) and then 998, which hides
 * loading and dismisses; dismissing stops the scan.
 */
package com.obrinor.justgo.lib.widget;

import android.app.Dialog;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.le.ScanCallback;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ListView;

import com.obrinor.jscizizen.R;
import com.obrinor.jscizizen.adapter.BluetoothDeviceAdapter;

import sdk.core.ui.base.BaseCoreActivity;
import lib.base.ActionContext;
import app.ble.scan.BleScanner;
import wallet.nfc.Logger;

import java.util.ArrayList;
import java.util.List;

public class BluetoothDeviceDialog extends Dialog {
  private ListView deviceList;
  
  /**
   * Holds the devices shown in the list, in the order found. DeviceItemClickListener's clicked
   * position is used as an index into this list, so it must stay in step with the adapter.
   */
  List<BluetoothDevice> devices = new ArrayList<>();
  
  /**
   * These are the four message codes. The other classes send the same values as literals: 999
   * refresh, 998 dismiss, 997 connect, 996 bind.
   */
  private static final int MSG_REFRESH = 999;
  
  private static final int MSG_DISMISS = 998;
  
  private static final int MSG_CONNECT = 997;
  
  private static final int MSG_BIND = 996;
  
  private Handler handler = null;
  
  BluetoothDeviceAdapter adapter;
  
  private ScanCallback scanCallback = new BluetoothScanCallback(this);
  
  Context context;
  
  private BaseCoreActivity activity;
  
  ActionContext bluetoothHelper;
  
  ConnectFinishListener listener;
  
  public interface ConnectFinishListener {
    void onFinished();
  }

  @Override
  public void dismiss() {
    // The list is cleared and scanning stopped before closing, so the scan callback stops adding
    // devices to a dialog that is gone.
    this.devices.clear();
    BleScanner.getInstance(this.context).stopScan(this.scanCallback);
    super.dismiss();
  }

  public BluetoothDeviceDialog(BaseCoreActivity activity, Context context, ActionContext bluetoothHelper, ConnectFinishListener listener) {
    super(context, R.style.style_common_dialog);
    this.activity = activity;
    this.context = context;
    this.bluetoothHelper = bluetoothHelper;
    this.listener = listener;
    initView();
  }

  public BluetoothDeviceDialog(Context context, int theme) {
    super(context, theme);
    this.context = context;
    initView();
  }

  private void initView() {
    View view = LayoutInflater.from(this.context).inflate(R.layout.select_bt_device_dialog, null);
    setContentView(view);
    this.deviceList = (ListView) view.findViewById(R.id.show_bt_devices);
    view.findViewById(R.id.not_select_bt_device).setOnClickListener(new NotSelectClickListener(this));
    this.adapter = new BluetoothDeviceAdapter(this.bluetoothHelper);
    this.deviceList.setAdapter(this.adapter);
    this.deviceList.setOnItemClickListener(new DeviceItemClickListener(this));
    // Scanning begins as soon as the view is built, that is, during construction.
    startScan();
  }

  private void startScan() {
    this.devices.clear();
    BleScanner.getInstance(this.context).startScan(this.scanCallback);
  }

  /**
   * Creates the handler on first use, bound to the main looper, so messages sent from scan or BLE
   * callbacks are processed there.
   */
  final Handler getHandler() {
    if (this.handler == null)
      this.handler = new MessageHandler(this, this.context.getMainLooper()); 
    return this.handler;
  }


  /**
   * Every message from MessageHandler is re-posted to the activity's UI thread and carried out by
   * DispatchMessageRunnable.
   */
  void handleMessage(Message message) {
    this.activity.runOnUiThread(new DispatchMessageRunnable(this, message));
  }

  void connectDevice(BluetoothDevice device) {
    // Only devices named with one of the two prefixes are queried. Anything else, or an exception
    // while starting the query, sends 998 to hide loading and close the dialog.
    if (!TextUtils.isEmpty(device.getName()) && (device.getName().startsWith("__MPS_") || device.getName().startsWith("JSYKT_")))
      try {
        Logger.info("start connect to device : " + device.getName() + ", addr:" + device.getAddress());
        // The result arrives in DeviceConnectCallback, which keeps the device so it can store its
        // name and address.
        BleScanner.getInstance(this.bluetoothHelper.getContext()).queryDevice(device.getAddress(), new DeviceConnectCallback(this, device));
        return;
      } catch (Exception exception) {
        exception.printStackTrace();
        getHandler().sendEmptyMessage(998);
        return;
      }  
    getHandler().sendEmptyMessage(998);
  }
}
