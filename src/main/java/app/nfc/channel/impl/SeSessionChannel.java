package app.nfc.channel.impl;

import android.text.TextUtils;

import f.a.a.b_2;
import f.a.a.f_2;
import f.a.a.n;
import f.a.a.q;

import java.util.Arrays;

import wallet.nfc.HexUtils;

public class SeSessionChannel implements ApduChannel {

    static final byte[] EMPTY_AID = new byte[]{};
    static final byte[] EMPTY_COMMAND = new byte[]{};

    private q session;
    private b_2 logicalChannel;
    private n readerProvider;

    public SeSessionChannel(n readerProvider) {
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
        if (session!=null&&!session.e()) return;
        closeChannel();
        for(f_2 f:readerProvider.b()){
            int i = f.b().indexOf("");
            if(i >= 0) {
                session = f.e();
                return;
            }
        }
        throw new Exception("not support");
    }


    private boolean isSelectCommand(byte[] cmd) {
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
                logicalChannel.a();
            }
            byte[] aid = Arrays.copyOfRange(commandApdu, 5, commandApdu[4] + 5);
            logicalChannel = session.a(aid);
            response = logicalChannel.b();
        }
        else {
            response = logicalChannel.a(commandApdu);
        }
        return response;
    }

    @Override
    public int getType() {
        return 1;
    }
}
