/*
 * Abstract base for the carrier services: it reports the current region from JiangsuCityRegistry
 * and offers TsmSdkOperator.getNullService as a default operator, which each carrier subclass here
 * replaces with its own.
 */
package com.obrinor.justgo.lib.service.dorneVan;

import app.dornevan.JiangsuCityRegistry;
import app.nfc.channel.TsmService;
import app.tsm.TsmSdkOperator;
import tsm.service.AbstractOperateService;

/**
 * @Description: 抽象的空中发行基础服务类
 */
public abstract class BaseDorneVanService extends AbstractOperateService implements DorneVanProvider {
    @Override
    public JiangsuCityRegistry.JiangsuCity getState() {
        return JiangsuCityRegistry.getCurrentCity();
    }

    /**
     * Only a subclass that keeps this version gets the null service.
     */
    @Override
    protected TsmService createOperator() {
        return TsmSdkOperator.getNullService();
    }
}
