/*
 * Lists Bluetooth devices, one row per device showing its name and hardware address; the devices
 * are added through the base list adapter.
 */
package com.obrinor.jscizizen.adapter;

import android.bluetooth.BluetoothDevice;
import android.widget.TextView;

import com.obrinor.jscizizen.R;
import app.ui.adapter.BaseListAdapter;
import app.ui.adapter.ViewHolder;
import lib.base.ActionContext;

/**
 * 蓝牙设备列表数据适配器
 *
 */
public class BluetoothDeviceAdapter extends BaseListAdapter<BluetoothDevice>{
	
	
	public BluetoothDeviceAdapter(ActionContext context) {
		super(context);
	}

	/**
	 * @see BaseListAdapter#getLayoutId()
	 */
	@Override
	protected int getLayoutId(){
		return R.layout.item_select_bt_device;
	}
	
	/**
	 * @see BaseListAdapter#bindView(Object, ViewHolder)
	 */
	@Override
	protected void bindView(BluetoothDevice device, ViewHolder holder){
		TextView tv_device_name = holder.findView(R.id.bt_device_name);
		TextView tv_device_addr = holder.findView(R.id.bt_device_addr);
		// The name can be null for a device whose name is not known; setText then shows an empty
		// line while the address still shows.
		tv_device_name.setText(device.getName());
		tv_device_addr.setText(device.getAddress());
	}
}
