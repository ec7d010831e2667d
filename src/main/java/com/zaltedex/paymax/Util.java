/*
 * Maps the charge JSON's "channel" string to the SDK channel numbers.
 */
package com.zaltedex.paymax;

import org.json.JSONException;
import org.json.JSONObject;

public class Util {
    /**
     * Each hash comparison is followed by an equals check, so only the exact names alipay_app,
     * wechat_app and lakala_app match, giving 2, 1 and 4 (CHANNEL_ALIPAY, CHANNEL_WX,
     * CHANNEL_LKL), and anything else gives -1. Throws JSONException when the JSON cannot be
     * parsed or has no channel.
     */
    static int getChannel(String chargeJson) throws JSONException {
        String channel = new JSONObject(chargeJson).getString("channel");
        int channelIndex = -1;
        int hashCode = channel.hashCode();
        if (hashCode != -1994137940) {
            if (hashCode != 1658139016) {
                if (hashCode == 1897066914 && channel.equals("lakala_app")) {
                    channelIndex = 2;
                }
            } else if (channel.equals("wechat_app")) {
                channelIndex = 1;
            }
        } else if (channel.equals("alipay_app")) {
            channelIndex = 0;
        }
        if (channelIndex == 0) {
            return 2;
        }
        if (channelIndex == 1) {
            return 1;
        }
        if (channelIndex != 2) {
            return -1;
        }
        return 4;
    }
}
