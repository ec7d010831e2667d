/*
 * Holds the app's shared keys for Intent extras, provider tags, status codes, card application
 * identifiers (AIDs) and help-page addresses, plus four static helpers that pick among them. Every
 * field is a constant except sCurrentProvider, which is process-wide mutable state.
 * getAidForRegion takes the city as an argument. getDefaultAid reads JiangsuCityRegistry's current
 * city instead, so its answer depends on whatever city was set there before the call. getFaqUrl
 * decides only from the device maker.
 */
package app.common;

import android.os.Build;

import app.dornevan.JiangsuCityRegistry;

/**
 * 应用常量配置
 * 包含Intent传递参数Key、状态码、AID、URL配置等
 */
public class AppConstants {

    public static final String KEY_URL = "url";
    public static final String PROVIDER_HW = "HW";
    public static final String URL_AGREEMENT = "https://opennfc.transit.example/h5/jsapp/protocol/agreement.html";
    public static final String PROVIDER_VO = "VO";
    public static final String PROVIDER_TR = "TR";
    public static final String URL_PRIVACY = "https://opennfc.transit.example/h5/jsapp/protocol/privacy.html";
    public static final String KEY_TITLE = "title";
    /**
     * Same value as KEY_TITLE, so an extra written under either key is read back under the other.
     */
    public static final String KEY_TITLE_TEXT = "title";
    public static final String MSG_PAY_FAILED = "支付失败";
    public static final String MSG_PAY_ALREADY_DONE = "您已支付成功，无需再次支付！";
    public static final String MSG_PAY_CANCELLED = "取消支付";
    public static final String MSG_ORDER_PROCESSING = "订单处理中，请耐心等待";
    public static final String KEY_CONTENT = "content";
    public static final String KEY_MAIN_ORDER_ID = "mainOrderId";
    public static final String KEY_TSM_ORDER_RESULT = "tsm_order_result";
    public static final String KEY_RECHARGE_AMOUNT = "open_card_recharge_amount";
    public static final String KEY_LOGIN_STATUS = "login_status";
    /**
     * Starts empty and is the only non-final field here; any caller may overwrite it, and every
     * later reader in the process sees the new value.
     */
    public static String sCurrentProvider = "";
    public static final String KEY_UPDATE_DATA = "key_update_data";
    public static final String CODE_101 = "101";
    public static final String KEY_UPDATE_AGREEMENT_DATA = "key_update_agreement_data";
    public static final String CODE_102 = "102";
    public static final String WX_PAY_ENTRY_ACTIVITY = "com.obrinor.jscizizen.wxapi.WXPayEntryActivity";
    public static final String CODE_103 = "103";
    public static final String WX_APP_ID = "YOUR_WECHAT_APP_ID";
    public static final String CODE_201 = "201";
    public static final String KEY_PAY_ERR_MSG = "pay_err_msg";
    public static final String CODE_202 = "202";
    public static final String FLAG_TRUE = "1";
    public static final String CODE_203 = "203";
    public static final String KEY_TSM_ORDER_ID = "tsm_order_id";
    public static final String CODE_204 = "204";
    public static final String MODE_SWP_SIM = "SWP_SIM";
    public static final String CODE_301 = "301";
    public static final String KEY_SEID = "seid";
    public static final String CODE_302 = "302";
    public static final String SERVICE_TERMINAL = "terminal_service";
    public static final String CODE_303 = "303";
    public static final String SERVICE_BT = "bt_service";
    public static final String CODE_304 = "304";
    public static final String SERVICE_SIM = "sim_service";
    public static final String CODE_305 = "305";
    public static final String SERVICE_NFC = "NFC_service";
    public static final String CODE_306 = "306";
    public static final String MODE_SIM_SWP = "sim_swp";
    public static final String CODE_401 = "401";
    public static final String MODE_SIM_BT = "sim_bt";
    public static final String CODE_402 = "402";
    public static final String MODE_NO_SIM = "no_sim";
    public static final String CODE_501 = "501";
    /**
     * Equal to PROVIDER_TR, so comparing against either matches the same input.
     */
    public static final String PROVIDER_TR_ALT = "TR";
    public static final String CODE_503 = "503";
    public static final String AID_CT_BASE = "A00000063201010548424A534A544232";
    /**
     * Equal to CODE_302; CODE_304_ALT below likewise equals CODE_304.
     */
    public static final String CODE_302_ALT = "302";
    public static final String AID_NORMAL_1 = "A0000006320101053000300101403040";
    public static final String CODE_304_ALT = "304";
    public static final String AID_NORMAL_2 = "A0000006320101053000300101403040";
    public static final String CODE_504 = "504";
    public static final String AID_YANCHENG = "A0000006320101053000300101443110";
    public static final String CODE_902 = "902";
    /**
     * The leading part shared by AID_CT_BASE, AID_NORMAL_1, AID_NORMAL_2 and AID_YANCHENG.
     * CtccBinder.getAid swaps this prefix for one ending in 106.
     */
    public static final String AID_PREFIX = "A000000632010105";
    public static final String CODE_506 = "506";
    public static final String AID_PREFIX_ALT = "A000000632010105";
    public static final String CODE_900 = "900";

    public static final String URL_FAQ_HW = "https://opennfc.transit.example/h5/jsapp/hwqa/index.html";
    public static final String CODE_901 = "901";

    public static final String URL_FAQ_VO = "https://opennfc.transit.example/h5/jsapp/voqa/index.html";

    public static final String CODE_903 = "903";

    public static final String URL_FAQ_OP = "https://opennfc.transit.example/h5/jsapp/opqa/index.html";

    public static final String TYPE_CU_BT_ZQ = "CU-BT-ZQ";

    public static final String PROVIDER_XM = "XM";
    public static final String TYPE_CT_BT_ZQ = "CT-BT-ZQ";

    public static final String TYPE_CM_BT_ZQ = "CM-BT-ZQ";

    public static final String TYPE_CM_BT_JG = "CM-BT-JG";

    public static final String TYPE_CU_BT_JG = "CU-BT-JG";

    public static final String TYPE_CT_BT_JG = "CT-BT-JG";

    public static final String TYPE_CT_SWP = "CT-SWP";

    public static final String TYPE_CM_SWP = "CM-SWP";

    public static final String PROVIDER_ALL = "ALL";

    public static final String PROVIDER_OP = "OP";

    /**
     * For provider "HW", returns true only for the twelve listed raw codes, e.g. ("HW","1005")
     * gives true and ("HW","1004") gives false. For "CM" every code is accepted and rawCode is
     * never read. Any other provider, null included, gives false. With "HW", a null rawCode makes
     * the string switch throw NullPointerException.
     */
    public static boolean isSupportedCode(String nfcProvider, String rawCode) {
        boolean hw = "HW".equals(nfcProvider);
        boolean cm = "CM".equals(nfcProvider);
        if (hw) {
            switch (rawCode) {
                case "1003":
                case "1005":
                case "1006":
                case "1007":
                case "1008":
                case "1009":
                case "1015":
                case "1018":
                case "1019":
                case "-9999":
                case "-8888":
                case "-7777":
                    return true;
            }
        } else if (cm) {
            return true;
        }
        return false;
    }

    /**
     * Only JS_YANCHENG gets AID_YANCHENG. JS_CHANZHOU, every other city and a null region all get
     * the value of AID_NORMAL_1.
     */
    public static String getAidForRegion(JiangsuCityRegistry.JiangsuCity region) {
        if (region == JiangsuCityRegistry.JiangsuCity.JS_CHANZHOU) {
            return "A0000006320101053000300101403040";
        }
        else if (region == JiangsuCityRegistry.JiangsuCity.JS_YANCHENG) {
            return "A0000006320101053000300101443110";
        }
        return "A0000006320101053000300101403040";
    }


    /**
     * Both parameters are ignored; the page depends only on Build.MANUFACTURER, upper-cased so
     * matching is case-insensitive. The four names in the first test map to URL_FAQ_HW, and the
     * next three names map to the OP, VO and XM pages.
     */
    public static String getFaqUrl(String nfcProvider, String cityCode) {
        String url;
        if ("HUAWEI".equals(Build.MANUFACTURER.toUpperCase())
                || "HONOR".equals(Build.MANUFACTURER.toUpperCase())
                || "PTAC".equals(Build.MANUFACTURER.toUpperCase())
                || "TDTECH".equals(Build.MANUFACTURER.toUpperCase())) {
            url = AppConstants.URL_FAQ_HW;
        } else if ("OPPO".equals(Build.MANUFACTURER.toUpperCase())) {
            url = AppConstants.URL_FAQ_OP;
        } else if ("VIVO".equals(Build.MANUFACTURER.toUpperCase())) {
            url = AppConstants.URL_FAQ_VO;
        } else if ("XIAOMI".equals(Build.MANUFACTURER.toUpperCase())) {
            url = AppConstants.URL_FAQ_XM;
        } else {
            // Any maker not listed above falls back to the HW page.
            url = AppConstants.URL_FAQ_HW;

        }
        return url;
    }

    /**
     * Declared after getFaqUrl, but as a compile-time constant it is usable there regardless of
     * position.
     */
    public static final String URL_FAQ_XM = "https://opennfc.transit.example/h5/jsapp/xmqa/index.html";

    /**
     * Gives the same result as getAidForRegion(JiangsuCityRegistry.getCurrentCity()). JS_CHANZHOU
     * matches the first test, but that branch is empty and falls through to the final return, so
     * it gets the common AID. getCurrentCity is read up to twice.
     */
    public static String getDefaultAid() {
        if (JiangsuCityRegistry.getCurrentCity() == JiangsuCityRegistry.JiangsuCity.JS_CHANZHOU) {
        }else if (JiangsuCityRegistry.getCurrentCity() == JiangsuCityRegistry.JiangsuCity.JS_YANCHENG) {
            return "A0000006320101053000300101443110";
        }
        return "A0000006320101053000300101403040";
    }

}
