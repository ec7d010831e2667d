/*
 * Wraps a single CustomerInfo profile, reached through getCustomerInfo. CustomerInfo stores
 * fifteen attributes, three of them mileage figures, all as Strings with plain accessors and no
 * checks. Any numeric or date use of these values needs parsing by the caller.
 */
package com.obrinor.justgo.lib.entity.result;

import java.io.Serializable;

public class SetPersonDataResult implements Serializable {

    /**
     * 闪客淘个人信息
     */
    private CustomerInfo customerInfo;

    /**
     * Returns null until setCustomerInfo is called. Check for null before reading nested fields.
     */
    public CustomerInfo getCustomerInfo() {
        return customerInfo;
    }

    public void setCustomerInfo(CustomerInfo customerInfo) {
        this.customerInfo = customerInfo;
    }

    /**
     * CustomerInfo is a non-static inner class, so each instance keeps a reference to an enclosing
     * SetPersonDataResult and must be created through one, for example outer.new CustomerInfo().
     * Serializing a CustomerInfo carries that enclosing object along with it.
     */
    public class CustomerInfo implements Serializable{

        /**
         * 生日
         */
        private String birthday;

        /**
         * 身份证号
         */
        private String cardId;

        /**
         * 当前里程
         */
        private String currMileage;

        /**
         * 客户ID
         */
        private String customerId;

        /**
         * 头像图片URL
         */
        private String customerImg;

        /**
         * 昵称
         */
        private String customerNickname;

        /**
         * 闪客淘设备Id
         */
        private String imei;

        /**
         * 邮箱
         */
        private String mail;

        /**
         * 手机号
         */
        private String mobileNum;

        /**
         * 职业
         */
        private String profession;

        /**
         * 真实姓名
         */
        private String realName;

        /**
         * 推荐人ID
         */
        private String refereeId;

        /**
         * 性别
         */
        private String sex;

        /**
         * 总里程
         */
        private String totalMileage;

        /**
         * 已用里程
         */
        private String usedMileage;

        public String getBirthday() {
            return birthday;
        }

        public String getCardId() {
            return cardId;
        }

        /**
         * currMileage, totalMileage and usedMileage are independent Strings, and this class
         * neither computes nor enforces any relation among them. Arithmetic on them needs parsing
         * first, and that parsing fails on a null or non-numeric value.
         */
        public String getCurrMileage() {
            return currMileage;
        }

        public String getCustomerId() {
            return customerId;
        }

        public String getCustomerImg() {
            return customerImg;
        }

        public String getCustomerNickname() {
            return customerNickname;
        }

        public String getImei() {
            return imei;
        }

        public String getMail() {
            return mail;
        }

        public String getMobileNum() {
            return mobileNum;
        }

        public String getProfession() {
            return profession;
        }

        public String getRealName() {
            return realName;
        }

        public String getRefereeId() {
            return refereeId;
        }

        public String getSex() {
            return sex;
        }

        public String getTotalMileage() {
            return totalMileage;
        }

        public String getUsedMileage() {
            return usedMileage;
        }

        /**
         * Stored as an unparsed String; no date format is checked.
         */
        public void setBirthday(String birthday) {
            this.birthday = birthday;
        }

        public void setCardId(String cardId) {
            this.cardId = cardId;
        }

        public void setCurrMileage(String currMileage) {
            this.currMileage = currMileage;
        }

        public void setCustomerId(String customerId) {
            this.customerId = customerId;
        }

        public void setCustomerImg(String customerImg) {
            this.customerImg = customerImg;
        }

        public void setCustomerNickname(String customerNickname) {
            this.customerNickname = customerNickname;
        }

        public void setImei(String imei) {
            this.imei = imei;
        }

        public void setMail(String mail) {
            this.mail = mail;
        }

        public void setMobileNum(String mobileNum) {
            this.mobileNum = mobileNum;
        }

        public void setProfession(String profession) {
            this.profession = profession;
        }

        public void setRealName(String realName) {
            this.realName = realName;
        }

        public void setRefereeId(String refereeId) {
            this.refereeId = refereeId;
        }

        public void setSex(String sex) {
            this.sex = sex;
        }

        public void setTotalMileage(String totalMileage) {
            this.totalMileage = totalMileage;
        }

        public void setUsedMileage(String usedMileage) {
            this.usedMileage = usedMileage;
        }
    }

}
