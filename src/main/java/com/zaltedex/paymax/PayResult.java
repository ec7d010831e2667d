/*
 * Immutable payment outcome, built only through the two makeResult factories. The short form
 * leaves thirdCode at 0 and msg at null, and toString prints them as they are.
 */
package com.zaltedex.paymax;

/**
 * 支付结果：code 为 PaymaxSDK.CODE_*，channel 为 PaymaxSDK.CHANNEL_*，thirdCode/msg 为渠道自己的结果
 */
public class PayResult {
    private final int code;
    private final int channel;
    private final int thirdCode;
    private final String msg;

    private PayResult(int code, int channel, int thirdCode, String msg) {
        this.code = code;
        this.channel = channel;
        this.thirdCode = thirdCode;
        this.msg = msg;
    }

    public static PayResult makeResult(int code, int channel) {
        return new PayResult(code, channel, 0, null);
    }

    public static PayResult makeResult(int code, int channel, int thirdCode, String msg) {
        return new PayResult(code, channel, thirdCode, msg);
    }

    public int getCode() {
        return code;
    }

    @Override
    public String toString() {
        // Example: makeResult(4001, 1) prints PayResult{code=4001, channel=1, thirdCode=0,
        // msg=null}.
        return "PayResult{code=" + code + ", channel=" + channel + ", thirdCode=" + thirdCode + ", msg=" + msg + "}";
    }
}
