/*
 * Sends APDUs through an OMAPI session opened on a reader supplied by SeService. connect must run
 * first, since every other method uses the session. A command recognised as select opens a fresh
 * logical channel for its AID, and later commands go to that channel until the next select or
 * closeChannel.
 */
package app.nfc.channel.impl;

import android.text.TextUtils;

import android.se.omapi.Channel;
import android.se.omapi.Reader;
import android.se.omapi.Session;

import omapi.client.SeService;

import java.util.Arrays;

import wallet.nfc.HexUtils;

public class SeSessionChannel implements ApduChannel {

    static final byte[] EMPTY_AID = new byte[]{};
    static final byte[] EMPTY_COMMAND = new byte[]{};

    private Session session;
    private Channel logicalChannel;
    private SeService readerProvider;

    public SeSessionChannel(SeService readerProvider) {
        this.readerProvider = readerProvider;
    }

    private transient String cachedInfo ;

    @Override
    public String getPaddingString() throws Exception {
        // The value is cached after the first read; an empty result is not cached, so the card is
        // read again next time.
        if (!TextUtils.isEmpty(cachedInfo)) return cachedInfo;
        Channel logicalChannel = session.openBasicChannel(EMPTY_AID);
        try {
            byte[] bs = logicalChannel.transmit(EMPTY_COMMAND);
            // Keeps the hex of a sub-range of the response that starts at byte offset 3, with a
            // bound computed from the length minus 5.
            cachedInfo = HexUtils.subBytesToHex(bs, 3, bs.length - 5);
            return cachedInfo;
        } finally {
            if (logicalChannel != null) {
                logicalChannel.close();
            }
        }
    }

    @Override
    public void closeChannel() {
        if (logicalChannel != null) {
            logicalChannel.close();
        }
        logicalChannel = null;
    }

    @Override
    public void disconnect() {
        closeChannel();
        if (session != null)
            session.close();
        session = null;
        readerProvider.shutdown();
    }

    @Override
    public boolean isOpen() {
        return session!=null&&!session.isClosed();
    }

    @Override
    public void connect() throws Exception {
        // An open session is reused; otherwise any leftover logical channel is closed before a new
        // session is sought.
        if (session!=null&&!session.isClosed()) return;
        closeChannel();
        for(Reader f:readerProvider.getReaders()){
            int i = f.getName().indexOf("");
            if(i >= 0) {
                session = f.openSession();
                return;
            }
        }
        // Reached only when no reader passes the name check.
        throw new Exception("not support");
    }


    private boolean isSelectCommand(byte[] cmd) {
        // Commands of four bytes or fewer cannot carry an AID, so they are never treated as
        // select.
        if (cmd.length <= 4)
            return  false;
        byte[] firstFour_cmd = Arrays.copyOfRange(cmd, 0, 4);
        byte[] select = new byte[]{};
        if (Arrays.equals(firstFour_cmd, select)) return true;
        if (Arrays.equals(firstFour_cmd, select)) return true;
        return false;
    }

    @Override
    public byte[] transceive(byte[] commandApdu) throws Exception {
        byte[] response;
        if(isSelectCommand(commandApdu)) {
            if(logicalChannel!=null){
                logicalChannel.close();
            }
            // Byte 4 is Lc, the AID length, and the AID is the Lc bytes from offset 5; for
            // example, Lc 7 takes bytes 5 to 11.
            byte[] aid = Arrays.copyOfRange(commandApdu, 5, commandApdu[4] + 5);
            logicalChannel = session.openLogicalChannel(aid);
            response = logicalChannel.getSelectResponse();
        }
        else {
            // Needs an earlier select, because logicalChannel is null until one has been opened.
            response = logicalChannel.transmit(commandApdu);
        }
        return response;
    }

    @Override
    public int getType() {
        return 1;
    }
}
