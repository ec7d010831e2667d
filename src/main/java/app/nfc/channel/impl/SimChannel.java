/*
 * Sends APDUs through an OMAPI session opened only on a reader whose name contains "SIM" and that
 * has a secure element present, logging each command and response. Select and manage-channel
 * commands both replace the current logical channel; every other command is sent on it.
 * getPaddingString opens a separate basic channel and caches what it reads.
 */
package app.nfc.channel.impl;

import android.text.TextUtils;

import android.se.omapi.Channel;
import android.se.omapi.Reader;
import android.se.omapi.Session;

import omapi.client.SeService;

import java.io.IOException;
import java.util.Arrays;

import wallet.nfc.ByteCodecs;
import wallet.nfc.HexUtils;
import wallet.nfc.Logger;

public class SimChannel implements ApduChannel {

    static final byte[] EMPTY_AID = new byte[]{};
    static final byte[] EMPTY_COMMAND = new byte[]{};

    private Session session;
    private Channel logicalChannel;
    private SeService readerProvider;

    public SimChannel(SeService readerProvider) {
        this.readerProvider = readerProvider;
    }

    private transient String cachedInfo ;

    @Override
    public String getPaddingString() throws Exception {
        // A null or empty cache triggers a fresh read; the result is then kept for the life of
        // this instance.
        if (!TextUtils.isEmpty(cachedInfo)) return cachedInfo;
        Channel logicalChannel = session.openBasicChannel(EMPTY_AID);
        try {
            byte[] bs = logicalChannel.transmit(EMPTY_COMMAND);
            // Keeps the hex of a sub-range starting at offset 3, with a bound derived from the
            // length minus 5.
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
        // Tears down in order: logical channel, then session, then the reader provider.
        readerProvider.shutdown();
    }

    @Override
    public boolean isOpen() {
        return session!=null&&!session.isClosed();
    }

    @Override
    public void connect() throws Exception {
        // Unlike SeSessionChannel, this method does not check for an existing session; each
        // successful call replaces the session field.
        Logger.debug("*************** IChannel connect ****************");
        Logger.debug("serviceConnected");
        Reader[] readers = readerProvider.getReaders();
        Logger.info("readers size = " + readers.length);
        // If there are no readers at all, the method fails at once with an IOException.
        if(readers.length<1)
            throw new IOException("no reader");
        for (int i = 0; i < readers.length; i++) {
            Reader reader = readers[i];
            // Readers without "SIM" in their name are skipped, and a SIM reader with no secure
            // element is only logged before the next reader is tried.
            if (!reader.getName().contains("SIM"))
                continue;
            if (reader.isSecureElementPresent()) {
                Logger.debug("Create Session from reader" + i + "...");
                try {
                    session = reader.openSession();
                    return;
                } catch (IOException e) {
                    e.printStackTrace();
                    Logger.error("error happen while reader.openSession:" + e.getMessage());
                    // The first SIM reader whose openSession fails ends the search; the error is
                    // rethrown instead of trying later readers.
                    throw e;
                }
            } else
                Logger.info("SE is not present @ Reader " + i);
        }
        throw new IOException("no SIM reader with a secure element");
    }


    private boolean isSelectCommand(byte[] cmd) {
        if (cmd.length <= 4)
            return false;
        byte[] firstFour_cmd = Arrays.copyOfRange(cmd, 0, 4);
        byte[] select = new byte[]{};
        if (Arrays.equals(firstFour_cmd, select)) return true;
        return false;
    }

    @Override
    public byte[] transceive(byte[] cmd) throws Exception {
        Logger.info("capdu:", ByteCodecs.HexCodec.encodeForLog(cmd));
        byte[] response;
        if (isSelectCommand(cmd)) {
            if (logicalChannel != null) {
                logicalChannel.close();
            }
            // Lc at byte 4 gives the AID length, so the AID is bytes 5 to 4+Lc.
            byte[] aid = Arrays.copyOfRange(cmd, 5, cmd[4] + 5);
            Logger.info("", ByteCodecs.HexCodec.encode(aid));
            this.logicalChannel = session.openLogicalChannel(aid);
            Logger.info("openLogicalChannel AID:", ByteCodecs.HexCodec.encode(aid));
            // The caller gets a fixed response decoded from a constant, not the select response
            // from the logical channel.
            response = ByteCodecs.HexCodec.decode("");
        } else if (isManageChannelCommand(cmd)) {
            if (logicalChannel != null) {
                logicalChannel.close();
            }
            Logger.info("openLogicalChannel AID:", ByteCodecs.HexCodec.encode(cmd));
            // The whole command, header included, is passed as the AID.
            this.logicalChannel = session.openLogicalChannel(cmd);
            response = ByteCodecs.HexCodec.decode("");
        } else {
            // Requires a logical channel opened by an earlier select or manage-channel command.
            response = logicalChannel.transmit(cmd);
        }
        Logger.info("response:", ByteCodecs.HexCodec.encodeForLog(response));
        return response;
    }

    private boolean isManageChannelCommand(byte[] cmd) {
        // Like isSelectCommand, this checks only commands longer than four bytes, comparing their
        // first four bytes.
        if (cmd.length <= 4)
            return false;
        byte[] firstFour_cmd = Arrays.copyOfRange(cmd, 0, 4);
        byte[] manage = new byte[]{};
        if (Arrays.equals(firstFour_cmd, manage)) return true;
        return false;
    }

    @Override
    public int getType() {
        return 1;
    }
}
