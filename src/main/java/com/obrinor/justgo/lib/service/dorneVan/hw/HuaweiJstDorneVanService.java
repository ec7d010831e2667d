/*
 * Concrete Huawei service whose only job is to supply an HwIssuer as the stub that the base class
 * returns from onBind and wires to the Huawei transit service.
 */
package com.obrinor.justgo.lib.service.dorneVan.hw;

import app.dornevan.carrier.HwIssuer;
import app.oppo.recharge.AbstractHuaweiWalletService;

/**
 * @Description: 空中发行华为SE路由处理
 */

public class HuaweiJstDorneVanService extends HwBaseDorneVanService {

    @Override
    protected AbstractHuaweiWalletService createStub() {
        return new HwIssuer(this);
    }


}
