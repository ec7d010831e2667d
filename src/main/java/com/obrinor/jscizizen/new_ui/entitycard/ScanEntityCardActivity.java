/*
 * Lets the user tap a physical transit card over NFC, either just to read it or, when started with
 * oprType 2 and an order, to write a recharge onto it. initContent finds the views, reads the
 * launch intent and binds the union service through IssueCardHandler. onResume enables foreground
 * dispatch, so tag intents arrive in onNewIntent, which hands them to the bound TrTsmService. In
 * recharge mode the first write step is requested over HTTP as soon as the order is read, and
 * startTrRechargeNext sends each later step with the session and commands from the previous
 * TrApduResult. The service is unbound again in onDestroy.
 */
package com.obrinor.jscizizen.new_ui.entitycard;

import android.app.PendingIntent;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.AnimationDrawable;
import android.nfc.NfcAdapter;
import android.nfc.tech.IsoDep;
import android.nfc.tech.NfcA;
import android.nfc.tech.NfcB;
import android.nfc.tech.NfcF;
import android.nfc.tech.NfcV;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import com.obrinor.jscizizen.R;
import com.obrinor.jscizizen.issuecard.IssueCardHandler;
import com.obrinor.jscizizen.net.JustGoHttp;
import com.obrinor.jscizizen.net.business.IApiService;
import com.obrinor.jscizizen.net.business.tsm.recharge.TSMRechargeCardRequest;
import com.obrinor.jscizizen.net.business.tsm.recharge.TrRechargeCardRequest;
import com.obrinor.jscizizen.new_ui.main.recharge.RechargResultActivity;
import com.obrinor.justgo.lib.base.BaseActivity;
import com.obrinor.justgo.lib.entity.RechargeOrderInfo;
import com.obrinor.justgo.nfc.entity.ApduCommand;
import com.obrinor.justgo.nfc.entity.TrApduNextRequest;
import com.obrinor.justgo.nfc.entity.TrApduResult;
import com.obrinor.justgo.nfc.entity.TsmCard;

import wallet.nfc.Logger;
import app.tsm.operate.TrTsmService;
import app.service.bind.BindingManager;
import app.service.bind.ServiceManager;
import app.dornevan.carrier.UnionBinder;
import app.dornevan.JiangsuCityRegistry;
import app.nfc.config.NfcConfigRepo;
import app.nfc.config.entity.CityConfig;
import app.core.util.json.JsonUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.regex.Pattern;

/**
 * 扫描实体卡 可以扫描读取实体卡余额等信息 根据实体卡信息 查找订单 如果有订单 则可以充值
 *
 */
public class ScanEntityCardActivity extends BaseActivity {

    private NfcAdapter nfcAdapter;

    /**
     * Passed as the tech-list argument of enableForegroundDispatch in onResume, together with the
     * action filters.
     */
    private final String[][] techLists = new String[][]{new String[]{NfcA.class.getName(), NfcB.class.getName(),
            NfcF.class.getName(), NfcV.class.getName(), IsoDep.class.getName()}};

    /**
     * OPERATE_TYPE=1 时 仅仅是 扫描卡片 OPERATE_TYPE=2 时, 是充值操作.
     */
    public static final int OPR_TYPE_UNSET = -1;
    public static final int OPR_TYPE_SCAN = 0x01;
    public static final int OPR_TYPE_RECHARGE = 0x02;

    /**
     * Stays OPR_TYPE_UNSET unless the launch intent carries an oprType extra. The code compares it
     * with the literal 2, the value of OPR_TYPE_RECHARGE, and treats every other value as scan
     * mode.
     */
    int oprType = OPR_TYPE_UNSET;

    /**
     * Set only in recharge mode, from the tsm_order_result extra; openRechargeResult does nothing
     * while it is null.
     */
    RechargeOrderInfo rechargeOrderInfo;

    TrApduResult trApduResult;

    /**
     * 公交卡动画图片
     */
    private ImageView swipeAnimView;
    private TextView descTextView;

    private String supportDesc = "";

    /**
     * initIntentData replaces this with the de-duplicated TR city codes; it stays an empty list
     * when no city is configured.
     */
    List<String> cityCodes = new ArrayList<>();

    /**
     * Opens the result screen for the order id taken from the launch intent, with resultType 2. It
     * then finishes this activity, which removes it from the back stack.
     */
    final void openRechargeResult() {
        if (rechargeOrderInfo == null) {
            return;
        }
        Intent intent = new Intent(activity, RechargResultActivity.class);
        intent.putExtra("orderId", orderId);
        intent.putExtra("resultType", 2);
        startActivity(intent);
        finish();
    }


    private void initIntentData() {
        // Builds the supported-city text from the TR city configs and keeps each city code once,
        // in first-seen order. For codes A, B, A the text lists A's name, then B's, separated by
        // 、.
        List<CityConfig> cityConfigs = NfcConfigRepo.listCitiesByNfcType("TR");
        if (cityConfigs != null && cityConfigs.size() > 0) {
            StringBuilder sb = new StringBuilder();
            List<String> cityCodeTmp = new ArrayList<>();
            for (int i = 0; i < cityConfigs.size(); i++) {
                if (cityCodeTmp.contains(cityConfigs.get(i).city_code) == false) {
                    cityCodeTmp.add(cityConfigs.get(i).city_code);
                    sb.append(JiangsuCityRegistry.findCityByCode(cityConfigs.get(i).city_code).getCityName());
                    sb.append("、");
                }
            }
            cityCodes = cityCodeTmp;
            // Removes the trailing 、 after the last name. The list is non-empty here, so at least
            // one name and one separator were appended.
            sb.deleteCharAt(sb.length() - 1);
            supportDesc = "支持 " + sb.toString() + " 城市交通卡充值";

            descTextView.setText(supportDesc);
        }


        Intent intent = getIntent();
        if (null != intent) {
            if (intent.hasExtra("oprType")) {
                // Uses OPR_TYPE_UNSET as the default, so an extra of the wrong type leaves the
                // activity in scan mode.
                oprType = intent.getIntExtra("oprType", OPR_TYPE_UNSET);
            }
            if (2 == oprType) {
                swipeAnimView.setBackgroundResource(R.drawable.swipe_recharge_anim);
                orderId = intent.getStringExtra("orderId");
                rechargeOrderInfo = (RechargeOrderInfo) intent.getSerializableExtra("tsm_order_result");
                if (rechargeOrderInfo == null) {
                    showToast("没有订单信息");
                } else if (rechargeOrderInfo.getCardNo() != null && rechargeOrderInfo.getCityCode() != null) {
                    TsmCard tsmCard = new TsmCard();
                    tsmCard.setCardNo(rechargeOrderInfo.getCardNo());
                    tsmCard.setCardIssuerCode(rechargeOrderInfo.getCityCode());
                    startTrRechargeFirst(tsmCard,rechargeOrderInfo.getRechargeOrderID());
                }

            } else {
                swipeAnimView.setBackgroundResource(R.drawable.swipe_scan_anim);
            }
            // Both animation resources must be animation-list drawables, or this cast throws
            // ClassCastException.
            AnimationDrawable animationDrawable = (AnimationDrawable) swipeAnimView.getBackground();
            animationDrawable.start();

            if (intent.hasExtra("couponInfo")) {
                couponInfo = intent.getStringExtra("couponInfo");
            }

        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_scan_entity_nfc_card;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        IssueCardHandler.getInstance().unbindUnionService();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        String action = intent.getAction();

        // Only the three NFC discovery actions start a read; any other intent delivered to this
        // activity is ignored.
        if (null != action
                && (action.equals(NfcAdapter.ACTION_TECH_DISCOVERED) || action.equals(NfcAdapter.ACTION_NDEF_DISCOVERED)
                || action.equals(NfcAdapter.ACTION_TAG_DISCOVERED))) {

            readNfcCard(intent);
        }
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Foreground dispatch is set up again on every resume. The PendingIntent targets this same
        // activity with FLAG_ACTIVITY_SINGLE_TOP, so discovered tags come back through onNewIntent
        // and do not start a new instance.
        nfcAdapter = NfcAdapter.getDefaultAdapter(this);
        if (null != nfcAdapter && nfcAdapter.isEnabled()) {
            PendingIntent mPendingIntent = PendingIntent.getActivity(this, 0,
                    new Intent(getContext(), ScanEntityCardActivity.class).addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP), 0);
            IntentFilter ndef = new IntentFilter(NfcAdapter.ACTION_TAG_DISCOVERED);
            ndef.addAction(NfcAdapter.ACTION_NDEF_DISCOVERED);
            ndef.addAction(NfcAdapter.ACTION_TECH_DISCOVERED);
            IntentFilter[] mFilters = new IntentFilter[]{ndef};


            nfcAdapter.enableForegroundDispatch(this, mPendingIntent, mFilters, techLists);
        } else {
            showToast("该手机无NFC功能或者NFC功能未开启，您可以先进行充值预约");
        }

    }


    /**
     * 发起实体卡写卡充值的第一步请求
     */
    private void startTrRechargeFirst(TsmCard tsmCard, String mainOrderId) {
        TrRechargeCardRequest trRechargeCardRequest = new TrRechargeCardRequest();
        trRechargeCardRequest.setCardNo(tsmCard.getCardNo());
        trRechargeCardRequest.setMainOrderId(mainOrderId);
        trRechargeCardRequest.setCardAts("107780A4028475076781000111223344");
        trRechargeCardRequest.setCityId(tsmCard.getCardIssuerCode());
        trRechargeCardRequest.setPackageName("com.obrinor.jscizizen");
        // The response goes to PrepareCardCallback, which gets this activity so it can continue
        // the flow.
        JustGoHttp.http(IApiService.class).trRechargeFirst(true, actionContext, trRechargeCardRequest, new PrepareCardCallback(this));
    }


    /**
     * matches() requires the whole input to match, not only a part of it; for example \\d+ against
     * "123a" gives false. The pattern is compiled anew on each call.
     */
    static Boolean matchesRegex(String regEx, String input) {
        return Pattern.compile(regEx).matcher(input).matches();
    }


    private void readNfcCard(Intent intent) {
        if (2 == oprType) {
            showLoading("写卡充值中");
        } else {
            showLoading("卡片信息读取中");
        }

        // The union service must already be bound by initContent. The binder is cast to
        // UnionBinder and its service to TrTsmService, so any other binder type throws
        // ClassCastException.
        TrTsmService tsmService = (TrTsmService) ((UnionBinder) BindingManager.getInstance()
                .getBinder(getContext(), IssueCardHandler.unionService)).getService();
        // The service receives the tag intent before readCardInfo is called, and CardReadCallback
        // also keeps that intent.
        tsmService.startWithIntent(intent);
        Logger.debug("has nfc card, do " + oprType);
        tsmService.readCardInfo(new CardReadCallback(this, intent), "");

    }


    @Override
    protected void initContent(Bundle savedInstanceState) {
        toolbar.setTitleText("实体卡充值");
        // The views must be found before initIntentData, which sets the description text and the
        // swipe animation background.
        swipeAnimView = findViewById(R.id.swipe_anim_view);
        descTextView = findViewById(R.id.show_desc);
        initIntentData();
        IssueCardHandler.getInstance().bindUnionService(activity);

    }


    void startTsmRecharge(TsmCard tsmCard, String mainOrderId) {
        // Sets the service class before getService below, so rechargeCard is called on the union
        // service.
        ServiceManager.getInstance().setServiceClass(IssueCardHandler.unionService);
        TSMRechargeCardRequest tsmRechargeCardRequest = new TSMRechargeCardRequest();
        tsmRechargeCardRequest.setCardNumber(tsmCard.getCardNo());

        // Converts the balance to fen: "0.1" * 100 gives 10.000000000000002, which Math.round
        // brings to 10, and "12.34" becomes "1234". A null balance throws NullPointerException and
        // a non-numeric one throws NumberFormatException.
        tsmRechargeCardRequest.setBalance("" + ((int) Math.round(Double.parseDouble(tsmCard.getBalance()) * 100)));
        tsmRechargeCardRequest.setMainOrderId(mainOrderId);
        ServiceManager.getInstance().getService()
                .rechargeCard(tsmRechargeCardRequest, new RechargeCardCallback(this, tsmRechargeCardRequest));
    }


    /**
     * couponInfo is copied from the launch intent when present. orderId is set only in recharge
     * mode and is the id that openRechargeResult passes on.
     */
    String couponInfo;
    String orderId;


    /**
     * 将卡片城市代码转换为行政区划代码
     */
    String mapCityCode(String cardCityCode) {
        // Each comparison calls equals on the literal, so a null code is handled too. For example
        // "31048300" returns "320100", and any unlisted or null code falls through to the empty
        // string.
        if ("31048300".equals(cardCityCode)) {
            return "320100";
        } else if ("31048312".equals(cardCityCode)) {
            return "320200";
        } else if ("31048309".equals(cardCityCode)) {
            return "320300";
        } else if ("31048305".equals(cardCityCode)) {
            return "320400";
        } else if ("31048303".equals(cardCityCode)) {
            return "320500";
        } else if ("31048315".equals(cardCityCode)) {
            return "320583";
        } else if ("31048304".equals(cardCityCode)) {
            return "320600";
        } else if ("31048310".equals(cardCityCode)) {
            return "320700";
        } else if ("31048308".equals(cardCityCode)) {
            return "320800";
        } else if ("31048307".equals(cardCityCode)) {
            return "320900";
        } else if ("31048301".equals(cardCityCode)) {
            return "321000";
        } else if ("31048302".equals(cardCityCode)) {
            return "321100";
        } else if ("31048311".equals(cardCityCode)) {
            return "321200";
        } else if ("31048306".equals(cardCityCode)) {
            return "321300";
        }
        return "";
    }


    void startTrRechargeNext(TrTsmService service, TrApduResult trApduResult) {
        TrApduNextRequest trApduNextRequest = new TrApduNextRequest();
        // Each next request repeats the order id and session of the previous result and sends its
        // nextStep as currentStep. The command list is sent as a JSON string, and the callback
        // keeps both the service and that previous result.
        trApduNextRequest.setMainOrderId(trApduResult.getMainOrderId());
        trApduNextRequest.setSession(trApduResult.getSession());
        trApduNextRequest.setCurrentStep(trApduResult.getNextStep());
        trApduNextRequest.setCommands(JsonUtil.toJson(trApduResult.getCommands()));
        showLoading("正在执行写卡后续请求\n 请稍后...");

        JustGoHttp.http(IApiService.class).trRechargeNext(true, actionContext, trApduNextRequest,
                new WriteCardNextCallback(this, service, trApduResult));
    }


    /**
     * Sorts the given list in place and returns the same instance, so the caller's list is
     * reordered too. ApduCommandIndexComparator decides the order; Collections.sort is stable, so
     * commands it ranks equal keep their order.
     */
    public List<ApduCommand> sortApduCommands(List<ApduCommand> commands) {
        Collections.sort(commands, new ApduCommandIndexComparator(this));
        return commands;
    }


}
