/*
 * Reads a card over an IsoDep channel built from an intent, using the base service's read logic.
 * Results go through TrCardCallback, which marks the card as "TR".
 */
package app.tsm.operate;

import android.content.Context;
import android.content.Intent;

import com.obrinor.justgo.nfc.entity.TsmCard;

import app.nfc.channel.ResultCallback;
import app.nfc.channel.impl.IsoDepChannel;

import java.net.UnknownServiceException;

public class TrTsmService extends BaseTsmService {

    @Override
    public void attach(Context appContext, Intent intent) throws UnknownServiceException {
        super.attach(appContext, intent);
    }

    @Override
    public void readSerialNumber(ResultCallback<String> callback) {
    }


    public void startWithIntent(Intent intent) {
        // Any existing channel is closed before the new IsoDep channel replaces it, then the new
        // channel is opened.
        closeChannel();
        setChannel(new IsoDepChannel(intent));
        openChannel();
    }

    @Override
    public void readCardInfo(ResultCallback<TsmCard> callback, String apdu) {
        // Wrapping the caller's callback makes successful cards carry "TR".
        super.readCardInfo(new TrCardCallback(this, callback), apdu);

    }

    @Override
    public boolean isAppletInstalled(String aid) {
        return false;
    }

    @Override
    protected String getBusType() {
        return "";
    }

    @Override
    protected String getSetsmCode() {
        return "YT";
    }

}
