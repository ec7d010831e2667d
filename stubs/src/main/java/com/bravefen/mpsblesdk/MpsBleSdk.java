package com.bravefen.mpsblesdk;

import android.bluetooth.BluetoothAdapter;
import android.content.Context;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the BLE SE card SDK (MpsBleSdk), which is not served, and for the Bluetooth card
 * behind it: connect() links to the card at that address (an in-memory {@link TransitCard}, kept
 * per address), verifyStatusOne/verifyStatusTwo open and close its SE channel, and sendApdu hands
 * each command to the card. No radio is used; the Bluetooth adapter must be on to connect.
 */
public class MpsBleSdk {
    private static MpsBleSdk instance;

    private final Map<String, TransitCard> cards = new HashMap<>();
    private TransitCard card;
    private boolean seOpen;

    public static synchronized MpsBleSdk getInstance() {
        if (instance == null) {
            instance = new MpsBleSdk();
        }
        return instance;
    }

    public void init(Context context) {
    }

    public synchronized void connect(String address, DeviceCallback callback) {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        boolean ok = adapter != null && adapter.isEnabled() && BluetoothAdapter.checkBluetoothAddress(address);
        if (ok) {
            card = cards.get(address);
            if (card == null) {
                long serial = Long.parseLong(address.replace(":", ""), 16) % 100000000000L;
                card = new TransitCard("31048300" + String.format("%011d", serial), "3201");
                cards.put(address, card);
            }
        }
        callback.onConnectionChanged(ok);
    }

    public synchronized boolean isConnected() {
        return card != null;
    }

    public synchronized boolean verifyStatusOne() {
        seOpen = card != null;
        return seOpen;
    }

    public synchronized boolean verifyStatusTwo() {
        seOpen = false;
        return card != null;
    }

    public synchronized void disconnect() {
        card = null;
        seOpen = false;
    }

    /**
     * Returns the card's reply in hex, status word included; "6985" while the SE channel is shut.
     */
    public synchronized String sendApdu(byte[] apdu) {
        if (!seOpen) {
            return "6985";
        }
        return card.transmit(ByteUtils.bytesToHex(apdu));
    }
}
