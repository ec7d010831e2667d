/*
 * Robolectric tests of binding a Bluetooth transit card from the NFC card home. The class binds
 * real services for its whole run and unbinds them afterwards. Each test switches the shadow
 * adapter on and starts logged in, then disconnects the card SDK when done. scanFinds feeds one
 * scan result, with a fixed address and a chosen name, to every registered LE scan callback, so
 * the dialog's own device filter decides what is listed. A bind writes a btCards record in the
 * store, and My cards then opens with its Bluetooth row hidden.
 */
package com.obrinor.jscizizen.new_ui.mine.cards.toolcards;

import static com.obrinor.jscizizen.AppHarness.backend;
import static com.obrinor.jscizizen.AppHarness.nextStarted;
import static com.obrinor.jscizizen.AppHarness.open;
import static com.obrinor.jscizizen.AppHarness.settle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanResult;
import android.bluetooth.le.ScanSettings;
import android.widget.ListView;

import com.bravefen.mpsblesdk.MpsBleSdk;
import com.obrinor.jscizizen.CardSteps;
import com.obrinor.jscizizen.R;
import com.obrinor.jscizizen.new_ui.main.JsyktMainActivity;
import com.obrinor.jscizizen.new_ui.main.nfccard.MyNFCCardActivity;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * The Bluetooth transit card: found by the scan, connected and bound to the account; My cards does
 * not read it.
 */
@RunWith(RobolectricTestRunner.class)
public class BluetoothCardTest {
    /**
     * The fixed MAC of the remote device; the bound record must carry it.
     */
    private static final String ADDRESS = "00:11:22:33:44:55";

    private JsyktMainActivity main;

    @BeforeClass
    public static void start() {
        backend();
        // Paired with end(), which turns it off again after the last test.
        CardSteps.bindRealServices(true);
    }

    @AfterClass
    public static void end() {
        CardSteps.bindRealServices(false);
    }

    @Before
    public void bluetoothOn() throws Exception {
        // Bluetooth is on before the main screen starts; the off case switches it off again inside
        // its own test, after login.
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        main = CardSteps.startLoggedIn();
    }

    @After
    public void destroy() {
        // Disconnects through the SDK's getInstance after every test, so no connection is carried
        // into the next one.
        MpsBleSdk.getInstance().disconnect();
    }

    /** Home's NFC card entry with no card yet: My cards hands on to the NFC card home. */
    private Activity nfcCardHome() throws Exception {
        // Two starts follow the click: My cards first, then the NFC card home it hands on to,
        // which may take up to five seconds.
        main.findViewById(R.id.ll_nfc_card).performClick();
        open(nextStarted(3000));
        Activity home = open(nextStarted(5000));
        assertEquals(MyNFCCardActivity.class, home.getClass());
        return home;
    }

    /** The scan dialog sees a device with this name (the way the scanner reports one). */
    private static Dialog scanFinds(String name) {
        // The first settle lets the scan dialog show and register its scan callback before a
        // result is fed in; the second lets the list update.
        settle(300);
        Dialog dialog = ShadowDialog.getLatestDialog();
        BluetoothDevice device = BluetoothAdapter.getDefaultAdapter().getRemoteDevice(ADDRESS);
        shadowOf(device).setName(name);
        for (ScanCallback callback : shadowOf(BluetoothAdapter.getDefaultAdapter().getBluetoothLeScanner()).getScanCallbacks()) {
            // The same result goes to every callback registered with the shadow LE scanner, with
            // RSSI -50 and no scan record.
            callback.onScanResult(ScanSettings.CALLBACK_TYPE_ALL_MATCHES, new ScanResult(device, null, -50, 0));
        }
        settle(300);
        return dialog;
    }

    @Test
    public void bindsCard() throws Exception {
        nfcCardHome().findViewById(R.id.tv_bind_bluetooth_card).performClick();
        ListView devices = scanFinds("JSYKT_01").findViewById(R.id.show_bt_devices);
        // The JSYKT_01 device is listed exactly once; clicking its row connects to it and binds
        // it.
        assertEquals(1, devices.getAdapter().getCount());
        devices.performItemClick(devices.getAdapter().getView(0, null, devices), 0, 0);
        settle(500);
        // The bind is stored under member code M000000001, with the scanned name and address.
        assertEquals("JSYKT_01", backend().store.btCards.get("M000000001").get("bluetoothName").getAsString());
        assertEquals(ADDRESS, backend().store.btCards.get("M000000001").get("mac").getAsString());

        // My cards follows; it does not read the Bluetooth card (IssueCardHandler.stopBluetoothCard)
        Activity cards = open(nextStarted(3000));
        // My cards is opened and settled, and its Bluetooth row stays hidden even after the bind.
        settle(1000);
        assertEquals(android.view.View.GONE, cards.findViewById(R.id.rl_bt_card).getVisibility());
    }

    @Test
    public void otherDevicesAreNotListed() throws Exception {
        nfcCardHome().findViewById(R.id.tv_bind_bluetooth_card).performClick();
        ListView devices = scanFinds("Headset").findViewById(R.id.show_bt_devices);
        // A device named Headset reaches the same callbacks, but the dialog lists nothing.
        assertEquals(0, devices.getAdapter().getCount());
    }

    @Test
    public void bluetoothOffAsksToSwitchItOn() throws Exception {
        // Switched off after setup, so login ran with Bluetooth on; the bind button then only
        // shows a toast, and no device dialog is showing.
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(false);
        nfcCardHome().findViewById(R.id.tv_bind_bluetooth_card).performClick();
        assertEquals("请打开蓝牙开关", ShadowToast.getTextOfLatestToast());
        assertFalse(ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(R.id.show_bt_devices) != null);
    }
}
