/*
 * Contract for a card-access service: attach it to a context, open and close its APDU channel,
 * then check an applet, read the serial number or card info through callbacks, or send hex APDU
 * commands one at a time or as a batch.
 */
package app.nfc.channel;

import android.content.Context;
import android.content.Intent;

import com.obrinor.justgo.nfc.entity.ApduMode;
import com.obrinor.justgo.nfc.entity.TsmCard;
import com.obrinor.justgo.nfc.entity.TsmReturnApdu;

import java.net.UnknownServiceException;
import java.util.List;

public interface TsmService {


    void attach(Context context, Intent intent) throws UnknownServiceException;

    void release();

    boolean openChannel();

    void closeChannel();

    boolean isConnected();

    Context getContext();

    boolean isAppletInstalled(String appletAid);

    void readSerialNumber(ResultCallback<String> callback);

    /*
    这个接口的数据必须通过 callback 返回
     */
    void readCardInfo(ResultCallback<TsmCard> callback,String appletAid);


    TsmReturnApdu transmit(String cmdApdu);

    List<TsmReturnApdu> transmitBatch(List<ApduMode> apduModeList);
}
