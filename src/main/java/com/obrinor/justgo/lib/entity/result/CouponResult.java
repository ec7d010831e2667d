/*
 * Holds one page of a coupon listing: a list of CouponInfo entries plus an int whetherBottom flag,
 * each with a plain getter and setter and no validation. Its only derived member is
 * CouponInfo.getCouponTypeStr, which turns the couponType code into a display label through a
 * fixed switch.
 */
package com.obrinor.justgo.lib.entity.result;

import java.io.Serializable;
import java.util.List;

/**
 * @Description: 优惠券列表
 */
public class CouponResult implements Serializable {

    /**
     * 优惠券列表
     */
    private List<CouponInfo> couponList;

    /**
     * 是否已滑动到底部
     */
    private int whetherBottom;

    /**
     * The accessor pair is named getList/setList, so bean-style property lookup sees this as
     * "list" rather than "couponList". The returned list is the stored reference, not a copy, and
     * it is null until setList is called.
     */
    public List<CouponInfo> getList() {
        return couponList;
    }

    /**
     * Returns the raw int. This class attaches no meaning to particular values, and the value is 0
     * until set.
     */
    public int getWhetherBottom() {
        return whetherBottom;
    }

    /**
     * Stores the caller's list as is, so later changes to that list show through getList.
     */
    public void setList(List<CouponInfo> couponList) {
        this.couponList = couponList;
    }

    public void setWhetherBottom(int whetherBottom) {
        this.whetherBottom = whetherBottom;
    }


    /**
     * Static nested, so entries can be created without a CouponResult. Every field is a String,
     * prices such as deductionPrice, fullBuyPrice and reducePrice included, as are effectiveTime
     * and invalidTime, so callers must parse them before doing arithmetic or comparing dates.
     */
    public static class CouponInfo implements Serializable {

        /**
         * 活动id
         */
        private String activityId;

        /**
         * 活动名称
         */
        private String activityName;

        /**
         * 活动类型
         */
        private String activityType;

        /**
         * 优惠券编号
         */
        private String couponCode;

        /**
         * 优惠券id
         */
        private String couponId;

        /**
         * 优惠券名称
         */
        private String couponName;

        /**
         * 优惠券类型
         */
        private String couponType;

        /**
         * 优惠券类型名称
         */
        private String couponTypeName;

        /**
         * 抵扣金额
         */
        private String deductionPrice;

        /**
         * 生效时间
         */
        private String effectiveTime;

        /**
         * 满减金额
         */
        private String fullBuyPrice;

        /**
         * 失效时间
         */
        private String invalidTime;

        /**
         * 可否转让
         */
        private String isTransferable;

        /**
         * 减免金额
         */
        private String reducePrice;

        /**
         * 充值面值
         */
        private String servicePrice;

        /**
         * 图片
         */
        private String url;

        /**
         * 使用状态
         */
        private String useStatus;

        public String getActivityId() {
            return activityId;
        }

        public String getActivityName() {
            return activityName;
        }

        public String getActivityType() {
            return activityType;
        }

        public String getCouponCode() {
            return couponCode;
        }

        public String getCouponId() {
            return couponId;
        }

        public String getCouponName() {
            return couponName;
        }

        public String getCouponType() {
            return couponType;
        }

        /**
         * Returns the name exactly as supplied. getCouponTypeStr never reads this field and builds
         * its label from couponType alone, so the two can disagree.
         */
        public String getCouponTypeName() {
            return couponTypeName;
        }

        /**
         * 获取劵名
         */
        public String getCouponTypeStr() {
            // couponType must be non-null here, because a switch on a null String throws
            // NullPointerException. Only the four codes below get their own label.
            switch (couponType) {
                case "11":
                    return "地铁抵扣券";
                // Example: a couponType of "12" returns 公交抵扣券, while "13" or "" matches no case
                // and falls through to the return after the switch.
                case "12":
                    return "公交抵扣券";
                case "21":
                    return "充值券";
                case "31":
                    return "乘车券";
            }
            // Any unmatched code, the empty string included, yields the same label as code "21". A
            // result of 充值券 therefore does not prove the code was "21".
            return "充值券";
        }

        public String getDeductionPrice() {
            return deductionPrice;
        }

        public String getEffectiveTime() {
            return effectiveTime;
        }

        public String getFullBuyPrice() {
            return fullBuyPrice;
        }

        public String getInvalidTime() {
            return invalidTime;
        }

        /**
         * A String, not a boolean; this class does not define which values mean transferable.
         */
        public String getIsTransferable() {
            return isTransferable;
        }

        public String getReducePrice() {
            return reducePrice;
        }

        public String getServicePrice() {
            return servicePrice;
        }

        public String getUrl() {
            return url;
        }

        public String getUseStatus() {
            return useStatus;
        }

        public void setActivityId(String activityId) {
            this.activityId = activityId;
        }

        public void setActivityName(String activityName) {
            this.activityName = activityName;
        }

        public void setActivityType(String activityType) {
            this.activityType = activityType;
        }

        public void setCouponCode(String couponCode) {
            this.couponCode = couponCode;
        }

        public void setCouponId(String couponId) {
            this.couponId = couponId;
        }

        public void setCouponName(String couponName) {
            this.couponName = couponName;
        }

        /**
         * Changing couponType changes what getCouponTypeStr returns on its next call.
         * couponTypeName is not updated with it.
         */
        public void setCouponType(String couponType) {
            this.couponType = couponType;
        }

        public void setCouponTypeName(String couponTypeName) {
            this.couponTypeName = couponTypeName;
        }

        public void setDeductionPrice(String deductionPrice) {
            this.deductionPrice = deductionPrice;
        }

        public void setEffectiveTime(String effectiveTime) {
            this.effectiveTime = effectiveTime;
        }

        public void setFullBuyPrice(String fullBuyPrice) {
            this.fullBuyPrice = fullBuyPrice;
        }

        public void setInvalidTime(String invalidTime) {
            this.invalidTime = invalidTime;
        }

        public void setIsTransferable(String isTransferable) {
            this.isTransferable = isTransferable;
        }

        public void setReducePrice(String reducePrice) {
            this.reducePrice = reducePrice;
        }

        public void setServicePrice(String servicePrice) {
            this.servicePrice = servicePrice;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public void setUseStatus(String useStatus) {
            this.useStatus = useStatus;
        }
    }

}
