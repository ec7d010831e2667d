package app.nfc.channel.impl;

import android.text.TextUtils;

import f.a.a.b_2;
import f.a.a.f_2;
import f.a.a.n;
import f.a.a.q;

import java.io.IOException;
import java.util.Arrays;

import wallet.nfc.ByteCodecs;
import wallet.nfc.HexUtils;
import wallet.nfc.Logger;

public class SimChannel implements ApduChannel {

    static final byte[] EMPTY_AID = new byte[]{};
    static final byte[] EMPTY_COMMAND = new byte[]{};

    private q session;
    private b_2 logicalChannel;
    private n readerProvider;

    public SimChannel(n readerProvider) {
        this.readerProvider = readerProvider;
    }

    private transient String cachedInfo ;

    @Override
    public String getPaddingString() throws Exception {
        if (!TextUtils.isEmpty(cachedInfo)) return cachedInfo;
        b_2 logicalChannel = session.a(EMPTY_AID);
        try {
            byte[] bs = logicalChannel.a(EMPTY_COMMAND);
            cachedInfo = HexUtils.bytesToHex(bs, 3, bs.length - 5);
            return cachedInfo;
        } finally {
            if (logicalChannel != null) {
                logicalChannel.a();
            }
        }
    }

    @Override
    public void closeChannel() {
        if (logicalChannel != null) {
            logicalChannel.a();
        }
        logicalChannel = null;
    }

    @Override
    public void disconnect() {
        closeChannel();
        if (session != null)
            session.a();
        session = null;
        readerProvider.e();
    }

    @Override
    public boolean isOpen() {
        return session!=null&&!session.e();
    }

    @Override
    public void connect() throws Exception {
        Logger.debug("*************** IChannel connect ****************");
        Logger.debug("serviceConnected");
        f_2[] readers = readerProvider.b();
        Logger.info("readers size = " + readers.length);
        if(readers.length<1)
            return;
        for (int i = 0; i < readers.length; i++) {
            f_2 reader = readers[i];
            if (!reader.b().contains("SIM"))
                continue;
            if (reader.d()) {
                Logger.debug("Create Session from reader" + i + "...");
                try {
                    session = reader.e();
                    return;
                } catch (IOException e) {
                    e.printStackTrace();
                    Logger.error("error happen while reader.openSession:" + e.getMessage());
                    return;
                }
            } else
                Logger.info("SE is not present @ Reader " + i);
        }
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
                logicalChannel.a();
            }
            byte[] aid = Arrays.copyOfRange(cmd, 5, cmd[4] + 5);
            Logger.info("", ByteCodecs.HexCodec.encode(aid));
            this.logicalChannel = session.b(aid);
            Logger.info("openLogicalChannel AID:", ByteCodecs.HexCodec.encode(aid));
            response = ByteCodecs.HexCodec.decode("");
        } else if (isManageChannelCommand(cmd)) {
            if (logicalChannel != null) {
                logicalChannel.a();
            }
            Logger.info("openLogicalChannel AID:", ByteCodecs.HexCodec.encode(cmd));
            this.logicalChannel = session.b(cmd);
            response = ByteCodecs.HexCodec.decode("");
        } else {
            response = logicalChannel.a(cmd);
        }
        Logger.info("response:", ByteCodecs.HexCodec.encodeForLog(response));
        return response;
    }

    private boolean isManageChannelCommand(byte[] cmd) {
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
