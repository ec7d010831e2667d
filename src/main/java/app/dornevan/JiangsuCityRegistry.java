/*
 * Static registry of Jiangsu city entries, each carrying a region code, table name, display names,
 * icon and card image resources and a supported flag. Lookups by code, Chinese name or card number
 * scan the enum or a lazily filled card-prefix map and fall back to JS_NANJING or DEFAULT_JST
 * instead of returning null. The chosen city is persisted through UserPrefs as its code, and
 * getServiceClass feeds the saved city to a swappable ServiceResolver to pick the Service class.
 */
package app.dornevan;

import android.app.Service;
import android.content.Context;
import android.text.TextUtils;

import com.obrinor.jscizizen.R;

import app.storage.UserPrefs;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class JiangsuCityRegistry {

    private static JiangsuCity selectedCity;
    /**
     * Maps an eight-character card-number prefix to a city; empty until the first findCityByCardNo
     * call fills it.
     */
    private static Map<String, JiangsuCity> cityMap = new HashMap<>();
    /**
     * Set only through setCityCode and read by getCurrentCity; while null, getCurrentCity returns
     * JS_NANJING.
     */
    private static String cityCode;

    /**
     * Fallback resources shared by DEFAULT_JST and the cities without their own artwork, such as
     * JS_HUAIAN and JS_SUZHOUD.
     */
    private static int defaultMiddleIcon = R.mipmap.middle_icon_default;
    private static int defaultLargeIcon = R.mipmap.jst_logo;
    private static int defaultSmallIcon = R.mipmap.small_icon_default_jst;
    private static int defaultCardBig = R.mipmap.card_big_jiangsutong;
    private static int defaultCardSmall = R.mipmap.card_small_jiangsutong;
    /**
     * Used by getServiceClass; replaceable through setServiceResolver, and a null resolver makes
     * getServiceClass throw NullPointerException.
     */
    private static ServiceResolver serviceResolver = new HuaweiDorneVanProvider();

    public static void saveCity(JiangsuCity city, Context context) {
        // Only the code is stored, so getSavedCity maps it back through findCityByCode.
        UserPrefs.getInstance(context).setCityCode(city.cityCode);
    }

    public static JiangsuCity getSavedCity(Context context) {
        String cc = UserPrefs.getInstance(context).getCityCode();
        // A missing or empty saved code yields JS_NANJING; an unknown code does too, via
        // findCityByCode.
        if (TextUtils.isEmpty(cc)) {
            return JiangsuCity.JS_NANJING;
        } else {
            return findCityByCode(cc);
        }
    }

    public static JiangsuCity getCurrentCity() {
        return findCityByCode(cityCode);
    }

    public static List<JiangsuCity> getAllJiangsuCities() {
        List<JiangsuCity> result = new ArrayList<>();
        for (JiangsuCity c : JiangsuCity.values()) {
            // Filters by constant-name prefix, so DEFAULT_JST is the only constant left out.
            if (isJiangsuCity(c)) {
                result.add(c);
            }
        }
        return result;
    }

    public static List<JiangsuCity> getSupportedCities() {
        List<JiangsuCity> result = new ArrayList<>();
        for (JiangsuCity c : JiangsuCity.values()) {
            // Adds the supported flag, which drops DEFAULT_JST, JS_SUZHOUD, JS_YIXING and
            // JS_KUNSHAN; the result keeps declaration order, starting with JS_NANJING.
            if (isJiangsuCity(c) && c.isSupported()) {
                result.add(c);
            }
        }
        return result;
    }

    public enum JiangsuCity {
        /**
         * Province-level entry; findCityByCardNo returns it when no prefix matches, and
         * findCityByCode returns it for 320000.
         */
        DEFAULT_JST("320000", "t_yt_jiangsu", "江苏", "江苏通",
                defaultMiddleIcon, defaultLargeIcon, defaultSmallIcon,
                defaultCardSmall, defaultCardBig, false),
        JS_NANJING("320100", "t_yt_js_nj", "南京", "金陵通",
                R.mipmap.middle_icon_nanjing, R.mipmap.large_icon_nanjing,
                R.mipmap.small_icon_nanjing, R.mipmap.card_small_nanjing,
                R.mipmap.card_big_nanjing, true),
        JS_CHANZHOU("320400", "t_yt_chzh_un", "常州", "龍城通",
                R.mipmap.middle_icon_changzhou, R.mipmap.large_icon_changzhou,
                R.mipmap.small_icon_changzhou, R.mipmap.card_small_changzhou,
                R.mipmap.card_big_changzhou, true),
        JS_XUZHOUD("320300", "t_yt_js_xzh", "徐州", "淮海通",
                R.mipmap.middle_icon_xuzhou, R.mipmap.large_icon_xuzhou,
                R.mipmap.small_icon_xuzhou, R.mipmap.card_small_xuzhou,
                R.mipmap.card_big_xuzhou, true),
        JS_YANCHENG("320900", "t_yt_yach_un", "盐城", "盐城",
                R.mipmap.middle_icon_yancheng, R.mipmap.large_icon_yancheng,
                R.mipmap.small_icon_yancheng, R.mipmap.card_small_yancheng,
                R.mipmap.card_big_yancheng, true),
        JS_YANGZHOU("321000", "t_yt_yangzhou", "扬州", "扬州·市民卡",
                R.mipmap.middle_icon_yangzhou, R.mipmap.large_icon_yangzhou,
                R.mipmap.small_icon_yangzhou, R.mipmap.card_small_yangzhou,
                R.mipmap.card_big_yangzhou, true),
        JS_LIANYUNGANG("320700", "t_yt_js_lyg", "连云港", "连云港·市民卡",
                R.mipmap.middle_icon_lianyungang, R.mipmap.large_icon_lianyungang,
                R.mipmap.small_icon_lianyungang, R.mipmap.card_small_lianyungang,
                R.mipmap.card_big_lianyungang, true),
        JS_WUXI("320200", "t_yt_js_wx", "无锡", "无锡·市民卡",
                R.mipmap.middle_icon_wuxi, R.mipmap.large_icon_wuxi,
                R.mipmap.small_icon_wuxi, R.mipmap.card_small_wuxi,
                R.mipmap.card_big_wuxi, true),
        JS_SUQIAN("321300", "t_yt_js_sq", "宿迁", "宿迁·市民卡",
                R.mipmap.middle_icon_suqian, R.mipmap.large_icon_suqian,
                R.mipmap.small_icon_suqian,
                R.mipmap.card_small_suqian, R.mipmap.card_big_suqian, true),
        JS_HUAIAN("320800", "t_yt_huaian_un", "淮安", "淮安·市民卡",
                defaultMiddleIcon, defaultLargeIcon,
                R.mipmap.small_icon_huaian,
                defaultCardSmall, defaultCardBig, true),
        JS_NANTONG("320600", "t_yt_js_nt", "南通", "南通·市民卡",
                defaultMiddleIcon, defaultLargeIcon,
                R.mipmap.small_icon_nantong,
                defaultCardSmall, defaultCardBig, true),
        JS_ZHENJINAG("321100", "t_yt_js_zhj", "镇江", "镇江·市民卡",
                defaultMiddleIcon, defaultLargeIcon,
                R.mipmap.small_icon_zhenjiang, defaultCardSmall, defaultCardBig, true),
        JS_TAIZHOU("321200", "t_yt_js_tz", "泰州", "泰州·市民卡",
                defaultMiddleIcon, defaultLargeIcon,
                R.mipmap.small_icon_taizhou,
                defaultCardSmall, defaultCardBig, true),
        /**
         * Shares table name t_yt_jiangsu and card name with DEFAULT_JST, as do JS_YIXING and
         * JS_KUNSHAN, so those fields alone cannot tell them apart.
         */
        JS_SUZHOUD("320500", "t_yt_jiangsu", "苏州", "江苏通",
                defaultMiddleIcon, defaultLargeIcon,
                R.mipmap.small_icon_suzhou,
                defaultCardSmall, defaultCardBig, false),
        JS_YIXING("320282", "t_yt_jiangsu", "宜兴", "江苏通",
                defaultMiddleIcon, defaultLargeIcon,
                R.mipmap.small_icon_yixing,
                defaultCardSmall, defaultCardBig, false),
        JS_KUNSHAN("320583", "t_yt_jiangsu", "昆山", "江苏通",
                defaultMiddleIcon, defaultLargeIcon,
                R.mipmap.small_icon_kunshan,
                defaultCardSmall, defaultCardBig, false);

        private String cityCode;
        private String tableName;
        private String cityName;
        private String cardName;
        private int middleIconRes;
        private int smallIconRes;
        private int largeIconRes;
        private int cardSmallRes;
        private int cardBigRes;
        private boolean supported;

        /**
         * Arguments run middle, large, small icon, then small card, big card; the last flag
         * becomes supported. Keep new constants in this order, since all five resources are plain
         * ints and a swap still compiles.
         */
        JiangsuCity(String cityCode, String tableName, String cityName, String cardName,
                    int middleIconRes, int largeIconRes, int smallIconRes,
                    int cardSmallRes, int cardBigRes, boolean internal) {
            this.cityName = cityName;
            this.tableName = tableName;
            this.cityCode = cityCode;
            this.middleIconRes = middleIconRes;
            this.smallIconRes = smallIconRes;
            this.largeIconRes = largeIconRes;
            this.cardSmallRes = cardSmallRes;
            this.cardBigRes = cardBigRes;
            this.cardName = cardName;
            this.supported = internal;
        }

        public String getCityCode() {
            return cityCode;
        }

        public int getMiddleIconRes() {
            return middleIconRes;
        }

        public String getCityName() {
            return cityName;
        }

        public String getTableName() {
            return tableName;
        }

        public int getLargeIconRes() {
            return largeIconRes;
        }

        public String getCardName() {
            return cardName;
        }

        public int getSmallIconRes() {
            return smallIconRes;
        }

        public boolean isSupported() {
            return supported;
        }

        public int getCardSmallRes() {
            return cardSmallRes;
        }

        public int getCardBigRes() {
            return cardBigRes;
        }
    }

    public static void setSelectedCity(JiangsuCity city) {
        selectedCity = city;
    }

    /**
     * Exact match on cityName, e.g. 苏州 gives JS_SUZHOUD and 江苏 gives DEFAULT_JST; null or no match
     * gives JS_NANJING.
     */
    public static JiangsuCity findCityByChineseName(String name) {
        if (name == null) {
            return JiangsuCity.JS_NANJING;
        }
        for (JiangsuCity city : JiangsuCity.values()) {
            if (city.getCityName().equals(name)) {
                return city;
            }
        }
        return JiangsuCity.JS_NANJING;
    }

    /**
     * Exact match on cityCode in declaration order, e.g. 320282 gives JS_YIXING; null or no match
     * gives JS_NANJING.
     */
    public static JiangsuCity findCityByCode(String cityCode) {
        if (cityCode == null) {
            return JiangsuCity.JS_NANJING;
        }
        for (JiangsuCity city : JiangsuCity.values()) {
            if (city.getCityCode().equals(cityCode)) {
                return city;
            }
        }
        return JiangsuCity.JS_NANJING;
    }

    /**
     * Fills the card-prefix table with fourteen entries; JS_YIXING and DEFAULT_JST get no prefix,
     * so findCityByCardNo can never return JS_YIXING.
     */
    private static void initCityMap() {
        cityMap.put("31048300", JiangsuCity.JS_NANJING);
        cityMap.put("31048312", JiangsuCity.JS_WUXI);
        cityMap.put("31048309", JiangsuCity.JS_XUZHOUD);
        cityMap.put("31048305", JiangsuCity.JS_CHANZHOU);
        cityMap.put("31048303", JiangsuCity.JS_SUZHOUD);
        cityMap.put("31048315", JiangsuCity.JS_KUNSHAN);
        cityMap.put("31048304", JiangsuCity.JS_NANTONG);
        cityMap.put("31048310", JiangsuCity.JS_LIANYUNGANG);
        cityMap.put("31048308", JiangsuCity.JS_HUAIAN);
        cityMap.put("31048307", JiangsuCity.JS_YANCHENG);
        cityMap.put("31048301", JiangsuCity.JS_YANGZHOU);
        cityMap.put("31048302", JiangsuCity.JS_ZHENJINAG);
        cityMap.put("31048311", JiangsuCity.JS_TAIZHOU);
        cityMap.put("31048306", JiangsuCity.JS_SUQIAN);
    }

    /**
     * Tries the first eight characters of the trimmed number, then characters one to eight. For
     * 31048312… the first lookup gives JS_WUXI; for X31048300… it misses, the second finds
     * 31048300 and gives JS_NANJING. With neither matching the result is DEFAULT_JST.
     */
    public static JiangsuCity findCityByCardNo(String cardNo) {
        if (cityMap == null || cityMap.size() == 0) {
            initCityMap();
        }

        // A null cardNo throws NullPointerException, and a trimmed number shorter than eight
        // characters throws StringIndexOutOfBoundsException.
        String prefix = cardNo.trim().substring(0, 8);
        JiangsuCity res = cityMap.get(prefix);
        if (res == null) {
            // Reached only on a miss; this needs at least nine characters, or substring throws.
            prefix = cardNo.trim().substring(1, 9);
            res = cityMap.get(prefix);
        }
        if (res == null) {
            return JiangsuCity.DEFAULT_JST;
        } else {
            return res;
        }
    }

    public static boolean isJiangsuCity(JiangsuCity city) {
        // Depends on the enum constant's name, so renaming a constant changes whether it counts as
        // a Jiangsu city.
        return city.name().startsWith("JS_");
    }

    public interface ServiceResolver {
        Class<? extends Service> resolve(Context context, JiangsuCity city);
    }

    public static Class<? extends Service> getServiceClass(Context context) {
        // Resolves from the persisted city via getSavedCity, not from the code set by setCityCode.
        return serviceResolver.resolve(context, getSavedCity(context));
    }

    public static void setServiceResolver(ServiceResolver resolver) {
        serviceResolver = resolver;
    }

    public static void setCityCode(String cityCode) {
        JiangsuCityRegistry.cityCode = cityCode;
    }
}
