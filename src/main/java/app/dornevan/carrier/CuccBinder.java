/*
 * Binds a wallet core to the TSM base class, and only two operations do work. getSeid delegates to
 * the core's readSerialNumber. rechargeCard builds a fresh request and sends it through
 * TsmSdkOperator. connect and disconnect have empty bodies and enrollCard only logs, so none of
 * them invokes its callback, and getSeId returns an empty string.
 */
package app.dornevan.carrier;

import app.common.AppConstants;
import app.nfc.channel.ResultCallback;
import app.oppo.recharge.AbstractTsmDeviceService;
import app.tsm.TsmSdkOperator;
import app.tsm.operate.CuccWalletTsmService;
import app.nfc.channel.TsmService;
import com.obrinor.jscizizen.net.business.tsm.enroll.TSMEnrollCardRequest;
import com.obrinor.jscizizen.net.business.tsm.recharge.TSMRechargeCardRequest;
import com.obrinor.justgo.lib.service.dorneVan.JsyktCuccWalletDorneVanService;
import com.obrinor.justgo.nfc.entity.TsmApduResult;
import wallet.nfc.Logger;

public class CuccBinder extends AbstractTsmDeviceService {
    private static final String TAG = "CUCC_BINDER";

    @Override
    public void disconnect(ResultCallback<Object> callback) {

    }

    @Override
    protected String getSpId() {
        return AppConstants.TYPE_CU_BT_ZQ;
    }

    @Override
    protected String getSeId() {
        return "";
    }

    private CuccWalletTsmService cardInfo;

    @Override
    public void enrollCard(TSMEnrollCardRequest request, ResultCallback<TsmApduResult> callback) {
        Logger.info("cucc enroll card..........not invalid");
    }

    @Override
    public void getSeid(final ResultCallback<String> callback) {
        cardInfo.readSerialNumber(callback);
    }

    @Override
    public void rechargeCard(final TSMRechargeCardRequest request, final ResultCallback<TsmApduResult> callback) {
        // Only the order id, card number and balance are copied from the caller's request.
        // psgnCode is added from the core's card number when cardInfo is non-null, and other
        // fields are not forwarded.
        TSMRechargeCardRequest r = new TSMRechargeCardRequest();
        r.setMainOrderId(request.getMainOrderId());
        r.setCardNumber(request.getCardNumber());
        r.setBalance(request.getBalance());
        if (cardInfo != null) {
            r.setPsgnCode(cardInfo.getCardNumber());

        }
        TsmSdkOperator.rechargeCard(getOperator(), r, callback);
    }

    @Override
    public void connect(ResultCallback<Object> callback) {

    }

    public CuccBinder(TsmService tsmService, JsyktCuccWalletDorneVanService service) {
        super(tsmService, service);
        // getSeid dereferences cardInfo without a null check, so a null core makes it throw.
        cardInfo = service.getCore();
    }

    private JsyktCuccWalletDorneVanService dorneVanService3;
}
