/*
 * A Serializable holder for the order details gathered before a recharge. It has six String fields
 * and one list of CouponResult.CouponInfo, each with a plain getter and setter. Serializing an
 * instance also writes the list and every CouponInfo in it, so those elements must themselves be
 * Serializable, or writing throws NotSerializableException.
 */
package com.obrinor.justgo.lib.entity;

import com.obrinor.justgo.lib.entity.result.CouponResult;

import java.io.Serializable;
import java.util.List;

/**
 * 准备充值查询的订单信息
 */
public class RechargeOrderInfo implements Serializable{

    /**
     * cardBalance : 493.51
     * cardNo : 3124234124
     * cityCode : 2117
     * couponList : [{"couponId":"123","couponName":"优惠券一","couponPrice":"1","expiryDate":"2018-09-19 00:39:37","productCode":"881001","reachPice":"5"},{"couponId":"456","couponName":"优惠券二","couponPrice":"2","expiryDate":"2018-09-19 00:39:37","productCode":"881001","reachPice":"20"}]
     * orderAmount : 83
     * payAmount : 50.00
     * rechargeOrderID : 20180922102308296065661
     */

    private String cardBalance;//卡余额
    private String cardNo;//卡号
    private String cityCode;//城市代码
    /**
     * orderAmount and payAmount are separate strings, e.g. 83 and 50.00 in the sample. No code
     * here derives one from the other or checks their relation.
     */
    private String orderAmount;//充值金额
    private String payAmount;//设备充值支付金额
    private String rechargeOrderID;//订单号
    /**
     * The setter stores the list reference directly and the getter returns that same reference, so
     * changes made to it elsewhere show up here. A null list stays null rather than becoming
     * empty.
     */
    private List<CouponResult.CouponInfo> couponList;//所选优惠券

    public String getCardBalance() {
        return cardBalance;
    }

    public String getCardNo() {
        return cardNo;
    }

    public String getCityCode() {
        return cityCode;
    }


    public List<CouponResult.CouponInfo> getCouponList() {
        return couponList;
    }

    public String getOrderAmount() {
        return orderAmount;
    }

    public String getPayAmount() {
        return payAmount;
    }

    public String getRechargeOrderID() {
        return rechargeOrderID;
    }

    public void setCardBalance(String cardBalance) {
        this.cardBalance = cardBalance;
    }

    public void setCardNo(String cardNo) {
        this.cardNo = cardNo;
    }

    public void setCityCode(String cityCode) {
        this.cityCode = cityCode;
    }


    public void setCouponList(List<CouponResult.CouponInfo> couponList) {
        this.couponList = couponList;
    }

    public void setOrderAmount(String orderAmount) {
        this.orderAmount = orderAmount;
    }

    public void setPayAmount(String payAmount) {
        this.payAmount = payAmount;
    }

    public void setRechargeOrderID(String rechargeOrderID) {
        this.rechargeOrderID = rechargeOrderID;
    }

}
