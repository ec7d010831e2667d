/*
 * Payment methods, each carrying a numeric code, a display label and an icon resource.
 */
package com.obrinor.jscizizen.payment;

import com.obrinor.jscizizen.R;

/**
 * 描述：支付方式
 */
public enum PaymentType {

    ALIPAY_APP(1001, "支付宝支付", R.mipmap.icon_alipay),
    WECHAT_APP(1002, "微信支付", R.mipmap.icon_weixin),
    LAKALA_APP(1003, "拉卡拉支付", R.mipmap.icon_lkl_pay);

    private int code;

    private String label;

    private int iconRes;


    PaymentType(int code, String label, int iconRes) {
        this.code = code;
        this.label = label;
        this.iconRes = iconRes;
    }

    /**
     * Looks up by exact, case-sensitive constant name: "ALIPAY_APP" gives ALIPAY_APP, while
     * "alipay_app", a label or null give null because every exception from valueOf is swallowed.
     */
    public static PaymentType fromName(String name) {
        try {
            return PaymentType.valueOf(name);
        } catch (Exception e) {

        }
        return null;
    }

    public int getCode() {
        return code;
    }

    public int getIconRes() {
        return iconRes;
    }

    public String getLabel() {
        return label;
    }
}
