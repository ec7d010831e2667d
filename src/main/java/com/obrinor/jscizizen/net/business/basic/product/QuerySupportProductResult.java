/*
 * Product configuration reply: one ConfigInfo per city code, each listing NFCTypeInfo entries with
 * an AID, an issuer id, a product type and a help link.
 */
package com.obrinor.jscizizen.net.business.basic.product;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 查询支持的产品列表结果
 */
public class QuerySupportProductResult implements Serializable {

    /**
     * appNfcManageList is package-private, not private, so code in this package can read it
     * directly as well as through the getter.
     */
    List<ConfigInfo> appNfcManageList;

    public List<ConfigInfo> getAppNfcManageList() {
        return appNfcManageList;
    }

    public void setAppNfcManageList(List<ConfigInfo> appNfcManageList) {
        this.appNfcManageList = appNfcManageList;
    }

    public static class NFCTypeInfo implements Serializable {
        private String aid; // AID
        private String issuerId; // 发卡方编号
        private String productType; // NFC类型
        private String quesUrl; // 常见问题链接

        public String getAid() {
            return aid;
        }

        public String getIssuerId() {
            return issuerId;
        }

        /**
         * Returns productType; Gson reads that value from the JSON key productType, not nfcType.
         */
        public String getNfcType() {
            return productType;
        }

        public String getQuesUrl() {
            return quesUrl;
        }

        public void setAid(String aid) {
            this.aid = aid;
        }

        public void setIssuerId(String issuerId) {
            this.issuerId = issuerId;
        }

        public void setNfcType(String productType) {
            this.productType = productType;
        }

        public void setQuesUrl(String quesUrl) {
            this.quesUrl = quesUrl;
        }
    }

    /**
     * 每个城市配置
     */
    public static class ConfigInfo implements Serializable {

        private String cityCode; // 城市编码
        private ArrayList<NFCTypeInfo> productTypeList; // 产品列表

        /**
         * These accessors are named NfcTypeList and RegionCode but read productTypeList and
         * cityCode. Renaming a field changes which JSON key fills it, while the accessor names
         * stay the same.
         */
        public ArrayList<NFCTypeInfo> getNfcTypeList() {
            return productTypeList;
        }

        public String getRegionCode() {
            return cityCode;
        }

        public void setNfcTypeList(ArrayList<NFCTypeInfo> productTypeList) {
            this.productTypeList = productTypeList;
        }

        public void setRegionCode(String cityCode) {
            this.cityCode = cityCode;
        }
    }
}
