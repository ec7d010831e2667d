/*
 * Binds a TrTsmService core to the TSM base class, and only getSeid and rechargeCard do work.
 * getSeid delegates to the core's readSerialNumber. connect and disconnect are empty and
 * enrollCard only logs, so their callbacks are never invoked. getSpId returns TYPE_CU_BT_ZQ and
 * getSeId returns an empty string.
 */
package app.dornevan.carrier;

import app.common.AppConstants;
import app.nfc.channel.ResultCallback;
import app.oppo.recharge.AbstractTsmDeviceService;
import app.tsm.TsmSdkOperator;
import app.tsm.operate.TrTsmService;
import app.nfc.channel.TsmService;
import app.core.util.json.JsonUtil;
import com.obrinor.jscizizen.net.business.tsm.enroll.TSMEnrollCardRequest;
import com.obrinor.jscizizen.net.business.tsm.recharge.TSMRechargeCardRequest;
import com.obrinor.justgo.lib.service.dorneVan.JsyktUnionDorneVanService;
import com.obrinor.justgo.nfc.entity.TsmApduResult;
import wallet.nfc.Logger;

public class UnionBinder extends AbstractTsmDeviceService {
    private static final String TAG = "UNION_BINDER";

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

    private TrTsmService cardInfo;

    @Override
    public void enrollCard(TSMEnrollCardRequest request, ResultCallback<TsmApduResult> callback) {
        Logger.info("UNION enroll card..........not invalid");
    }

    @Override
    public void getSeid(final ResultCallback<String> callback) {
        cardInfo.readSerialNumber(callback);
    }

    @Override
    public void rechargeCard(final TSMRechargeCardRequest request, final ResultCallback<TsmApduResult> callback) {
        // The caller's request is modified and forwarded itself. Physical card info is attached
        // only when the core has some; otherwise the request goes out unchanged. A null cardInfo
        // throws here.
        if (cardInfo.getCardInfo() != null) {
            Logger.info("scan entity card nj:" + JsonUtil.toJson(cardInfo.getCardInfo()));
            request.setPhysicalCardInfo(cardInfo.getCardInfo());
        }
        TsmSdkOperator.rechargeCard(getOperator(), request, callback);
    }

    @Override
    public void connect(ResultCallback<Object> callback) {

    }

    public UnionBinder(TsmService tsmService, JsyktUnionDorneVanService service) {
        super(tsmService, service);
        cardInfo = service.getCore();
    }
}
