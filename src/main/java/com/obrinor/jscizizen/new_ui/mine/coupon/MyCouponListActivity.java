/*
 * Lists the user's coupons in three pager tabs and carries a clicked coupon on to its use. On
 * start it collects the card numbers of the cached Bluetooth, SIM and terminal cards, or refreshes
 * the cards first if none are cached. It then builds one shared coupon query and gives it to the
 * three fragments. A clicked coupon either opens another screen with the coupon as JSON or, when
 * it belongs to this device's Bluetooth card, is used in place: an optional check, then order
 * creation and coupon payment. Callback classes in this package read and write the package-private
 * fields orderId and selectedCoupon and call back into the activity's methods.
 */
package com.obrinor.jscizizen.new_ui.mine.coupon;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.obrinor.jscizizen.R;
import com.obrinor.jscizizen.location.LocationManager;
import com.obrinor.jscizizen.issuecard.IssueCardHandler;
import com.obrinor.jscizizen.net.JustGoHttp;
import com.obrinor.jscizizen.net.business.IApiService;
import com.obrinor.jscizizen.net.business.order.coupon.QueryCouponListRequest;
import com.obrinor.jscizizen.net.business.order.coupon.QueryCouponListResult;
import com.obrinor.jscizizen.net.business.order.create.CheckCouponRequest;
import com.obrinor.jscizizen.net.business.order.create.CreateOrderRequest;
import com.obrinor.jscizizen.net.business.order.create.CreateOrderResult;
import com.obrinor.jscizizen.net.business.order.create.QueryOutsideOrderStatusRequest;
import com.obrinor.jscizizen.net.business.order.create.QueryOutsideOrderStatusResult;
import com.obrinor.jscizizen.net.business.order.detail.QueryOrderDetailResult;
import com.obrinor.jscizizen.net.business.order.pay.OrderPayRequest;
import com.obrinor.jscizizen.new_ui.entitycard.ScanEntityCardActivity;
import com.obrinor.jscizizen.new_ui.main.nfccard.steps.IssuerCardSelectCityActivity;
import com.obrinor.jscizizen.new_ui.main.recharge.RechargeTypeActivity;
import com.obrinor.jscizizen.new_ui.main.recharge.RechargingActivity;
import com.obrinor.jscizizen.new_ui.mine.cards.toolcards.MyTrafficCardsActivity;
import com.obrinor.jscizizen.new_ui.mine.coupon.fragment.ExpiredCouponFragment;
import com.obrinor.jscizizen.new_ui.mine.coupon.fragment.CouponListFragment;
import com.obrinor.jscizizen.new_ui.mine.coupon.fragment.UseRecordCouponFragment;
import com.obrinor.justgo.lib.base.BaseActivity;
import com.obrinor.justgo.lib.entity.RechargeOrderInfo;
import com.obrinor.justgo.nfc.entity.TsmCard;
import com.obrinor.weconexbaselibrary.utils.LogUtils;

import app.dornevan.JiangsuCityRegistry;
import app.ui.adapter.FragmentAdapter;
import wallet.nfc.Logger;
import app.core.util.json.JsonUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 我的优惠券界面
 */
public class MyCouponListActivity extends BaseActivity{

    TextView tvNotUse;
    View indicatorNotUse;
    TextView tvUseRecord;
    View indicatorRecord;
    TextView tvOver;
    View indicatorOver;
    private TextView layoutWait;
    ViewPager viewPager;

    private List<Fragment> fragments;
    /**
     * Taken from the "bt_service" entry and null when none is cached. checkCoupon and
     * createOrderWithCoupon read its number and setsm code, and they are reached only through
     * onCouponClick branches that have already tested it for null.
     */
    public TsmCard btCard;
    TsmCard terminalCard;
    TsmCard simCard;

    /**
     * Set by checkCoupon and createOrderWithCoupon. payWithCoupon and queryOrderStatus later read
     * its price, code and type, so it must be set before either runs.
     */
    private QueryCouponListResult.RowsBean selectedCoupon;

    /**
     * Written by CreateOrderCallback and OrderStatusCallback, and passed on by goToRecharging as
     * the "orderId" extra.
     */
    String orderId;

    private ArrayList<QueryCouponListResult.RowsBean> couponList;
    /**
     * Rebuilt on each goToRecharging call and sent as the "tsm_order_result" extra.
     */
    private RechargeOrderInfo rechargeOrderInfo;

    @Override
    public int getLayoutId() {
        return R.layout.new_activity_coupon_list;
    }



    @Override
    protected void initContent(Bundle savedInstanceState) {
        toolbar.setTitleText("我的优惠券");
        toolbar.setToolbarBackListener(new BackClickListener(this));
        // initViews must come first: bindListeners and loadCards both use the views it looks up,
        // and would fail on null fields otherwise.
        initViews();
        bindListeners();
        loadCards();
    }

    private void loadCards(){
        //查询优惠券
        viewPager.setVisibility(View.GONE);
        layoutWait.setVisibility(View.VISIBLE);
        //设置查询优惠券卡号
        ArrayList<QueryCouponListRequest.SeachListBean> searchList = new ArrayList<QueryCouponListRequest.SeachListBean>();

        // Each call reads the current card map, and the three card fields are refreshed from it
        // only when the map is non-empty.
        final Map<String, TsmCard> cardList = IssueCardHandler.getInstance().getCards();
        // One search entry is added for each card that is present, each with an empty product type
        // and fixed query "0". For example, a phone with only a SIM card gives one entry here,
        // before setupCouponQuery appends its own.
        if (cardList != null && cardList.size() > 0) {
            // 把卡号添加到优惠券查询的条件中
            btCard = cardList.get("bt_service");
            simCard = cardList.get("sim_service");
            terminalCard = cardList.get("terminal_service");
            if (btCard != null) {
                QueryCouponListRequest.SeachListBean btBean = new QueryCouponListRequest.SeachListBean();
                btBean.setCardNo(btCard.getCardNo());
                btBean.setProductType("");
                btBean.setFixedQuery("0");
                searchList.add(btBean);
            }
            if (simCard != null) {
                QueryCouponListRequest.SeachListBean simBean = new QueryCouponListRequest.SeachListBean();
                simBean.setCardNo(simCard.getCardNo());
                simBean.setProductType("");
                simBean.setFixedQuery("0");
                searchList.add(simBean);
            }
            if (terminalCard != null) {
                QueryCouponListRequest.SeachListBean cardBean = new QueryCouponListRequest.SeachListBean();
                cardBean.setCardNo(terminalCard.getCardNo());
                cardBean.setProductType("");
                cardBean.setFixedQuery("0");
                searchList.add(cardBean);
            }
            setupCouponQuery(searchList);
        } else {
            // setupCouponQuery is not called on this path. The still-empty search list is handed
            // to CardReadCallback together with the card refresh request.
            showLoading("获取当前设备卡片信息");
            IssueCardHandler.getInstance().refreshCards(new CardReadCallback(this, searchList));
        }
    }



    private void bindListeners() {
        // The page-change listener and the three tab click listeners each receive this activity.
        this.viewPager.addOnPageChangeListener(new TabPageChangeListener(this));
        this.tvNotUse.setOnClickListener(new FirstTabClickListener(this));
        this.tvUseRecord.setOnClickListener(new SecondTabClickListener(this));
        this.tvOver.setOnClickListener(new ThirdTabClickListener(this));
    }

    private void initViews() {
        this.tvNotUse = findViewById(R.id.tv_not_use);
        this.indicatorNotUse = findViewById(R.id.indicator_not_use);
        this.tvUseRecord = findViewById(R.id.tv_use_record);
        this.indicatorRecord = findViewById(R.id.indicator_record);
        this.tvOver = findViewById(R.id.tv_over);
        this.indicatorOver = findViewById(R.id.indicator_over);
        this.layoutWait = findViewById(R.id.layout_wait);
        this.viewPager = findViewById(R.id.vp_frag);
    }

    /**
     * Needs selectedCoupon to be set already; it is null until checkCoupon or
     * createOrderWithCoupon runs.
     */
    final void queryOrderStatus(){
        QueryOutsideOrderStatusRequest request = new QueryOutsideOrderStatusRequest();
        // Only the coupon code is set on the status request, so the query is keyed by the selected
        // coupon rather than by orderId.
        request.setCouponCode(selectedCoupon.getCouponCode());
        //延迟查询订单状态
        showLoading("正在查询订单状态，请稍等...");
        // The query is not sent at once. It is posted to the activity's handler with a 5000 ms
        // delay, and QueryOrderStatusTask sends it when that time has passed.
        getHandler().postDelayed(new QueryOrderStatusTask(this, request), 5000);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    protected void onResume() {
        super.onResume();
        Logger.log("coupon----onResume");
        // Every resume, including a return from a launched screen, moves the pager back to index
        // 0, the first fragment added in setupFragments.
        viewPager.setCurrentItem(0);
    }

    @Override
    protected void onStart() {
        super.onStart();
        Logger.log("coupon----onStart");
    }

    private void checkCoupon(QueryCouponListResult.RowsBean rowsBean){
        showLoading("验证优惠券有效性");
        selectedCoupon = rowsBean;
        CheckCouponRequest request = new CheckCouponRequest();
        // The city is resolved from the Bluetooth card number. The request carries that same
        // number, the city code, and btCard's setsm code as the product type.
        JiangsuCityRegistry.JiangsuCity jsCity = JiangsuCityRegistry.findCityByCardNo(btCard.getCardNo());
        request.setCardNo(btCard.getCardNo());
        request.setCityCode(jsCity.getCityCode());
        request.setProductType(btCard.getSetsmCode());
        Logger.log("couponCode",rowsBean.getCouponCode());
        request.setCouponCode(rowsBean.getCouponCode());
        // The coupon check is sent from the location callback, once the location is known.
        LocationManager.getInstance().requestLocation(new LocationCheckCallback(this, request));
    }

    /**
     * Entry point for LocationCheckCallback, which receives the request built by checkCoupon. It
     * sends the check with CancelCouponCallback as the reply handler.
     */
    final void sendCouponCheck(CheckCouponRequest request) {
        JustGoHttp.http(IApiService.class)
                .checkCoupon(true, requestOwner, request,
                        new CancelCouponCallback(this));
    }

    private void useCouponBySource(QueryCouponListResult.RowsBean selectedCoupon){
        // 优惠券来源
        String couponSource = selectedCoupon.getSource();
        // Source "1" goes straight to order creation and "2" checks the coupon first. Any other
        // value, null included, does nothing and shows no message.
        if("1".equals(couponSource)){
            // 直接创建订单
            createOrderWithCoupon(selectedCoupon);
        }else if("2".equals(couponSource)){
            // 先校验优惠券
            checkCoupon(selectedCoupon);
        }
    }
    /**
     * When a status result is given, it fully replaces data, so data may be null on that path.
     * Otherwise data must be non-null. Total amount becomes the pay amount and recharge price
     * becomes the order amount. The screen finishes after launching RechargingActivity.
     */
    void goToRecharging(QueryOrderDetailResult data, QueryOutsideOrderStatusResult outsideOrderStatusResult) {
        if(outsideOrderStatusResult != null){
            data = new QueryOrderDetailResult();
            data.setTotalAmount(outsideOrderStatusResult.getTotalAmount());
            data.setRechargePrice(outsideOrderStatusResult.getRechargePrice());
            data.setMainOrderId(outsideOrderStatusResult.getMainOrderId());
            data.setProductType(outsideOrderStatusResult.getProductType());
        }
        Intent intent = new Intent(getActivityContext(), RechargingActivity.class);
        rechargeOrderInfo = new RechargeOrderInfo();
        rechargeOrderInfo.setPayAmount(data.getTotalAmount());
        rechargeOrderInfo.setOrderAmount(data.getRechargePrice());
        rechargeOrderInfo.setRechargeOrderID(data.getMainOrderId());
        intent.putExtra("tsm_order_result", rechargeOrderInfo);
        intent.putExtra("orderId", orderId);
        intent.putExtra("setsmcode", data.getProductType());
        startActivity(intent);
        finish();
    }

    void setupCouponQuery(ArrayList<QueryCouponListRequest.SeachListBean> searchList){
        /**
         * 我的优惠券首页查询
         *
         */
        QueryCouponListRequest request = new QueryCouponListRequest();

        // Three entries with a blank card number are always appended after the card entries. For
        // example, two cached cards give a five-entry list.
        QueryCouponListRequest.SeachListBean terminalBean = new QueryCouponListRequest.SeachListBean();
        terminalBean.setCardNo("");
        terminalBean.setFixedQuery("0");
        terminalBean.setProductType("");
        searchList.add(terminalBean);

        QueryCouponListRequest.SeachListBean tsmBean = new QueryCouponListRequest.SeachListBean();
        tsmBean.setCardNo("");
        tsmBean.setFixedQuery("0");
        tsmBean.setProductType("");
        searchList.add(tsmBean);

        QueryCouponListRequest.SeachListBean btBean = new QueryCouponListRequest.SeachListBean();
        btBean.setCardNo("");
        btBean.setFixedQuery("0");
        btBean.setProductType("");
        searchList.add(btBean);

        // The same request object is shared by all three fragments built in setupFragments.
        request.setSeachList(searchList);
        setupFragments(request);
    }
    /**
     * 使用优惠券下单
     *
     * @param selectedCoupon 选择的优惠券
     */
    private void createOrderWithCoupon(QueryCouponListResult.RowsBean selectedCoupon) {
        showLoading("验证优惠券有效性");
        this.selectedCoupon = selectedCoupon;
        CreateOrderRequest request = new CreateOrderRequest();
        // Card number and city come from the coupon itself, while the product type comes from
        // btCard's setsm code.
        request.setCardNo(selectedCoupon.getCardNo());

        JiangsuCityRegistry.JiangsuCity jsCity = JiangsuCityRegistry.findCityByCardNo(selectedCoupon.getCardNo());
        request.setCityCode(jsCity.getCityCode());
        // The coupon price is used as both the recharge price and the recharge amount, and the
        // order type and the coupon-order flag are both set to "1".
        request.setRechargePrice(this.selectedCoupon.getPrice());
        request.setRechargeAmount(this.selectedCoupon.getPrice());
        request.setProductType(btCard.getSetsmCode());
        request.setOrderType("1");
        request.setOrderByCoupon("1");
        JustGoHttp.http(IApiService.class).createOrder(
                false, requestOwner, request, new CreateOrderCallback(this));
    }

    private void setupFragments(QueryCouponListRequest request){
        fragments = new ArrayList<>();
        CouponListFragment couponListFragment = CouponListFragment.newInstance(request);
        UseRecordCouponFragment useRecordCouponFragment = UseRecordCouponFragment.newInstance(request);
        ExpiredCouponFragment expiredCouponFragment = ExpiredCouponFragment.newInstance(request);
        // The order added here fixes each tab's pager index: available at 0, use record at 1,
        // expired at 2.
        fragments.add(couponListFragment);
        fragments.add(useRecordCouponFragment);
        fragments.add(expiredCouponFragment);
        FragmentAdapter pagerAdapter = new FragmentAdapter(getSupportFragmentManager());
        for (Fragment fragment : fragments) {
            pagerAdapter.addFragment(fragment);
        }
        viewPager.setAdapter(pagerAdapter);
        viewPager.setCurrentItem(0);
        // The wait view is swapped for the pager only after the adapter is set, so the user never
        // sees an empty pager.
        layoutWait.setVisibility(View.GONE);
        viewPager.setVisibility(View.VISIBLE);
    }

    /**
     * Pays the created order with one coupon entry built from selectedCoupon, using payment type
     * "COUPON". The reply is handled by UseCouponCallback.
     */
    void payWithCoupon(CreateOrderResult result) {
        OrderPayRequest request = new OrderPayRequest();
        request.setMainOrderId(result.getMainOrderId());
        request.setPaymentType("COUPON");
        request.setPaymentName("优惠券支付");
        request.setGoodsInfo("2");
        List<OrderPayRequest.CouponInfo> couponCodesJson = new ArrayList<OrderPayRequest.CouponInfo>();
        OrderPayRequest.CouponInfo couponInfo = new OrderPayRequest.CouponInfo();
        couponInfo.setCouponAmount(selectedCoupon.getPrice());
        couponInfo.setCouponCode(selectedCoupon.getCouponCode());
        couponInfo.setCouponType(selectedCoupon.getCouponType());
        couponInfo.setProductCode("1");
        couponCodesJson.add(couponInfo);
        request.setCouponCodesJson(couponCodesJson);
        JustGoHttp.http(IApiService.class).payOrder(
                false, requestOwner, request, new UseCouponCallback(this));
    }

    /**优惠券点击带跳转**/
    public void onCouponClick(QueryCouponListResult.RowsBean rowsBean){
        // Dispatch depends on three fields: carrier, type string and card product type. An empty
        // or unlisted carrier, or a carrier whose type and product checks all miss, leaves the
        // click with no effect.
        String couponCarrier = rowsBean.getCouponCarrier();
        String couponType = rowsBean.getTypeStr();
        String cardProductType = rowsBean.getCpProTypeStr();
        if(!TextUtils.isEmpty(couponCarrier)) {
            switch (couponCarrier) {
                case "0":
                    //开卡券
                    if ("开卡券".equals(couponType)) {
                        String couponProductType = rowsBean.getProductType();
                        LogUtils.e("UserCoupon", "Selected coupon Type:" + couponProductType);
                        // A coupon's product type must be "ALL" or equal getDeviceType. For
                        // example, on a phone whose manufacturer is "Honor", "HW" passes and "OP"
                        // shows the toast.
                        if (!"ALL".equals(couponProductType) && !getDeviceType().equals(couponProductType)) {
                            showToast("该券不能在本设备使用");
                        } else {
                            Intent intent = new Intent(getActivityContext(), IssuerCardSelectCityActivity.class);
                            // The flag is set before serialising, so the JSON extra carries it.
                            rowsBean.setUseFlag(true);
                            intent.putExtra("couponInfo", JsonUtil.toJson(rowsBean));
                            startActivity(intent);
                        }
                    } else if ("充值券".equals(couponType)) {
                        //充值券
                        if ("终端".equals(cardProductType) || "通用".equals(cardProductType)) {
                            // Terminal and general-purpose recharge coupons go to card selection
                            // tagged with couponType "terminal".
                            Intent intent = new Intent(context, MyTrafficCardsActivity.class);
                            intent.putExtra("useCoupon", true);
                            intent.putExtra("couponType", "terminal");
                            intent.putExtra("couponInfo", JsonUtil.toJson(rowsBean));
                            openActivity(intent);
                        }
                    }
                    break;
                case "2":
                    //蓝牙直充
                    if ("蓝牙".equals(cardProductType) || "通用".equals(cardProductType)) {
                        String orderCardNo = rowsBean.getCardNo();
                        //判断券卡号是否为本机蓝牙卡
                        if (btCard != null) {
                            // Only a coupon whose card number matches this device's Bluetooth card
                            // is used in place. Any other number goes to card selection tagged
                            // with couponType "BT".
                            if (btCard.getCardNo().equals(orderCardNo)) {
                                // 按券来源使用
                                useCouponBySource(rowsBean);
                            } else {
                                Intent intent = new Intent(context, MyTrafficCardsActivity.class);
                                intent.putExtra("useCoupon", true);
                                intent.putExtra("couponType", "BT");
                                intent.putExtra("couponInfo", JsonUtil.toJson(rowsBean));
                                openActivity(intent);
                            }
                        } else {
                            showToast("此设备尚未绑定蓝牙卡，请到我的交通卡中绑定蓝牙卡");
                        }
                    }
                    break;
                case "1":
                    //实体卡充值,扫一扫
                    if ("实体".equals(cardProductType) || "通用".equals(cardProductType)) {
                        // The scan screen receives only the coupon JSON, with no "useCoupon" flag.
                        Intent intent = new Intent(context, ScanEntityCardActivity.class);
                        intent.putExtra("couponInfo", JsonUtil.toJson(rowsBean));
                        startActivity(intent);
                    }
                    break;
                case "5":
                    if("充值券".equals(couponType)) {
                        // Unlike carrier "0", this carrier routes a general-purpose coupon to
                        // RechargeTypeActivity instead of card selection.
                        if ("通用".equals(cardProductType)) {
                            Intent intent = new Intent(context, RechargeTypeActivity.class);
                            intent.putExtra("useCoupon", true);
                            intent.putExtra("couponInfo", JsonUtil.toJson(rowsBean));
                            openActivity(intent);
                        } else if ("终端".equals(cardProductType)) {
                            // This terminal branch sends no couponType extra, unlike the one under
                            // carrier "0".
                            Intent intent = new Intent(context, MyTrafficCardsActivity.class);
                            intent.putExtra("useCoupon", true);
                            intent.putExtra("couponInfo", JsonUtil.toJson(rowsBean));
                            openActivity(intent);
                        } else if ("实体".equals(cardProductType)) {
                            Intent intent = new Intent(context, ScanEntityCardActivity.class);
                            intent.putExtra("couponInfo", JsonUtil.toJson(rowsBean));
                            startActivity(intent);
                        } else if ("蓝牙".equals(cardProductType)) {
                            String orderCardNo = rowsBean.getCardNo();
                            //判断是否可以使用
                            if (btCard != null) {
                                if(btCard.getCardNo().equals(orderCardNo)) {
                                    // 按券来源使用
                                    useCouponBySource(rowsBean);
                                }else{
                                    Intent intent = new Intent(context, MyTrafficCardsActivity.class);
                                    intent.putExtra("useCoupon", true);
                                    intent.putExtra("couponType", "BT");
                                    intent.putExtra("couponInfo", JsonUtil.toJson(rowsBean));
                                    openActivity(intent);
                                }
                            } else {
                                showToast("此设备尚未绑定蓝牙卡，请到我的交通卡中绑定蓝牙卡");
                            }
                        }
                    }else if ("开卡券".equals(couponType)) {
                        String productType = rowsBean.getProductType();
                        if (!"ALL".equals(productType) && !getDeviceType().equals(productType)) {
                            showToast("该券不能在本设备使用");
                        } else {
                            Intent intent = new Intent(getActivityContext(), IssuerCardSelectCityActivity.class);
                            rowsBean.setUseFlag(true);
                            intent.putExtra("couponInfo", JsonUtil.toJson(rowsBean));
                            startActivity(intent);
                        }
                    }
                    break;
                case "3":
                    showToast("暂不支持该类型优惠券");
                    break;
            }
        }
    }

    private String getDeviceType(){
        String deviceType = "-1";
        // The manufacturer is upper-cased before comparison, so "Honor" and "HONOR" both map to
        // "HW". Manufacturers not listed give "-1".
        String manufacturer = android.os.Build.MANUFACTURER.toUpperCase();
        if("HUAWEI".equals(manufacturer) || "HONOR".equals(manufacturer) || "PTAC".equals(manufacturer) || "TDTECH".equals(manufacturer)){
            deviceType = "HW";
        }else if("OPPO".equals(manufacturer)){
            deviceType = "OP";
        }else if ("VIVO".equals(manufacturer)) {
            deviceType = "VO";
        }else if("XIAOMI".equals(manufacturer)){
            deviceType = "XM";
        }

        return deviceType;
    }
}
