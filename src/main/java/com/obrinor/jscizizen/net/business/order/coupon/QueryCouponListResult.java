/*
 * Models one page of coupons returned by the list and exchange calls: page number, page size,
 * total and a list of RowsBean entries. Each RowsBean holds a coupon's fields as strings plus a
 * useFlag boolean. It also adds two derived getters that turn the productType and outerType codes
 * into display labels, and these return an empty string for codes they do not know.
 */
package com.obrinor.jscizizen.net.business.order.coupon;

import android.text.TextUtils;

import java.io.Serializable;
import java.util.List;

/**
 * <Pre>
 * 优惠卷列表
 * </Pre>
 */
public class QueryCouponListResult implements Serializable {

    /**
     * The page fields and total default to 0 until set; rows defaults to null, not to an empty
     * list.
     */
    private int pageNo;
    private int pageSize;
    private int total;
    private List<RowsBean> rows;

    public int getPageNo() {
        return pageNo;
    }

    public int getPageSize() {
        return pageSize;
    }

    /**
     * Returns the stored list itself, so changes a caller makes to it also change this result.
     */
    public List<RowsBean> getRows() {
        return rows;
    }

    public int getTotal() {
        return total;
    }

    public void setPageNo(int pageNo) {
        this.pageNo = pageNo;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public void setRows(List<RowsBean> rows) {
        this.rows = rows;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    /**
     * One coupon entry. Every field except useFlag is a string, so price and the time values are
     * kept exactly as given and are not parsed here.
     */
    public static class RowsBean implements Serializable {

        private String cardNo;
        private String couponCarrier;
        private String couponCarrierName;
        private String couponCode;
        private String couponType;
        private String invalidTime;
        private String outerType;
        private String ownerCode;
        private String price;
        private String productType;
        private String rulesTxt;
        private String source;
        private String timeStatus;
        private String useStatus;
        private String useTime;
        private String validTime;
        private boolean useFlag;

        public String getCardNo() {
            return cardNo;
        }

        public String getCouponCarrier() {
            return couponCarrier;
        }

        public String getCouponCarrierName() {
            return couponCarrierName;
        }

        public String getCouponCode() {
            return couponCode;
        }

        public String getCouponType() {
            return couponType;
        }

        /**
         * Groups several productType codes under one label. Any of four codes gives 终端, any of six
         * gives 蓝牙, TR gives 实体 and ALL gives 通用. Any other code, or null or empty, gives an empty
         * string.
         */
        public String getCpProTypeStr() {
            String cpProTypeStr = "";
            // The TextUtils.isEmpty guard is needed because switching on a null String throws
            // NullPointerException; it also sends empty strings straight to the empty result.
            if (!TextUtils.isEmpty(productType)) {
                // Matching is exact and case sensitive, so "hw", or "CT-BT-ZQ " with a trailing
                // space, falls through to the empty label.
                switch (productType) {
                    case "HW":
                    case "VO":
                    case "XM":
                    case "OP":
                        cpProTypeStr = "终端";
                        break;
                    // Each of these six codes maps to the same label; adding another code only
                    // needs another case line here.
                    case "CT-BT-ZQ":
                    case "CM-BT-ZQ":
                    case "CU-BT-ZQ":
                    case "CT-BT-JG":
                    case "CM-BT-JG":
                    case "CU-BT-JG":
                        cpProTypeStr = "蓝牙";
                        break;
                    case "TR":
                        cpProTypeStr = "实体";
                        break;
                    case "ALL":
                        cpProTypeStr = "通用";
                        break;
                }
            }

            // Callers get an empty string from this method, never null.
            return cpProTypeStr;
        }

        public String getInvalidTime() {
            return invalidTime;
        }

        public String getOuterType() {
            return outerType;
        }

        public String getOwnerCode() {
            return ownerCode;
        }

        public String getPrice() {
            return price;
        }

        public String getProductType() {
            return productType;
        }

        public String getRulesTxt() {
            return rulesTxt;
        }

        public String getSource() {
            return source;
        }

        public String getTimeStatus() {
            return timeStatus;
        }

        /**
         * Maps outerType "1" to "6" to a coupon kind label, and any other value, null included,
         * gives an empty string.
         */
        public String getTypeStr() {
            String typeStr = "";
            // Swapping null for an empty string keeps the switch from throwing; the empty string
            // matches no case, so typeStr stays empty.
            switch (outerType == null ? "" : outerType) {
                // For example, outerType "2" returns 抵用券 and "7" returns the empty string;
                // numeric-looking strings such as "02" do not match either.
                case "1":
                    typeStr = "折扣券";
                    break;
                case "2":
                    typeStr = "抵用券";
                    break;
                case "3":
                    typeStr = "赠品券";
                    break;
                case "4":
                    typeStr = "充值券";
                    break;
                case "5":
                    typeStr = "开卡券";
                    break;
                case "6":
                    typeStr = "组合券";
                    break;

            }

            return typeStr;
        }

        public String getUseStatus() {
            return useStatus;
        }

        public String getUseTime() {
            return useTime;
        }

        public String getValidTime() {
            return validTime;
        }

        /**
         * This is the only field that is not a string; it defaults to false until set.
         */
        public boolean isUseFlag() {
            return useFlag;
        }

        public void setCardNo(String cardNo) {
            this.cardNo = cardNo;
        }

        public void setCouponCarrier(String couponCarrier) {
            this.couponCarrier = couponCarrier;
        }

        public void setCouponCarrierName(String couponCarrierName) {
            this.couponCarrierName = couponCarrierName;
        }

        public void setCouponCode(String couponCode) {
            this.couponCode = couponCode;
        }

        public void setCouponType(String couponType) {
            this.couponType = couponType;
        }

        public void setInvalidTime(String invalidTime) {
            this.invalidTime = invalidTime;
        }

        public void setOuterType(String outerType) {
            this.outerType = outerType;
        }

        public void setOwnerCode(String ownerCode) {
            this.ownerCode = ownerCode;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public void setProductType(String productType) {
            this.productType = productType;
        }

        public void setRulesTxt(String rulesTxt) {
            this.rulesTxt = rulesTxt;
        }

        public void setSource(String source) {
            this.source = source;
        }

        public void setTimeStatus(String timeStatus) {
            this.timeStatus = timeStatus;
        }

        public void setUseFlag(boolean useFlag) {
            this.useFlag = useFlag;
        }

        public void setUseStatus(String useStatus) {
            this.useStatus = useStatus;
        }

        public void setUseTime(String useTime) {
            this.useTime = useTime;
        }

        public void setValidTime(String validTime) {
            this.validTime = validTime;
        }
    }
}
