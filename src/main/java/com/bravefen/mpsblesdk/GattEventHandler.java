/*
 * Receives GATT events for one connection and writes their effects into the owning MpsBleSdk's
 * shared fields. A successful connect waits two seconds, informs the listener and starts service
 * discovery. onServicesDiscovered then has the owner find its characteristics and calls notify on
 * connectLock to wake a thread waiting for the connection. A disconnect clears the connection
 * state and closes the GATT. Incoming notifications are counted and buffered in receivedPackets.
 */
package com.bravefen.mpsblesdk;

import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothProfile;
import android.util.Log;

/**
 * 根据服务返回重写方法 拼接返回数据
 */
class GattEventHandler extends BluetoothGattCallback {

  /**
   * Every callback reads and writes this object's fields, so they share state with the owner's
   * other threads.
   */
  final MpsBleSdk owner;

  GattEventHandler(MpsBleSdk owner) {
    this.owner = owner;
  }

  @Override
  public void onCharacteristicChanged(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic) {
    super.onCharacteristicChanged(gatt, characteristic);
    Log.e("MPSBLESDK", "===change===" + HexUtil.toHexString(characteristic.getValue()));
    String response = HexUtil.toHexString(characteristic.getValue());
    // Takes the first hex character, the high nibble of the first byte, as the number of packets
    // the device will send, e.g. a first byte 0x3A means 3.
    String responseNumStr = response.substring(0, 1);
    owner.expectedPacketCount = Integer.parseInt(responseNumStr, 16);
    Log.i("MPSBLESDK", "设备回复的条数：" + owner.expectedPacketCount + "-->" + response);
    // Packets whose hex starts with "1015" update the count but are not buffered.
    if (!response.startsWith("1015")) {
      owner.receivedPackets.add(characteristic.getValue());
    }
    Log.e("MPSBLESDK", "resonseBytes size = " + owner.receivedPackets.size());
  }

  @Override
  public void onCharacteristicRead(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic,
                                   int status) {
    super.onCharacteristicRead(gatt, characteristic, status);
    Log.e("MPSBLESDK", "===read===" + HexUtil.toHexString(characteristic.getValue()));
  }

  @Override
  public void onCharacteristicWrite(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic,
                                    int status) {
    super.onCharacteristicWrite(gatt, characteristic, status);
    Log.i("onCharacteristicWriteL:", "onCharacteristicWrite执行" + status);
    if (status == BluetoothGatt.GATT_SUCCESS) {
      Log.i("MPSBLESDK",
              "发送成功的指令：" + HexUtil.toHexString(characteristic.getValue()));
    } else {
      Log.e("MPSBLESDK", "返回的状态码：" + status);
    }
  }

  @Override
  public void onConnectionStateChange(BluetoothGatt gatt, int status, int newState) {
    // Runs for every state change, so a successful connect or a disconnect also reports onResult a
    // second time below.
    owner.connectListener.onResult(String.valueOf(newState), String.valueOf(status));
    Log.i("MPSBLESDK", "连接状态值：" + newState
            + "-----服务状态值：" + status
    );
    //状态码不一样执行的操作不一样。
    switch (newState) {
      case BluetoothProfile.STATE_CONNECTED: {
        // A connected state with a failing status counts as a failed connect. A waiting thread is
        // woken only while reconnecting, and then the GATT is closed.
        if (status != BluetoothGatt.GATT_SUCCESS) {
          Log.i("MPSBLESDK",
                  "服务状态值：" + status);

          if (owner.reconnecting) {
            // notify must be called while holding connectLock's monitor, or it throws
            // IllegalMonitorStateException.
            synchronized (owner.connectLock) {
              if (!owner.connected) {
                Log.d("MPSBLESDK", "与SE 蓝牙卡断开连接:" + (System.currentTimeMillis() - owner.connectStartTime));
              }
              owner.connectLock.notify();
            }
            owner.reconnecting = false;
          }

          owner.closeGatt();
        } else {
          owner.connected = true;

          // 稍等片刻再发现服务
          try {
            // The sleep runs on the thread delivering this callback, so it is blocked for those
            // two seconds.
            Thread.sleep(2000);
          } catch (InterruptedException e) {
            e.printStackTrace();
          }
          owner.connectListener.onConnectionChanged(true);
          owner.connectListener.onResult(String.valueOf(newState), String.valueOf(status));
          Log.i("MPSBLESDK",
                  "发现服务:" + owner.gatt.discoverServices());
        }
        break;
      }
      case BluetoothProfile.STATE_DISCONNECTED: {
        owner.connectListener.onConnectionChanged(false);
        owner.connectListener.onResult(String.valueOf(newState), String.valueOf(status));
        owner.connected = false;
        // Clears the characteristics, buffered packets and expected count so a later connection
        // does not reuse this one's data.
        owner.writeCharacteristic = null;
        owner.notifyCharacteristic = null;
        owner.receivedPackets.clear();
        owner.expectedPacketCount = 0;
        Log.i("MPSBLESDK",
                "Disconnected from GATT server:" + owner.connected);

        if (owner.reconnecting) {
          synchronized (owner.connectLock) {
            if (!owner.connected) {
              Log.d("MPSBLESDK", "与SE 蓝牙卡断开连接:" + (System.currentTimeMillis() - owner.connectStartTime));
            }
            owner.connectLock.notify();
          }
          owner.reconnecting = false;
        }
        owner.closeGatt();
        break;
      }
      default: {
        break;
      }
    }
  }

  @Override
  public void onServicesDiscovered(BluetoothGatt gatt, int status) {
    // connected is set only after discoverCharacteristics returns, so a woken waiter sees the
    // characteristics already looked up.
    if (status == BluetoothGatt.GATT_SUCCESS) {
      Log.d("MPSBLESDK", "onServicesDiscovered方法开始执行");
      owner.discoverCharacteristics(gatt);
      owner.connected = true;
    } else {
      Log.e("MPSBLESDK", "ERROR onServicesDiscovered received:" + status);
      owner.connected = false;
    }
    // Notifies even on failure, so the waiting thread wakes and reads connected as false.
    synchronized (owner.connectLock) {
      if (owner.connected) {
        Log.d("MPSBLESDK", "与SE 蓝牙卡连接成功了:" + (System.currentTimeMillis() - owner.connectStartTime));
      }
      owner.connectLock.notify();
    }
  }

}
