package app.oppo.recharge;

import android.content.Context;

import app.common.CommonUtils;
import app.storage.UserPrefs;
import com.obrinor.jscizizen.net.business.tsm.enroll.TSMEnrollCardRequest;
import com.obrinor.jscizizen.net.business.tsm.recharge.TSMRechargeCardRequest;
import com.obrinor.justgo.lib.service.dorneVan.BaseDorneVanService;
import com.obrinor.justgo.nfc.entity.TSMDeviceInfo;
import com.obrinor.justgo.nfc.entity.TsmApduResult;
import tsm.binder.TsmOperateBinder;
import app.nfc.channel.ResultCallback;
import app.nfc.channel.TsmService;

/**
 * tsm标准调用方式
 *
 */

public abstract class AbstractTsmDeviceService extends TsmOperateBinder {

    protected String deviceId;
    public TSMDeviceInfo deviceInfo;
    public Context context;

    public AbstractTsmDeviceService(TsmService tsmService, BaseDorneVanService walletSession) {
        super(tsmService);
        this.dorneVanService = walletSession;
        // dorneVanService must be assigned before this line, because the context is read from it.
        context = dorneVanService.getApplicationContext();
        // The session is passed as the Context here, which requires BaseDorneVanService to be a
        // Context. getSeId is abstract and is called from the constructor, so subclass fields are
        // not initialized yet.
        initDeviceInfo(walletSession);
    }

    protected BaseDorneVanService dorneVanService;

    protected void initDeviceInfo(Context context) {
        deviceId = CommonUtils.getDeviceId(context);
        deviceInfo = new TSMDeviceInfo();
        deviceInfo.setUserIdOfTsm(UserPrefs.getInstance(context).getMobile());
        deviceInfo.setDeviceId(deviceId);
        deviceInfo.setDeviceType(android.os.Build.MODEL);
        deviceInfo.setSeId(getSeId());
        // SAK is fixed at "00" for every device.
        deviceInfo.setSak("00");
    }


    protected abstract String getSeId();

    protected abstract String getSpId();

    @Override
    public void enrollCard(TSMEnrollCardRequest openCardBody, ResultCallback<TsmApduResult> localTsmCallback) {
        super.enrollCard(openCardBody, localTsmCallback);
    }

    @Override
    public void rechargeCard(TSMRechargeCardRequest openCardBody, ResultCallback<TsmApduResult> localTsmCallback) {
        super.rechargeCard(openCardBody, localTsmCallback);
    }


}
