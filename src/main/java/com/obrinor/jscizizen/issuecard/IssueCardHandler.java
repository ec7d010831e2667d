/*
 * Picks and manages the background services used to issue and read cards on this device: one
 * vendor service chosen from Build.MANUFACTURER, and SIM-carrier services chosen from the operator
 * code that MobileInfoUtil returns, all bound and unbound through BindingManager. Callers bind
 * first with bindServices, which also stores the application context that every later callback
 * post needs. initCardInfo selects the vendor service in ServiceManager, builds the shared
 * supportedCards list and starts fetchCardInfo at index 0, while queryCards reads an SE id and
 * asks the HTTP API for the cards bound to it. Results live in the static cards map keyed by
 * service name, and outcomes reach callers on the main thread through postError or postResult.
 */
package com.obrinor.jscizizen.issuecard;

import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.text.TextUtils;

import com.obrinor.jscizizen.net.JustGoHttp;
import com.obrinor.jscizizen.net.business.IApiService;
import com.obrinor.justgo.lib.entity.params.GetBindedCardsInfoParam;
import com.obrinor.justgo.lib.service.dorneVan.JsyktCmccWalletDorneVanService;
import com.obrinor.justgo.lib.service.dorneVan.JsyktCtccWalletDorneVanService;
import com.obrinor.justgo.lib.service.dorneVan.JsyktCuccWalletDorneVanService;
import com.obrinor.justgo.lib.service.dorneVan.JsyktUnionDorneVanService;
import com.obrinor.justgo.lib.service.dorneVan.hw.HuaweiJstDorneVanService;
import com.obrinor.justgo.lib.service.dorneVan.oppo.OppoDorneVanService;
import com.obrinor.justgo.lib.service.dorneVan.vivo.VivoDorneVanService;
import com.obrinor.justgo.nfc.entity.TsmCard;
import com.obrinor.weconexbaselibrary.utils.LogUtils;

import app.service.bind.BindingManager;
import app.service.bind.ServiceManager;
import app.dornevan.JiangsuCityRegistry;
import app.nfc.config.NfcConfigRepo;
import app.nfc.config.entity.AllCityConfig;
import app.common.MobileInfoUtil;
import app.nfc.channel.ResultCallback;
import wallet.nfc.Logger;
import tsm.binder.OperateBinder;
import lib.base.ActionContext;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Singleton facade; most of its state is static, so every caller sees the same cards map and city
 * list no matter which reference it holds.
 */
public class IssueCardHandler {

    /**
     * Created lazily by getInstance; the constructor is private, so this is the only way to get an
     * instance.
     */
    private static IssueCardHandler instance = null;
    /**
     * Application context set by bindServices or restartServices; postError and postResult build
     * their Handler on its main looper, so one of those two must run before any method that
     * reports a result.
     */
    Context appContext;

    /**
     * Service classes double as keys for BindingManager and ServiceManager; bind, unbind and
     * getBinder must be given the same class to refer to the same connection.
     */
    public final static Class huaweiService = HuaweiJstDorneVanService.class;
    public final static Class oppoService = OppoDorneVanService.class;
    public final static Class vivoService = VivoDorneVanService.class;
    public final static Class cmccService = JsyktCmccWalletDorneVanService.class;
    public final static Class ctccService = JsyktCtccWalletDorneVanService.class;
    public final static Class cuccService = JsyktCuccWalletDorneVanService.class;
    public final static Class  unionService= JsyktUnionDorneVanService.class;
    /**
     * Read results keyed by service name, for example "NFC_service"; a key may map to null when
     * saveCard got no usable card, so containsKey and a non-null value mean different things.
     */
    public static Map<String, TsmCard> cards = new HashMap<>();
    private static final String TAG = "JsyktIssueCardHandler";
    /**
     * Cities whose cards fetchCardInfo reads by index; it is replaced on each initCardInfo call
     * and stays null until the first one.
     */
    private static List<AllCityConfig> supportedCards;


    private IssueCardHandler() {
    }

    public static IssueCardHandler getInstance() {
        if (null == instance) {
            synchronized(IssueCardHandler.class){
                instance = new IssueCardHandler();
            }
        }
        return instance;
    }

    /**
     * 解绑已绑定的发卡服务
     */
    public void unbindServices() {
        // The manufacturer is upper-cased before comparing, so "oppo" and "OPPO" take the same
        // branch; these branches must stay in line with bindServices so that the service bound
        // there is the one unbound here.
        if ("".equals(android.os.Build.MANUFACTURER.toUpperCase()) ||
                "HONOR".equals(android.os.Build.MANUFACTURER.toUpperCase()) ||
                "PTAC".equals(android.os.Build.MANUFACTURER.toUpperCase()) ||
                "TDTECH".equals(android.os.Build.MANUFACTURER.toUpperCase())) {
            BindingManager.getInstance().unbind(appContext, huaweiService);
        } else if ("OPPO".equals(android.os.Build.MANUFACTURER.toUpperCase())) {
            BindingManager.getInstance().unbind(appContext, oppoService);
        } else if ("VIVO".equals(android.os.Build.MANUFACTURER.toUpperCase())) {
            BindingManager.getInstance().unbind(appContext, vivoService);
        }
        // 解绑SIM卡中间件
        if (10086 == MobileInfoUtil.getOperatorType(appContext)) {
            BindingManager.getInstance().unbind(appContext, cmccService);
        } else if (10000 == MobileInfoUtil.getOperatorType(appContext)) {
            BindingManager.getInstance().unbind(appContext, ctccService);
        } else {
            MobileInfoUtil.getOperatorType(appContext);
        }
        BindingManager.getInstance().unbind(appContext, cuccService);
    }

    /**
     * The union service is bound and released on its own through bindUnionService and this method,
     * apart from the other services.
     */
    public void unbindUnionService() {
        BindingManager.getInstance().unbind(appContext, unionService);
    }


    /**
     * 绑定发卡服务
     */

    public void bindServices(Context context) {
        // The application context is kept rather than the caller's context, so the stored
        // reference stays valid after a short-lived caller such as an Activity goes away.
        appContext = context.getApplicationContext();
        Logger.debug("phone type :" + android.os.Build.MANUFACTURER);
        // At most one vendor service is bound; on a manufacturer outside these groups none is, and
        // initCardInfo later reports -99 for that device.
        if ("".equals(android.os.Build.MANUFACTURER.toUpperCase()) ||
                "HONOR".equals(android.os.Build.MANUFACTURER.toUpperCase()) ||
                "PTAC".equals(android.os.Build.MANUFACTURER.toUpperCase()) ||
                "TDTECH".equals(android.os.Build.MANUFACTURER.toUpperCase())) {
            BindingManager.getInstance().bind(BindingManager.BindMode.BIND, context, huaweiService, null);
        } else if ("OPPO".equals(android.os.Build.MANUFACTURER.toUpperCase())) {
            BindingManager.getInstance().bind(BindingManager.BindMode.BIND, context, oppoService, null);
        } else if ("VIVO".equals(android.os.Build.MANUFACTURER.toUpperCase())) {
            BindingManager.getInstance().bind(BindingManager.BindMode.BIND, context, vivoService, null);
        }
        // The carrier service follows the operator code: one code binds cmccService, another binds
        // ctccService, and any other code binds no extra service here.
        switch (MobileInfoUtil.getOperatorType(context)) {
            case 10086:
                BindingManager.getInstance().bind(BindingManager.BindMode.BIND, context, cmccService, null);
                break;
            case 10000:
                Logger.info("start ctcc services");
                BindingManager.getInstance().bind(BindingManager.BindMode.BIND, context, ctccService, null);
                break;
            case 10010:
                Logger.info("start cucc only services");
                break;
            default:
                Logger.info("unknow operators");
                break;
        }

        Logger.info("start bt cucc services");
        // cuccService is bound whatever the operator code, so readSeId can still reach it when the
        // code selects the cucc branch.
        BindingManager.getInstance().bind(BindingManager.BindMode.BIND, context, cuccService, null);
    }

    public void bindUnionService(Context context) {
        BindingManager.getInstance().bind(BindingManager.BindMode.BIND, context, unionService, null);
    }

    /**
     * 初始化卡片数据
     */

    public void initCardInfo(Context context, final ResultCallback<TsmCard> callback) {
        // The emulate path ("HW", "OP" or "VO") picks the config rows that NfcConfigRepo returns
        // and is then passed on to fetchCardInfo.
        String emulatePath = "";
        Class serviceName = null;

        if ("".equals(Build.MANUFACTURER.toUpperCase()) ||
                "HONOR".equals(Build.MANUFACTURER.toUpperCase()) ||
                "PTAC".equals(Build.MANUFACTURER.toUpperCase()) ||
                "TDTECH".equals(Build.MANUFACTURER.toUpperCase())) {
            serviceName=huaweiService;
            emulatePath = "HW";
        } else if ("OPPO".equals(Build.MANUFACTURER.toUpperCase())) {
            serviceName=oppoService;
            emulatePath = "OP";
        } else if ("VIVO".equals(Build.MANUFACTURER.toUpperCase())) {
            serviceName=vivoService;
            emulatePath = "VO";
        } else {
            // Unsupported manufacturers stop here with -99, before ServiceManager is touched or
            // supportedCards is rebuilt.
            postError(callback, "-99", "当前不支持此设备开卡");
            return;
        }

        ServiceManager.getInstance().setServiceClass(serviceName);
        // If the vendor service is not bound yet (for example because bindServices has not
        // finished connecting), the caller gets -1 and no read is tried.
        if (null == ServiceManager.getInstance().getService()) {
            postError(callback, "-1", "");
            return;
        }

        Logger.verbose("" + emulatePath);
        // The list is built fresh from config; when config yields nothing, the loop below appends
        // the local city list to this same list object.
        supportedCards = NfcConfigRepo.listAllCitiesByNfcType(emulatePath);
        LogUtils.debug(TAG, "get terminal cardInfo all support size:" + supportedCards.size());
        // Fallback example: with no config rows and three registry cities, the list gets three
        // entries carrying only issuerId and city_code, so their aid stays unset when
        // fetchCardInfo reads them.
        if (supportedCards.size() == 0) {
            // 未取到配置时使用本地支持的城市列表
            for (JiangsuCityRegistry.JiangsuCity  jsykCity: JiangsuCityRegistry.getSupportedCities()) {
                AllCityConfig issueCard = new AllCityConfig();
                issueCard.issuerId = jsykCity.getTableName();
                issueCard.city_code = jsykCity.getCityCode();
                supportedCards.add(issueCard);
                LogUtils.debug(TAG, "single db info : " + issueCard);
            }
            LogUtils.debug(TAG, "get local support size:" + supportedCards.size());
        }
        // Reading starts at the first city; fetchCardInfo reports -2 if the position is outside
        // the list.
        fetchCardInfo(callback, 0, emulatePath);
    }

    /**
     * 读取SIM卡SEID
     */

    public void readSeId(Context context, final ResultCallback<String> callback) {
        // Each operator code picks the binder of its matching carrier service; a missing binder
        // gives -1, and an unrecognised operator gives -99.
        if (10086 == MobileInfoUtil.getOperatorType(context)) {
            Logger.debug("read cmcc sim card seid");
            final OperateBinder operateBinder = (OperateBinder) BindingManager.getInstance().getBinder(context, cmccService);
            if (operateBinder != null) {
                operateBinder.getSeid(callback);
            } else {
                postError(callback, "-1", "");
            }
        } else if (10000 == MobileInfoUtil.getOperatorType(context)) {
            Logger.debug("read ctcc sim card seid");
            final OperateBinder operateBinder = (OperateBinder) BindingManager.getInstance().getBinder(context, ctccService);
            if (operateBinder != null) {
                operateBinder.getSeid(callback);
            } else {
                postError(callback, "-1", "");
            }
        } else if (10010 == MobileInfoUtil.getOperatorType(appContext)) {
            Logger.debug("read cucc sim card seid");
            final OperateBinder operateBinder = (OperateBinder) BindingManager.getInstance().getBinder(context, cuccService);
            if (operateBinder != null) {
                operateBinder.getSeid(callback);
            } else {
                postError(callback, "-1", "");
            }
        } else {
            postError(callback, "-99", "没有检测到SIM卡");
        }
    }

    /**
     * 读取卡片
     * */

    public void queryCards(final ActionContext actionContext, final ResultCallback<Map<String, TsmCard>> queryCallback) {
        // The SE id is read first, and TerminalIdCallback gets this handler, the action context
        // and queryCallback for the steps that follow.
        readSeId(appContext, new TerminalIdCallback(this, actionContext, queryCallback));
    }

    /**
     * Sends the SE id to getBindedCardsInfo over HTTP; BindedCardsCallback gets this handler and
     * queryCallback to handle the reply.
     */
    void queryTerminalCards(String seId, ActionContext actionContext, final ResultCallback<Map<String, TsmCard>> queryCallback) {
        GetBindedCardsInfoParam getBindedCardParam = new GetBindedCardsInfoParam();
        getBindedCardParam.setSeId(seId);
        JustGoHttp.http(IApiService.class).getBindedCardsInfo(false, actionContext, getBindedCardParam, new BindedCardsCallback(this, queryCallback));
    }

    /**
     * Reads the card for one city: position indexes supportedCards and selects the issuerId and
     * aid passed to the vendor service's readCard.
     */
    void fetchCardInfo(final ResultCallback<TsmCard> callback, final int postion, String seid) {
        LogUtils.debug(TAG, "get terminal cardInfo:" + postion);
        // Guards both the unset list and a bad index, for example position 3 with three cities,
        // which gives -2 instead of an IndexOutOfBoundsException.
        if (null == supportedCards || postion >= supportedCards.size() || postion < 0) {
            postError(callback, "-2", "没有取到支持城市的卡片信息");
            return;
        }
        // The position and seid go into TerminalCardCallback, so the reply can be tied to the city
        // that was read.
        ServiceManager.getInstance().getService().readCard(new TerminalCardCallback(this, seid, callback, postion), supportedCards.get(postion).issuerId, supportedCards.get(postion).aid);
    }


    /**
     * nfc 卡片
     */

    public TsmCard getNfcCard() {

        // Returns null both when no NFC entry exists and when saveCard stored a null for it.
        return cards.get("NFC_service");
    }

    /**
     * 停用蓝牙卡
     */

    public void stopBluetoothCard(final Context context, final ResultCallback<TsmCard> callback) {
        // Always fails with -99; refreshCards sends devices outside the supported manufacturers
        // here.
        postError(callback, "-99", "停用蓝牙卡功能");
    }

    /**
     * Always fails with -99 and an empty message.
     */
    public void cancelCard(final Context context, final ResultCallback<TsmCard> callback) {
        postError(callback, "-99", "");
    }

    /**
     * 保存卡片
     */

    void saveCard(String service, TsmCard card) {
        // Only a non-null card with a non-empty number is kept; anything else stores null, so the
        // key still shows that the service was read.
        if (null != card && (!TextUtils.isEmpty(card.getCardNo()))
                || null != card && (!TextUtils.isEmpty(card.getCardNo()))) {
            cards.put(service, card);
        } else {
            cards.put(service, null);
        }
    }

    public Map<String, TsmCard> getCards() {
        return cards;
    }

    public void refreshCards(final ResultCallback<Map<String, TsmCard>> callback) {
        // The map is cleared before reloading, so between this call and the new results getCards
        // returns an empty map.
        if (null != cards) {
            cards.clear();
        } else {
            cards = new HashMap<>();
        }

        // Both supported branches run initCardInfo with a CardReadCallback wrapping the caller's
        // callback; other manufacturers get the -99 failure from stopBluetoothCard.
        if ("".equals(Build.MANUFACTURER.toUpperCase()) ||
                "HONOR".equals(Build.MANUFACTURER.toUpperCase()) ||
                "PTAC".equals(Build.MANUFACTURER.toUpperCase()) ||
                "TDTECH".equals(Build.MANUFACTURER.toUpperCase())){
            initCardInfo(appContext, new CardReadCallback(this, callback));
        }else if ("OPPO".equals(Build.MANUFACTURER.toUpperCase()) ||
                "VIVO".equals(Build.MANUFACTURER.toUpperCase())) {
                initCardInfo(appContext, new CardReadCallback(this, callback));
        } else{
            stopBluetoothCard(appContext, new ServiceStepCallback(this, callback));
        }
    }


    public void setNfcCard(TsmCard card) {
        cards.put("NFC_service", card);
    }

    public void removeNfcCard() {
        cards.remove("NFC_service");
    }

    /**
     * 相关服务重启
     */

    public void restartServices(Context context) {
        Logger.info("connect 2 aidl fail, restart service...");
        // All three vendor services are unbound whatever the manufacturer, so a connection left
        // from an earlier bind is released too; the carrier services are left bound.
        BindingManager.getInstance().unbind(context, huaweiService);
        BindingManager.getInstance().unbind(context, oppoService);
        BindingManager.getInstance().unbind(context, vivoService);
        LogUtils.debug(TAG, "" + context.toString());
        // The context is refreshed here as well, so postError and postResult keep working when
        // only this method has run.
        appContext = context.getApplicationContext();
        if ("".equals(android.os.Build.MANUFACTURER.toUpperCase()) ||
                "HONOR".equals(android.os.Build.MANUFACTURER.toUpperCase()) ||
                "PTAC".equals(android.os.Build.MANUFACTURER.toUpperCase()) ||
                "TDTECH".equals(android.os.Build.MANUFACTURER.toUpperCase())) {
            BindingManager.getInstance().bind(BindingManager.BindMode.BIND, context, huaweiService, null);
        } else if ("OPPO".equals(android.os.Build.MANUFACTURER.toUpperCase())) {
            BindingManager.getInstance().bind(BindingManager.BindMode.BIND, context, oppoService, null);
        } else if ("VIVO".equals(android.os.Build.MANUFACTURER.toUpperCase())) {
            BindingManager.getInstance().bind(BindingManager.BindMode.BIND, context, vivoService, null);
        }
    }

    <T> void postError(ResultCallback<T> callback, String errorCode, String message) {
        // A new Handler on the main looper is made for each post, so the callback runs on the main
        // thread after the current call returns, even when the error is found right away.
        Handler handler = new Handler(appContext.getMainLooper());
        handler.post(new ErrorNotifier(this, callback, errorCode, message));
    }

    <T> void postResult(ResultCallback<T> callback, final T result) {
        // Results are delivered the same way as errors, so callers never see a callback on the
        // binder or network thread.
        Handler handler = new Handler(appContext.getMainLooper());
        handler.post(new ResultNotifier(this, callback, result));
    }
}
