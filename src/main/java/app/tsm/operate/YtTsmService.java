/*
 * Card service for a card read over IsoDep, with bus type "001002" and setsm code "YT".
 */
package app.tsm.operate;

import android.content.Context;
import android.content.Intent;

import app.nfc.channel.ResultCallback;
import app.nfc.channel.impl.IsoDepChannel;

import java.net.UnknownServiceException;

public class YtTsmService extends AbsTsmOperateService {
    @Override
    public void attach(Context appContext, Intent intent) throws UnknownServiceException {
        super.attach(appContext, intent);
        // The channel is rebuilt from the intent on each attach: any old one is closed first, then
        // the new one is opened.
        closeChannel();
        setChannel(new IsoDepChannel(intent));
        openChannel();
    }

    @Override
    public void readSerialNumber(ResultCallback<String> callback) {
    }

    @Override
    protected String getBusType() {
        return "001002";
    }

    @Override
    protected String getSetsmCode() {
        return "YT";
    }

}
