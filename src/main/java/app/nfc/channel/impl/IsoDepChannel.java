/*
 * Sends APDUs to a contactless card through the IsoDep technology of the NFC tag carried in an
 * intent, passing connect, transceive and close straight to it.
 */
package app.nfc.channel.impl;

import android.content.Intent;
import android.nfc.NfcAdapter;
import android.nfc.Tag;
import android.nfc.tech.IsoDep;

import java.io.IOException;

public class IsoDepChannel implements ApduChannel {

    private IsoDep isoDep;

    public IsoDepChannel(Intent intent) {
        // IsoDep.get yields null when the tag lacks IsoDep; isOpen then reports false.
        isoDep = IsoDep.get((Tag) intent.getParcelableExtra(NfcAdapter.EXTRA_TAG));
    }


    public static String repeatChar(int repeat, char value) {
        char[] cs = new char[repeat];
        for (int i = 0; i < cs.length; i++) {
            cs[i] = value;
        }
        return new String(cs);
    }

    @Override
    public String getPaddingString() throws Exception {
        // A fixed string of 128 '1' characters; the card is never read.
        return repeatChar(128, '1');
    }

    @Override
    public void disconnect() {
        // Same as closeChannel, because this channel keeps no separate session to release.
        closeChannel();
    }

    @Override
    public boolean isOpen() {
        return (null != isoDep && isoDep.isConnected());
    }

    @Override
    public void connect() throws Exception {
        isoDep.connect();
    }

    @Override
    public void closeChannel() {
        try {
            isoDep.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    @Override
    public byte[] transceive(byte[] commandApdu) throws Exception {
        return isoDep.transceive(commandApdu);
    }

    @Override
    public int getType() {
        return 0;
    }


}
