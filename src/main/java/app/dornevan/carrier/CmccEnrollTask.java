/*
 * Drives card enrollment for the "CM" provider in two stages. enrollCard first asks the issue
 * service to install the card application. When that succeeds, CmccEnrollCallback calls
 * continueEnroll, which sets up device info and runs the base class's enrollment with the same
 * request and callback. connect queries the card application and reports through
 * CmccDownloadCallback. The SE id comes from the wallet operator singleton.
 */
package app.dornevan.carrier;

import app.oppo.recharge.AbstractTsmDeviceService;
import app.nfc.channel.ResultCallback;
import app.nfc.channel.TsmService;
import app.tsm.operate.CmTsmService;
import wallet.nfc.CmccWalletOperator;
import wallet.nfc.Logger;
import com.obrinor.jscizizen.net.business.tsm.enroll.TSMEnrollCardRequest;
import com.obrinor.justgo.lib.service.dorneVan.JsyktCmccWalletDorneVanService;
import com.obrinor.justgo.nfc.entity.TsmApduResult;

public class CmccEnrollTask extends AbstractTsmDeviceService {


    private CmTsmService issueService;

    public CmccEnrollTask(TsmService tsmService, JsyktCmccWalletDorneVanService dorneVanService) {
        super(tsmService, dorneVanService);
        // Taken once at construction; the install, query and serial-number calls below all go
        // through it.
        issueService = dorneVanService.getWallet();
    }

    // Runs the TSM enrollment once the card applet has been installed
    final void continueEnroll(final TSMEnrollCardRequest request, final ResultCallback<TsmApduResult> callback) {
        try {
            // Device info is set before the base enrollment runs. super.enrollCard is called
            // explicitly so this class's override, which installs the applet, is not entered
            // again.
            super.initDeviceInfo(dorneVanService);
            super.enrollCard(request, callback);
        } catch (Exception e) {
            e.printStackTrace();
            // An exception from either step is reported as code "111111".
            callback.onFailure("111111", "开卡失败");
        }
    }

    @Override
    public void getSeid(ResultCallback<String> callback) {
        issueService.readSerialNumber(callback);
    }

    @Override
    public void connect(ResultCallback<Object> callback) {
        issueService.queryCardApp(new CmccDownloadCallback(this,callback));
    }

    @Override
    public void enrollCard(final TSMEnrollCardRequest request, final ResultCallback<TsmApduResult> callback) {
        try {
            Logger.debug("SIM_CMCC", "下载卡应用");
            issueService.installCard(new CmccEnrollCallback(this,request,callback));
        } catch (Exception e) {
            e.printStackTrace();
            callback.onFailure("111111", "安装移动卡应用失败");
        }
    }

    @Override
    protected String getSeId() {
        return CmccWalletOperator.getInstance().getSeid(dorneVanService);
    }

    @Override
    protected String getSpId() {
        return "CM";
    }
}
