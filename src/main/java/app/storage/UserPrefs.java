/*
 * Persists the signed-in user's profile, flags, agreement text, paired card details and news read
 * state in one private SharedPreferences file, behind a single shared instance. Login, register
 * and member-info results are copied into string and int keys field by field, with null stored as
 * an empty string. Each of these three saves, and setToken, also pushes the token to NetConfig so
 * that network calls use it. News read state is one JSON object mapping id to boolean under a
 * single key: the save methods add unread entries, markNewsRead flips one entry to true, and
 * hasUnreadNews looks for any false. clearUserData wipes WebView storage and resets the account
 * fields.
 */
package app.storage;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.webkit.WebStorage;

import com.google.gson.reflect.TypeToken;
import com.obrinor.jscizizen.net.base.config.NetConfig;
import com.obrinor.jscizizen.net.business.basic.notice.QueryNoticeResult;
import com.obrinor.jscizizen.net.business.login.LoginResult;
import com.obrinor.jscizizen.net.business.register.RegisterResult;
import com.obrinor.justgo.lib.entity.Announcement;
import com.obrinor.justgo.lib.entity.result.MemberResult;
import com.obrinor.weconexbaselibrary.utils.SharedPreferencesHelper;

import wallet.nfc.Logger;
import app.core.util.json.JsonUtil;

import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class UserPrefs extends SharedPreferencesHelper {

    /**
     * Name of the backing preferences file returned by getPreferences. Changing it points every
     * key at a different file, so values saved earlier would read back as their defaults.
     */
    private static final String PREF_NAME = "u_config";
    /**
     * Lazily created singleton; it stays null until the first getInstance call.
     */
    private static UserPrefs instance = null;

    private UserPrefs(Context context) {
        super(context);
    }

    /**
     * Builds the instance on the first call and returns that same instance afterwards. The context
     * passed on later calls is ignored, so the first caller's context is the one kept.
     */
    public static UserPrefs getInstance(Context context) {
        if (instance == null)
            instance = new UserPrefs(context);
        return instance;
    }

    // 实名认证名称
    public String getRealName() {
        return getString(Keys.KEY_REAL_NAME, "");
    }

    // 手势密码
    public String getPattern() {
        // Empty string when no pattern has been saved or after clearUserData.
        return getString(Keys.KEY_PATTERN, "");
    }

    // sim卡类型
    public String getSimCardType() {
        return getString(Keys.KEY_SIM_CARD_TYPE, "");
    }

    public String getToken() {
        return getString(Keys.KEY_TOKEN, "");
    }


    /**
     * 是否包含未读新闻
     */
    public boolean hasUnreadNews() {
        // A missing or empty stored state means nothing has been recorded, so nothing is reported
        // as unread.
        String oldMap = getString(Keys.KEY_NEWS_ID_STATUS, "");
        if (TextUtils.isEmpty(oldMap))
            return false;

        Map<String, Boolean> newsMap = null;
        try {
            // A parse failure is logged and then treated like a missing map, so corrupted JSON
            // reads as no unread news instead of throwing.
            newsMap = JsonUtil.fromJson(oldMap, new TypeToken<Map<String, Boolean>>() {
            }.getType());
        } catch (Exception e) {
            Logger.error("hasNoReadNews err: " + e.getMessage());
        }
        if (newsMap == null)
            return false;

        Collection<Boolean> values = newsMap.values();

        // Unread entries are stored as false. For example, {a:true, b:false} returns true, while
        // {a:true} or {} returns false.
        if (values.contains(Boolean.FALSE)) {
            return true;
        }

        return false;

    }

    // 是否设置支付密码
    public boolean hasPayPwd() {
        // Only the exact string "1" counts. The empty default, "0" or any other value gives false.
        String hasPayPwdFlag = getString(Keys.KEY_HAS_PAY_PWD, "");
        if (hasPayPwdFlag.equals("1")) {
            return true;
        }
        return false;
    }

    // 有无密码  1：有   0：没有
    public int getHasPwd() {
        // Stored as 1 or 0 by saveLoginInfo and saveRegisterInfo, which write 0 for any flag other
        // than "1" or "0". The default is also 0 when the key is unset.
        return getInt(Keys.KEY_HAS_PWD, 0);
    }


    // 协议是否通过
    public boolean isAgreementAccepted() {
        // Defaults to true, so a user with no stored answer is reported as having accepted until
        // setAgreementAccepted(false) is stored.
        return getBoolean(Keys.KEY_IS_AGREE_AGREEMENT, true);
    }


    // 获取实名认证flag
    public boolean isAuthRequired() {
        // Reads the flag written by saveLoginInfo (verification flag), saveMemberInfo (auth
        // value), setAuthFlag and setAuthAlwaysTrue. Only "1" gives true, so the empty value left
        // by clearUserData reads as false.
        String verificationFlag = getString(Keys.KEY_IS_AUTH_ALWAYS_TRUE, "");
        if (verificationFlag.equals("1"))
            return true;

        return false;
    }

    // 是否已实名：读取保存的实名认证flag
    public boolean isAvailable() {
        // Returns exactly what isAuthRequired returns, since both read the same key.
        return isAuthRequired();
    }

    // 第一次安装应用
    public boolean isFirstLaunch() {
        // Stays true until setFirstLaunch(false) is stored. clearUserData does not touch this key,
        // so the value survives a logout.
        return getBoolean(Keys.KEY_IS_FIRST, true);
    }

    public boolean isNewsRead() {
        return getBoolean(Keys.KEY_IS_READ, false);
    }

    public void enableTipChangeDialog() {
        putBoolean(Keys.KEY_SHOW_TIP_CHANGE_DIALOG, true);
    }

    public void setFirstLaunch(boolean isFirst) {
        putBoolean(Keys.KEY_IS_FIRST, isFirst);
    }

    @Override
    protected SharedPreferences getPreferences() {
        // Supplies the private file named by PREF_NAME, opened from the helper's context.
        return getContext().getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
    }

    public void clearUserData() {

        // Clears all web storage held by the app's WebViews before the stored account fields are
        // reset.
        WebStorage.getInstance().deleteAllData();

        // The token is written directly rather than through setToken, so NetConfig keeps the last
        // token it received. Only the keys listed here are reset. Agreement data, the first-launch
        // flag, gesture switch, has-password flag, last account, news read-state map, card count
        // and notice time all keep their values.
        putString(Keys.KEY_TOKEN, "");
        putString(Keys.KEY_HAS_PAY_PWD, "");
        putString(Keys.KEY_IS_AUTH_ALWAYS_TRUE, "");
        putString(Keys.KEY_MOBILE, "");
        putString(Keys.KEY_REAL_NAME, "");
        putString(Keys.KEY_PAPER_NO, "");
        putString(Keys.KEY_CITY_CODE, "");
        putString(Keys.KEY_PATTERN, "");
        putString(Keys.KEY_MEMBER_PIC_URL, "");
        putString(Keys.KEY_NICK_NAME, "");
        putString(Keys.KEY_MEMBER_CODE, "");
        putString(Keys.KEY_NEWS_UPDATE, "");
        putString(Keys.KEY_BT_CARD_ADDR, "");
        putString(Keys.KEY_BT_CARD_NAME, "");
        putInt(Keys.KEY_IS_FIRST_USER, 0);
        // The news id is reset to "0" rather than to an empty string. After logout getNewsId
        // therefore returns "0", while a key that was never set returns "".
        putString(Keys.KEY_NEWS_ID, "0");
        putBoolean(Keys.KEY_IS_READ, false);
        putString(Keys.KEY_BT_CARD_NO, "");
        putString(Keys.KEY_BT_CARD_PRODUCT_TYPE, "");
    }

    public String getAgreementContent() {
        return getString(Keys.KEY_AGREEMENT_CONTENT, "");
    }

    public String getAgreementServeContent() {
        return getString(Keys.KEY_AGREEMENT_SERVE_CONTENT, "");
    }

    public String getAgreementVersion() {
        return getString(Keys.KEY_AGREEMENT_VERSION, "");
    }

    public void setAgreementServeContent(String content) {
        putString(Keys.KEY_AGREEMENT_SERVE_CONTENT, content);
    }

    public void setAgreementVersion(String version) {
        putString(Keys.KEY_AGREEMENT_VERSION, version);
    }

    public void setBtCardAddr(String btCardAddr) {
        putString(Keys.KEY_BT_CARD_ADDR, btCardAddr);
    }

    public void setBtCardName(String btCardName) {
        putString(Keys.KEY_BT_CARD_NAME, btCardName);
    }


    // 获取交通卡张数
    public int getCardNumberSize() {
        return getInt(Keys.KEY_CARD_NUMBER_SIZE, 0);
    }

    /**
     * Key names in the preferences file. Renaming any value leaves the data already saved under
     * the old name unreachable.
     */
    private static final class Keys {
        public static final String KEY_IS_READ = "isRead";
        public static final String KEY_SHOW_TIP_CHANGE_DIALOG = "show_tip_change_dialog";
        public static final String KEY_SIM_CARD_TYPE = "sim_card_type";
        public static final String KEY_BT_CARD_NAME = "bt_card_name";
        public static final String KEY_BT_CARD_ADDR = "bt_card_addr";
        public static final String KEY_BT_CARD_NO = "bt_card_no";
        public static final String KEY_BT_CARD_PRODUCT_TYPE = "bt_card_product_type";
        public static final String KEY_TOKEN = "token";
        public static final String KEY_HAS_PAY_PWD = "hasPayPWD";
        public static final String KEY_IS_AUTH_ALWAYS_TRUE = "isAuthAlwaysTrue";
        public static final String KEY_HAS_PWD = "has_pwd";
        public static final String KEY_MOBILE = "mobile";
        public static final String KEY_REAL_NAME = "realName";
        public static final String KEY_MEMBER_CODE = "memberCode";
        public static final String KEY_PAPER_NO = "paperNo";
        public static final String KEY_IS_FIRST = "isFirst";
        public static final String KEY_IS_AGREE_AGREEMENT = "isAgreeAgreement";
        public static final String KEY_AGREEMENT_VERSION = "agreementVersion";
        public static final String KEY_AGREEMENT_CONTENT = "agreementContent";
        public static final String KEY_AGREEMENT_SERVE_CONTENT = "agreementServeContent";
        public static final String KEY_LAST_ACCOUNT = "last_account";
        public static final String KEY_CITY_CODE = "city_code";
        public static final String KEY_MSG_CONTENT = "msg_content";
        public static final String KEY_NOTICE_TIME = "notice_time";
        public static final String KEY_PATTERN = "pattern";
        public static final String KEY_MEMBER_PIC_URL = "memberPicUrl";
        public static final String KEY_NICK_NAME = "nickName";
        public static final String KEY_GESTURE_SWITCH = "geture_swtich";
        public static final String KEY_NEWS_UPDATE = "news_update";
        public static final String KEY_IS_FIRST_USER = "is_first_user";
        public static final String KEY_CARD_NUMBER_SIZE = "card_number_size";
        public static final String KEY_NEWS_ID_STATUS = "news_id_status";//新闻的状态(读否)
        public static final String KEY_NEWS_ID = "newsId";

    }

    public String getCityCode() {
        return getString(Keys.KEY_CITY_CODE, "");
    }

    public void setCityCode(String cityCode) {
        putString(Keys.KEY_CITY_CODE, cityCode);
    }

    public void setHasPayPwd(String hasPayPwdFlag) {
        // Null and empty both store "", which hasPayPwd reads as false.
        putString(Keys.KEY_HAS_PAY_PWD, nullToEmpty(hasPayPwdFlag));
    }

    // 会员头像地址
    public String getMemberPicUrl() {
        return getString(Keys.KEY_MEMBER_PIC_URL, "");
    }

    public int getIsFirstUser() {
        return getInt(Keys.KEY_IS_FIRST_USER, 0);
    }

    public void setMemberCode(String memberCode) {
        putString(Keys.KEY_MEMBER_CODE, memberCode);
    }

    // 获取会员编号
    public String getMemberCode() {
        return getString(Keys.KEY_MEMBER_CODE, "");
    }

    public String getMobile() {
        return getString(Keys.KEY_MOBILE, "");
    }

    public String getMsgContent() {
        return getString(Keys.KEY_MSG_CONTENT, "");
    }

    public void setNickName(String nickName) {
        putString(Keys.KEY_NICK_NAME, nickName);
    }

    public void setPattern(String pattern) {
        putString(Keys.KEY_PATTERN, pattern);
    }

    public String getNickName() {
        return getString(Keys.KEY_NICK_NAME, "");
    }

    public void setToken(String token) {
        putString(Keys.KEY_TOKEN, token);
        // The raw token is stored as given, but NetConfig receives "" in place of null.
        NetConfig.getInstance().updateToken(nullToEmpty(token));
    }

    public String getPaperNo() {
        return getString(Keys.KEY_PAPER_NO, "");
    }


    private String nullToEmpty(String original) {
        // TextUtils.isEmpty is true for null and for a zero-length string, so both map to "". Any
        // other string, including whitespace, is returned unchanged.
        return TextUtils.isEmpty(original) ? "" : original;
    }

    public void setGestureSwitch(int gestureSwitch) {
        putInt(Keys.KEY_GESTURE_SWITCH, gestureSwitch);
    }

    public void setIsFirstUser(int isFirstUser) {
        putInt(Keys.KEY_IS_FIRST_USER, isFirstUser);
    }

    public void setLastAccount(String lastAccount) {
        putString(Keys.KEY_LAST_ACCOUNT, lastAccount);
    }

    public void setMsgContent(String content) {
        putString(Keys.KEY_MSG_CONTENT, nullToEmpty(content));
    }

    public void setAgreementContent(String data) {
        // Writes the literal "agreementContent", the same key as KEY_AGREEMENT_CONTENT, which
        // getAgreementContent reads.
        putString("agreementContent", data);
    }

    public String getBtCardAddr() {
        return getString(Keys.KEY_BT_CARD_ADDR, "");
    }

    public String getBtCardName() {
        return getString(Keys.KEY_BT_CARD_NAME, "");
    }

    public String getBtCardNo() {
        return getString(Keys.KEY_BT_CARD_NO, "");
    }

    public String getBtCardProductType() {
        return getString(Keys.KEY_BT_CARD_PRODUCT_TYPE, "");
    }

    public void setBtCardNo(String btCardNo) {
        putString(Keys.KEY_BT_CARD_NO, btCardNo);
    }

    public void setBtCardProductType(String btCardProductType) {
        putString(Keys.KEY_BT_CARD_PRODUCT_TYPE, btCardProductType);
    }

    public int getGestureSwitch() {
        return getInt(Keys.KEY_GESTURE_SWITCH, 0);
    }


    public boolean isShowTipChangeDialog() {
        return getBoolean(Keys.KEY_SHOW_TIP_CHANGE_DIALOG, false);
    }

    public void setMemberPicUrl(String avatarUrl) {
        putString(Keys.KEY_MEMBER_PIC_URL, avatarUrl);
    }

    public void setAuthAlwaysTrue(String verificationFlag) {
        putString(Keys.KEY_IS_AUTH_ALWAYS_TRUE, verificationFlag);
    }

    public String getLastAccount() {
        return getString(Keys.KEY_LAST_ACCOUNT, "");
    }

    public void setMobile(String mobileNo) {
        putString(Keys.KEY_MOBILE, mobileNo);
    }

    public void setNewsId(String newsId) {
        putString(Keys.KEY_NEWS_ID, newsId);
    }

    public void setNewsUpdate(String newsUpdate) {
        putString(Keys.KEY_NEWS_UPDATE, newsUpdate);
    }

    public String getNewsId() {
        return getString(Keys.KEY_NEWS_ID, "");
    }

    public String getNewsUpdate() {
        return getString(Keys.KEY_NEWS_UPDATE, "");
    }

    public void setSimCardType(String simCardType) {
        putString(Keys.KEY_SIM_CARD_TYPE, simCardType);
    }

    // <资讯(读否)状态> 保存
    public void saveAnnouncements(List<Announcement> announcements) {
        // A null or empty list clears the whole read-state map, which also drops earlier read
        // marks.
        if (announcements == null || announcements.size() == 0) {
            putString(Keys.KEY_NEWS_ID_STATUS, "");
            return;
        }

        // Starts from the stored map so that ids already tracked keep their read flag. An empty
        // string, a parse failure or a null result falls back to a new empty map below.
        String oldMap = getString(Keys.KEY_NEWS_ID_STATUS, "");

        Map<String, Boolean> newsMap = null;
        try {
            newsMap = JsonUtil.fromJson(oldMap, new TypeToken<Map<String, Boolean>>() {
            }.getType());
        } catch (Exception e) {
            Logger.error("saveNewsData. err:" + e.getMessage());
        }
        if (newsMap == null) {
            newsMap = new HashMap<>();
        }

        // Only ids not yet in the map are added, each as false (unread). Known ids are left alone,
        // and ids missing from this list are not removed. Example: stored {a:true} with list [a,
        // b] saves {a:true, b:false}.
        for (Announcement announcement : announcements) {
            if (!newsMap.containsKey(announcement.getId())) {
                newsMap.put(announcement.getId(), false);
            }
        }

        String newMap = JsonUtil.toJson(newsMap);

        putString(Keys.KEY_NEWS_ID_STATUS, newMap);
    }

    public void setNewsRead(boolean newsRead) {
        putBoolean(Keys.KEY_IS_READ, newsRead);
    }

    // 获取最后更新的时间
    public long getNoticeTime() {
        return getLong(Keys.KEY_NOTICE_TIME, 0L);
    }

    // 保存会员信息
    public void saveMemberInfo(MemberResult result) {
        // A null result leaves every stored value unchanged.
        if (result == null)
            return;

        putString(Keys.KEY_HAS_PAY_PWD, nullToEmpty(result.getHasPayPWD()));
        putString(Keys.KEY_TOKEN, nullToEmpty(result.getToken()));
        putString(Keys.KEY_IS_AUTH_ALWAYS_TRUE, nullToEmpty(result.getIsAuth()));
        putString(Keys.KEY_MOBILE, nullToEmpty(result.getMobile()));
        putString(Keys.KEY_REAL_NAME, nullToEmpty(result.getRealName()));
        putString(Keys.KEY_PAPER_NO, nullToEmpty(result.getPaperNo()));
        putString(Keys.KEY_PATTERN, nullToEmpty(result.getPattern()));
        // The gesture switch is written only for "1" or "0", and that check also keeps parseInt
        // from throwing. Any other value leaves the stored switch as it was, whereas saveLoginInfo
        // and saveRegisterInfo store 0 in that case.
        if (!TextUtils.isEmpty(result.getPatternSwitch()) && ("1".equals(result.getPatternSwitch()) || "0".equals(result.getPatternSwitch()))) {
            putInt(Keys.KEY_GESTURE_SWITCH, Integer.parseInt(result.getPatternSwitch()));
        }
        putString(Keys.KEY_MEMBER_PIC_URL, nullToEmpty(result.getMemberPicUrl()));
        putString(Keys.KEY_NICK_NAME, nullToEmpty(result.getNickName()));
        // Member code is not written here, so the value saved at login or register stays.
        putInt(Keys.KEY_IS_FIRST_USER, result.getRegisteredUser());

        // NetConfig gets the same token that was just stored, with null sent as "".
        NetConfig.getInstance().updateToken(nullToEmpty(result.getToken()));
    }

    // 获取卡正反面照
    public String getCardInfo(String cardNo, String cardInfo) {
        // The key is the plain concatenation of card number and surface name, the same key
        // saveCardSurface writes. For example, "123" and "front" read the key "123front". Returns
        // an empty string when nothing was saved.
        return getString(cardNo + cardInfo, "");
    }

    // 资讯(读否)状态
    public void markNewsRead(String msgId) {
        // An empty state or a parse failure falls back to a new map. In that case the saved map
        // afterwards holds only this one id.
        String oldMap = getString(Keys.KEY_NEWS_ID_STATUS, "");
        Map<String, Boolean> newsMap = null;
        try {
            newsMap = JsonUtil.fromJson(oldMap, new TypeToken<Map<String, Boolean>>() {
            }.getType());
        } catch (Exception e) {
            Logger.error("changeNewsStatus err:" + e.getMessage());
        }
        if (newsMap == null)
            newsMap = new HashMap<>();

        // Adds the id as read even if no save method listed it, and overwrites an existing false.
        newsMap.put(msgId, true);

        String newMap = JsonUtil.toJson(newsMap);
        putString(Keys.KEY_NEWS_ID_STATUS, newMap);
    }

    public void saveLoginInfo(LoginResult result) {
        if (result == null)
            return;

        // Overwrites the token, profile fields and auth flag. Fields LoginResult does not carry,
        // such as the paper number, keep their previous values.
        putString(Keys.KEY_TOKEN, nullToEmpty(result.getToken()));
        putString(Keys.KEY_REAL_NAME, nullToEmpty(result.getRealName()));
        putString(Keys.KEY_PATTERN, nullToEmpty(result.getPattern()));
        putString(Keys.KEY_IS_AUTH_ALWAYS_TRUE, nullToEmpty(result.getVerificationFlag()));
        putString(Keys.KEY_MOBILE, nullToEmpty(result.getMobileNo()));
        putString(Keys.KEY_NICK_NAME, nullToEmpty(result.getNickName()));
        putString(Keys.KEY_MEMBER_CODE, nullToEmpty(result.getMemberCode()));
        putString(Keys.KEY_MEMBER_PIC_URL, nullToEmpty(result.getPicUrl()));
        // Any flag other than "1" or "0", including null, stores 0, so every login replaces the
        // gesture switch. The equality check also guards parseInt against non-numeric input.
        if (!TextUtils.isEmpty(result.getPatternFlag()) && ("1".equals(result.getPatternFlag()) || "0".equals(result.getPatternFlag()))) {
            putInt(Keys.KEY_GESTURE_SWITCH, Integer.parseInt(result.getPatternFlag()));
        } else {
            putInt(Keys.KEY_GESTURE_SWITCH, 0);
        }

        // The password flag read by getHasPwd follows the same rule: "1" stores 1, while "yes" or
        // null stores 0.
        if (!TextUtils.isEmpty(result.getPasswordFlag()) && ("1".equals(result.getPasswordFlag()) || "0".equals(result.getPasswordFlag()))) {
            putInt(Keys.KEY_HAS_PWD, Integer.parseInt(result.getPasswordFlag()));
        } else {
            putInt(Keys.KEY_HAS_PWD, 0);
        }
        // 设置全局token
        NetConfig.getInstance().updateToken(nullToEmpty(result.getToken()));
    }

    // 设置实名认证flag
    public void setAuthFlag(String authFlag) {
        putString(Keys.KEY_IS_AUTH_ALWAYS_TRUE, authFlag);
    }

    // 设置有无密码
    public void setHasPwd(int hasPwd) {
        putInt(Keys.KEY_HAS_PWD, hasPwd);
    }

    public void saveRegisterInfo(RegisterResult result) {
        if (result == null)
            return;

        // Unlike saveLoginInfo, this does not write the auth flag, nickname or picture URL, so
        // they keep whatever was stored before.
        putString(Keys.KEY_TOKEN, nullToEmpty(result.getToken()));
        putString(Keys.KEY_REAL_NAME, nullToEmpty(result.getRealName()));
        putString(Keys.KEY_PATTERN, nullToEmpty(result.getPattern()));
        putString(Keys.KEY_MOBILE, nullToEmpty(result.getMobileNo()));
        putString(Keys.KEY_MEMBER_CODE, nullToEmpty(result.getMemberCode()));
        if (!TextUtils.isEmpty(result.getPatternFlag()) && ("1".equals(result.getPatternFlag()) || "0".equals(result.getPatternFlag()))) {
            putInt(Keys.KEY_GESTURE_SWITCH, Integer.parseInt(result.getPatternFlag()));
        } else {
            putInt(Keys.KEY_GESTURE_SWITCH, 0);
        }

        if (!TextUtils.isEmpty(result.getPasswordFlag()) && ("1".equals(result.getPasswordFlag()) || "0".equals(result.getPasswordFlag()))) {
            putInt(Keys.KEY_HAS_PWD, Integer.parseInt(result.getPasswordFlag()));
        } else {
            putInt(Keys.KEY_HAS_PWD, 0);
        }
        // 设置全局token
        NetConfig.getInstance().updateToken(nullToEmpty(result.getToken()));
    }

    public void setAgreementAccepted(boolean isAccepted) {
        putBoolean(Keys.KEY_IS_AGREE_AGREEMENT, isAccepted);
    }

    public void setCardNumberSize(int cardNumberSize) {
        putInt(Keys.KEY_CARD_NUMBER_SIZE, cardNumberSize);
    }

    public void setNoticeTime(long updateTime) {
        putLong(Keys.KEY_NOTICE_TIME, updateTime);
    }

    /**
     * 保存 正面反面图片
     *
     * @param cardSurface    正背面
     * @param cardSurfaceUrl url
     */
    public void saveCardSurface(String specialNo, String cardSurface, String cardSurfaceUrl) {
        // All three values must be non-empty. Otherwise the call logs an error and stores nothing.
        if (TextUtils.isEmpty(specialNo) || TextUtils.isEmpty(cardSurface) || TextUtils.isEmpty(cardSurfaceUrl)) {
            Logger.error("save cardSurface param invalid");
            return;
        }
        // Stored under card number plus surface, the key that getCardInfo reads back.
        putString(specialNo + cardSurface, cardSurfaceUrl);
    }

    // 保存<资讯(读否)状态>
    public void saveNoticeInfos(List<QueryNoticeResult.NoticeInfo> noticeInfos) {
        // A null or empty list clears the shared read-state map, the same key that
        // saveAnnouncements uses.
        if (noticeInfos == null || noticeInfos.size() == 0) {
            putString(Keys.KEY_NEWS_ID_STATUS, "");
            return;
        }

        String oldMap = getString(Keys.KEY_NEWS_ID_STATUS, "");

        Map<String, Boolean> newsMap = null;
        try {
            newsMap = JsonUtil.fromJson(oldMap, new TypeToken<Map<String, Boolean>>() {
            }.getType());
        } catch (Exception e) {
            Logger.error("saveNews err : " + e.getMessage());
        }
        if (newsMap == null) {
            newsMap = new HashMap<>();
        }

        for (QueryNoticeResult.NoticeInfo noticeInfo : noticeInfos) {
            // Entries here are keyed by notice title, while saveAnnouncements keys by announcement
            // id. Both write into one map, so a title equal to an id refers to the same entry.
            if (!newsMap.containsKey(noticeInfo.getTitle())) {
                newsMap.put(noticeInfo.getTitle(), false);
            }
        }

        String newMap = JsonUtil.toJson(newsMap);
        putString(Keys.KEY_NEWS_ID_STATUS, newMap);
    }


}
