/*
 * Connects to an SE service on attach and reads cards through the channel that the connection
 * callback installs later. It also supplies a default 16-byte AID and bus type for subclasses.
 */
package app.tsm.operate;

import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;

import java.net.UnknownServiceException;

import omapi.client.SeService;
import wallet.nfc.Logger;

/**
 * 基于se-server的tsm服务
 */
public abstract class SeTsmOperateService extends AbsTsmOperateService {
    private ServiceConnection seConnection;
    /**
     * 32 hex characters, or 16 bytes, which matches the Lc 10 in selectAidPrefix.
     */
    protected final static String defaultAid = "A00000063201010501018688BDADCBD5";
    public final static String selectAidPrefix = "00A4040010";

    @Override
    public void attach(Context appContext, Intent intent) throws UnknownServiceException {
        super.attach(appContext, intent);
        final long startTime = System.currentTimeMillis();
        Logger.info("Jsykt_SWP_SIM_TsmOperateService  -> se service startTime: " + startTime);
        try {
            // The channel arrives asynchronously through SeConnectCallback; any Throwable here is
            // logged and rethrown as UnknownServiceException.
            new SeService(appContext, new SeConnectCallback(this, startTime));
        } catch (Throwable e) {
            Logger.debug(e.toString());
            e.printStackTrace();
            throw new UnknownServiceException();
        }
    }

    @Override
    public String getRecordsCommand() {
        return defaultAid;
    }

    @Override
    protected String getBusType() {
        return "001001";
    }

}
