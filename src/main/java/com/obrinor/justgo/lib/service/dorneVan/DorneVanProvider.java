package com.obrinor.justgo.lib.service.dorneVan;

import app.dornevan.JiangsuCityRegistry;

/**
 * 空中发行服务提供者，
 */
public interface DorneVanProvider {
    /**
     * 获取地区信息对象
     */
    JiangsuCityRegistry.JiangsuCity getState();
}
