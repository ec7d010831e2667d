/*
 * Mobile-carrier variant of the base service. It lazily creates one CmTsmService as its operator
 * and wraps whatever operator it is given in a CmccEnrollTask binder. Unlike the other carrier
 * services here, it does not override onCreate or onBind.
 */
package com.obrinor.justgo.lib.service.dorneVan;

import app.dornevan.JiangsuCityRegistry;
import app.dornevan.carrier.CmccEnrollTask;
import app.nfc.channel.TsmService;
import app.tsm.operate.CmTsmService;
import tsm.binder.OperateBinder;

/**
 * Description: 江苏移动空中发行服务实现
 */
public class JsyktCmccWalletDorneVanService extends BaseDorneVanService implements DorneVanProvider {

    /**
     * Null until createOperator first runs, so getWallet returns null before that.
     */
    private CmTsmService wallet;

    @Override
    protected TsmService createOperator() {
        // The null check means repeated calls return the same CmTsmService instance.
        if (wallet == null) {
            wallet = new CmTsmService();
        }
        return wallet;
    }

    @Override
    protected OperateBinder createBinder(TsmService wallet) {
        return new CmccEnrollTask(wallet, this);
    }

    @Override
    public JiangsuCityRegistry.JiangsuCity getState() {
        return JiangsuCityRegistry.getCurrentCity();
    }

    public CmTsmService getWallet() {
        return wallet;
    }
}
