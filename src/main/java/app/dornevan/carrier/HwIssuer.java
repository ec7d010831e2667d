/*
 * Supplies the fixed identifiers AbstractHuaweiWalletService asks for: card type JstIssueCard,
 * service id "HW", PROVIDER_ID as sp id, and an issuer id looked up for the current city.
 */
package app.dornevan.carrier;

import app.dornevan.JiangsuCityRegistry;
import app.common.AppConstants;
import app.nfc.card.CardType;
import app.nfc.channel.ResultCallback;
import app.nfc.config.NfcConfigRepo;
import app.oppo.recharge.AbstractHuaweiWalletService;
import com.obrinor.justgo.lib.service.dorneVan.hw.HwBaseDorneVanService;
import wallet.nfc.Logger;

public class HwIssuer extends AbstractHuaweiWalletService {
    private static final String PROVIDER_ID = "p_yt_jst_01";
    private static final String REGION_TAG = "t_yt_jiangsu";

    public HwIssuer(HwBaseDorneVanService service) {
        super(service);
    }

    @Override
    protected CardType getCardProvider() {
        return CardType.JstIssueCard;
    }

    @Override
    protected String getServiceId() {
        return AppConstants.PROVIDER_HW;
    }

    /**
     * Empty body, so the callback is never invoked.
     */
    @Override
    public void getSeid(ResultCallback<String> callback) {

    }

    @Override
    protected String getIssuerId() {
        Logger.info(JiangsuCityRegistry.getCurrentCity().getCityCode() + ", HW");
        return NfcConfigRepo.resolveAidOrIssuer(JiangsuCityRegistry.getCurrentCity().getCityCode(), AppConstants.PROVIDER_HW);
    }

    @Override
    protected String getSpId() {
        return PROVIDER_ID;
    }
}
