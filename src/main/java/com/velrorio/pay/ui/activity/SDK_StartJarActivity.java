/*
 * Drives the card payment after login: it loads the user's bound cards, lets the user pick one,
 * sends an SMS code, and submits either a payment or a card deletion. initEvents routes by the
 * isExist and isLogin extras, and initWindow builds the two dialogs and the resend countdown
 * before querying the cards. Server replies arrive in onResponse, keyed by interface name, and
 * chain the steps: QryBindCrdInfo fills the choice dialog, AccBindOrders leads to QuickCrdPay, and
 * DeleteBindCrd reloads the card list. Fields such as agrNo, cardNum, mobileNo and cardType carry
 * the selected card between dialog callbacks and requests. finishWithResult stores the outcome in
 * PayResultHolder, which wakes the thread blocked in PayLoginHelper.awaitResult.
 */
package com.velrorio.pay.ui.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.widget.LinearLayout;

import com.velrorio.pay.R;
import com.velrorio.pay.app.config.AppConfig;
import com.velrorio.pay.response.item.CardInfo;
import com.velrorio.pay.model.ModelBindOrder;
import com.velrorio.pay.model.ModelCardPay;
import com.velrorio.pay.model.ModelCreaditMsgCodePay;
import com.velrorio.pay.model.ModelDeleteBindCrd;
import com.velrorio.pay.model.ModelQryBindCrdInfo;
import com.velrorio.pay.model.ModelSendCode;
import com.velrorio.pay.ui.activity.cardPay.InputCardNoActivity;
import com.velrorio.pay.ui.activity.payResult.FailureActivity;
import com.velrorio.pay.ui.activity.payResult.SuccessActivity;
import com.velrorio.pay.ui.base.CommonBaseActivity;
import com.velrorio.pay.ui.dialog.ChoiceAdapter;
import com.velrorio.pay.ui.dialog.PasswordCardDialog;
import com.velrorio.pay.ui.dialog.PayWayDialog;
import com.velrorio.pay.utils.AmountFormatter;
import com.velrorio.pay.utils.ui.ActivityNavigator;
import com.velrorio.pay.utils.ui.CountDownButton;
import com.velrorio.pay.utils.ui.DisplayUtils;

import java.util.ArrayList;

import pay.sdk.core.net.ApiError;
import sdk.core.base.request.ApiResult;
import sdk.common.core.util.ToastUtils;
import org.json.JSONException;
import org.json.JSONObject;

public class SDK_StartJarActivity extends CommonBaseActivity {
    PayWayDialog choiceDialog;   //选择支付方式的弹窗
    PasswordCardDialog payDialog;        //验证短信的弹窗
    private String userNo;           //用户登录编号
    private String token;            //用户登录token
    private String agrNo;            //选择支付时的卡id
    private String totalAmount;      //订单金额
    private String bankName;         //选择支付时的卡名
    private String cardNum;          //选择支付时的卡号
    String payPwd;           //选择支付时输入的支付密码
    /**
     * showPayDialog branches on this value. Any value other than "pay" or "del" shows the dialog
     * with only the code field cleared and the listeners attached.
     */
    String actionType;       //区分执行"pay"或"del"的操作
    /**
     * Taken from the selected card. showPayDialog uses it to choose the code request: "0" sends
     * SendSmsCode and "1" sends CreditPayMsgCode.
     */
    String cardType;         //区分卡的类型是"储蓄卡"和"信用卡"
    /**
     * Read from extras only when isExist is "1". When true, the card window opens here; otherwise
     * SMS login comes first.
     */
    private boolean isLogin;         //是否直接登录

    /**
     * The selected card's phone, set only by onCardChosen, while selectCard leaves it unchanged.
     * It is used by the debit-card code request, the pay dialog and quickPay.
     */
    private String mobileNo; 
    /**
     * Replaced by the parsed list after each successful QryBindCrdInfo. PayWayDialog was built
     * with the first, empty list, so registerMessageCallback copies each new list into the
     * adapter.
     */
    private ArrayList<CardInfo> cardList;

    /**
     * Started when a code is sent successfully. After PWM11119 it is cancelled and finished early.
     */
    private CountDownButton sendCodeTimer;

    private ModelQryBindCrdInfo qryBindCrdModel;       //查询绑定卡信息的model
    private ModelSendCode sendCodeModel;               //获取验证码的model
    private ModelCreaditMsgCodePay creditMsgCodeModel; //获取验证码的model
    private ModelBindOrder bindOrderModel;             //查询绑定订单信息的model
    private ModelDeleteBindCrd deleteBindCrdModel;     //删除绑卡的model
    private ModelCardPay cardPayModel;                 //支付的model

    @Override
    protected void initViews() {}

    @Override
    @SuppressLint("InflateParams")
    protected void initEvents() {
        // Routing follows PayLoginHelper's flags. isExist "0" goes to card entry, and "1" opens
        // the card window here or goes to SMS login. An absent or other isExist does nothing,
        // which leaves this activity empty.
        String existFlag = extras.getString("isExist");
        if (TextUtils.equals("0", existFlag)) {
            ActivityNavigator.launch(context, InputCardNoActivity.class, "", extras);   //用户不存在
        } else if (TextUtils.equals("1", existFlag)) {
            isLogin = extras.getBoolean("isLogin");
            if (isLogin) {
                initWindow();  //用户登录直接进入
            } else {
                ActivityNavigator.launch(context, SDK_MsgLoginActivity.class, "", extras);   //用户登录
            }
        }
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        setContentView(R.layout.lkl_activity_order_info);
    }

    @Override
    protected void loadData() {
    }

    @Override
    protected void handleMessage(Message msg) {
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The switch is on resultCode, not requestCode, so any child that returns these codes
        // triggers them. Codes 2 and 8 read data, so data must be non-null for them.
        switch (resultCode) {
            case 2:
                // The extras returned by the child replace the current ones, and the whole card
                // window is rebuilt from them.
                extras = data.getExtras();
                initWindow();
                break;
            case 8:
                if (choiceDialog != null) {
                    choiceDialog.dismiss();
                }
                Bundle bundle = data.getExtras();
                // The child's extras are passed on unchanged as the final result.
                finishWithResult(bundle);
                break;
            case 12:
                choiceDialog.dismiss();
                Bundle mBundle = new Bundle();
                // Codes 12, 4 and 11 all finish with payState "2". Code 12 also dismisses the
                // choice dialog.
                mBundle.putString("payState", "2");
                finishWithResult(mBundle);
                break;
            case 4:
            case 11: {
                Bundle bundle1 = new Bundle();
                bundle1.putString("payState", "2");
                finishWithResult(bundle1);
            }
            break;
        }
    }

    private void initWindow() {
        userNo = extras.getString("userNo");
        token = extras.getString("token");
        totalAmount = extras.getString("totalAmount");

        // A fresh list, fresh dialogs and a fresh timer are made on each call, so returning with
        // code 2 discards the earlier ones.
        cardList = new ArrayList<>();
        choiceDialog = new PayWayDialog(context, cardList, R.style.toast_dialog);  //支付方式选择对话框
        payDialog = new PasswordCardDialog(context, R.style.toast_dialog);//验证码对话框
        // 60 * 1000 ms in 1000 ms ticks gives a 60-second countdown on the pay dialog's send
        // button. The button switches between the two drawables and labels.
        sendCodeTimer = new CountDownButton(60 * 1000, 1000, payDialog.sendCodeButton, R.drawable.lkl_bg_corner_btn_gray_more,
                R.drawable.lkl_bg_corner_lkl_blue, "s后重发", "发送验证码");//倒计时类

        checkNetwork();
    }

    /**
     * 查询绑定卡信息
     */
    private void checkNetwork() {
        // Requests the user's bound cards through QryBindCrdInfo with an empty qryTyp, and the
        // reply opens the choice dialog. It runs again after a successful deletion to refresh the
        // list.
        qryBindCrdModel = new ModelQryBindCrdInfo();
        qryBindCrdModel.request.userNo = userNo;
        qryBindCrdModel.request.qryTyp = "";
        postRequest("QryBindCrdInfo", qryBindCrdModel.request.toMap());
        loadingDialog.show();
    }

    @Override
    public void onErrorResponse(String requestName, ApiError error, String apiTag) {
        // A failure while loading cards or querying orders ends with payState "2". For every
        // request the pay dialog's buttons are then re-enabled so the user can try again.
        loadingDialog.dismiss();
        switch (requestName) {
            case "QryBindCrdInfo":
            case "AccBindOrders":
                Bundle bundle1 = new Bundle();
                bundle1.putString("payState", "2");
                finishWithResult(bundle1);
                break;
        }
        payDialog.sendCodeButton.setEnabled(true);
        payDialog.commitButton.setEnabled(true);
        payDialog.commitButton.setBackgroundResource(R.drawable
                .lkl_bg_corner_lkl_blue);
    }

    @Override
    public void onResponse(String requestName, JSONObject jsonObject, String apiTag) {
        switch (requestName) {
            case "QryBindCrdInfo":
                loadingDialog.dismiss();
                // On success the pay dialog is closed, since it can still be open after a
                // deletion, and the new list is shown in the choice dialog. A JSONException leaves
                // the choice dialog hidden, and a server error only shows a toast.
                if ("MCA00000".equals(ApiResult.current.getCode())) {
                    try {
                        payDialog.commitButton.setEnabled(true);
                        payDialog.commitButton.setBackgroundResource(R.drawable.lkl_bg_corner_lkl_blue);
                        payDialog.dismiss();
                        qryBindCrdModel.response.parseResponseParams(jsonObject);
                        cardList = ((ModelQryBindCrdInfo.Response) qryBindCrdModel.response).responseBindCardList.getCards();

                        registerMessageCallback();
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                } else {
                    ToastUtils.show(context, ApiResult.current.getMessage());
                }
                break;
            case "SendSmsCode":
                loadingDialog.dismiss();
                //确认发送后就显示60秒
                payDialog.sendCodeButton.setEnabled(true);
                // The send button is re-enabled whatever the outcome. Only a success code starts
                // the countdown.
                if (TextUtils.equals("MCA00000", ApiResult.current.getCode())) {
                    ToastUtils.show(context, R.string.SEND_CODE_SUCCESS);
                    sendCodeTimer.start();
                } else {
                    ToastUtils.show(context, ApiResult.current.getMessage());
                }
                break;
            case "CreditPayMsgCode":
                loadingDialog.dismiss();
                payDialog.sendCodeButton.setEnabled(true);
                // Unlike the debit path, a successful credit code also enables the commit button
                // again.
                if (TextUtils.equals("MCA00000", ApiResult.current.getCode())) {
                    payDialog.commitButton.setEnabled(true);
                    payDialog.commitButton.setBackgroundResource(R.drawable
                            .lkl_bg_corner_lkl_blue);
                    ToastUtils.show(context, R.string.SEND_CODE_SUCCESS);
                    sendCodeTimer.start();
                } else {
                    ToastUtils.show(context, ApiResult.current.getMessage());
                }
                break;
            case "DeleteBindCrd":     //验证码之后删除绑卡
                loadingDialog.dismiss();
                // A successful deletion reloads the cards, which rebuilds the choice list without
                // the deleted card.
                if ("MCA00000".equals(ApiResult.current.getCode())) {
                    checkNetwork();
                    ToastUtils.show(context, "删卡成功");
                } else {
                    ToastUtils.show(context, ApiResult.current.getMessage());
                    payDialog.commitButton.setEnabled(true);
                    payDialog.commitButton.setBackgroundResource(R.drawable.lkl_bg_corner_lkl_blue);
                }
                break;
            case "AccBindOrders":
                // On success the loading dialog stays up, because quickPay shows it again and the
                // QuickCrdPay reply dismisses it.
                if ("MCA00000".equals(ApiResult.current.getCode())) {
                    quickPay();
                } else {
                    loadingDialog.dismiss();
                    ToastUtils.show(context, ApiResult.current.getMessage());
                }
                break;
            case "QuickCrdPay":
                loadingDialog.dismiss();
                // cardNum is added before branching, so both the success and the failure screens
                // receive it.
                extras.putString("cardNum", cardNum);
                if ("MCA00000".equals(ApiResult.current.getCode())) {
                    payDialog.dismiss();
                    cardPayModel.response.parseResponseParams(jsonObject);
                    ActivityNavigator.launch(context,  SuccessActivity.class, "", extras);
                } else {
                    payDialog.commitButton.setEnabled(true);
                    payDialog.commitButton.setBackgroundResource(R.drawable
                            .lkl_bg_corner_lkl_blue);
                    String message = ApiResult.current.getMessage();
                    String code = ApiResult.current.getCode();
                    //密码输入错误
                    if (TextUtils.equals("URM20530", code) || TextUtils.equals("PWM11119", code)) {

                        ToastUtils.show(context, message);

                        if (TextUtils.equals("PWM11119", code)) {    //密码输错超过三次之后重新获取验证码
                            //倒计时停止
                            payDialog.commitButton.setEnabled(false);
                            payDialog.commitButton.setBackgroundResource(R.drawable
                                    .lkl_bg_corner_btn_gray_more);
                            sendCodeTimer.cancel();
                            sendCodeTimer.onFinish();
                        }
                        //支付失败
                    } else {
                        // Any other error closes the pay dialog and opens FailureActivity, passing
                        // the server message as errMsg.
                        payDialog.dismiss();
                        extras.putString("errMsg", message);
                        ActivityNavigator.launch(context, FailureActivity.class, "", extras);
                    }
                }
                break;
        }
    }

    /**
     * 初始化选择窗口
     */
    private void registerMessageCallback() {
        // Clears the shared static selection, so no index from the previous list stays selected.
        ChoiceAdapter.selectedId = null;
        //设置按钮样式
        choiceDialog.commitButton.setText("继续");
        choiceDialog.adapter.clear();
        choiceDialog.adapter.addCards(cardList);
        //根据卡的数量动态调整列表的高度
        if (choiceDialog.adapter.getCount() >= 3) {
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams
                    (LinearLayout.LayoutParams.MATCH_PARENT, DisplayUtils.dip2px(context, 44 * 3));
            params.leftMargin = DisplayUtils.dip2px(context, 15);
            params.rightMargin = DisplayUtils.dip2px(context, 15);
            choiceDialog.listView.setLayoutParams(params);
        } else {
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams
                    (LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            params.leftMargin = DisplayUtils.dip2px(context, 15);
            params.rightMargin = DisplayUtils.dip2px(context, 15);
            choiceDialog.listView.setLayoutParams(params);
        }

        choiceDialog.titleView.setText("选择支付方式");
        choiceDialog.show();
        //绑定卡
        choiceDialog.addCardLayout.setOnClickListener(new BindCardClickListener(this));
        //列表数据
        choiceDialog.adapter.setOnItemSelectListener(new CardSelectListener(this));
        //关闭
        choiceDialog.closeView.setOnClickListener(new CancelPayClickListener(this));
        //监听取消
        choiceDialog.setOnCancelListener(new DialogCancelListener(this));
        //继续
        choiceDialog.commitButton.setOnClickListener(new PayClickListener(this));
    }

    /**
     * 选中列表中指定的卡并显示验证码弹窗
     */
    @SuppressLint("DefaultLocale")
    final void selectCard(int position) {
        // cardType "0" gives the 储蓄卡 label and "1" gives 信用卡; any other code gives an empty label.
        // The real list position is passed on, and the choice dialog stays open.
        CardInfo card = choiceDialog.adapter.getCard(position);
        cardType = card.crdTyp;
        String text;
        switch (cardType) {
            //储蓄卡
            case "0":
                text = "储蓄卡";
                break;
            //信用卡
            case "1":
                text = "信用卡";
                break;
            default:
                text = "";
                break;
        }
        agrNo = card.agrNo;
        bankName = card.bnkName;
        cardNum = card.crdNoLast;
        payDialog.bankNameView.setText(bankName);
        payDialog.cardTypeView.setText(text);
        payDialog.lastNumView.setText(cardNum);
        showPayDialog(position);
    }

    /**
     * 根据选择的支付方式选择卡
     */
    final void onCardChosen() {
        // Precondition: ChoiceAdapter.selectedId holds a decimal index; for example, "2" picks the
        // third card. A null or non-numeric value makes parseInt throw NumberFormatException.
        int position = Integer.parseInt(ChoiceAdapter.selectedId);
        CardInfo card = choiceDialog.adapter.getCard(position);
        agrNo = card.agrNo;
        bankName = card.bnkName;
        cardNum = card.crdNoLast;
        mobileNo = card.bnkPhone;
        //带入数据
        payDialog.bankNameView.setText(bankName);
        payDialog.lastNumView.setText(cardNum);
        choiceDialog.dismiss();
        choiceDialog.listView.closeCurrent();
        cardType = card.crdTyp;
        // Passes -1 instead of a list position, after the card fields and mobileNo have been taken
        // from the selected card.
        showPayDialog(-1);
    }

    /**
     * 显示验证码发送的弹窗
     */
    private void showPayDialog(int position) {
        // The old code is cleared so a code typed for an earlier card is not submitted again.
        payDialog.codeEdit.setText("");
        payDialog.show();

        // For "pay" the title shows totalAmount formatted to 2 decimals followed by 元. A cardType
        // other than "0" or "1" sends no code and leaves the type label empty.
        if (TextUtils.equals("pay", actionType)) {
            payDialog.titleView.setText(AmountFormatter.format(totalAmount, 2) + "元");
            payDialog.commitButton.setText("确认支付");
            payDialog.payDescView.setText("");
            payDialog.phoneView.setText(mobileNo);

            String text = "";
            switch (cardType) {
                //储蓄卡
                case "0":
                    sendStoredCardCode();
                    text = "储蓄卡";
                    break;

                //信用卡
                case "1":
                    sendCreditCode();
                    text = "信用卡";
                    break;
            }
            payDialog.cardTypeView.setText(text);
        } else if (TextUtils.equals("del", actionType)) {
            // For "del" the code goes to the login phone in extras, not to the card's phone.
            payDialog.titleView.setText("删除银行卡");
            payDialog.commitButton.setText("确认删除");
            payDialog.payDescView.setText("");
            payDialog.phoneView.setText(extras.getString("mobileNo"));
            sendDeleteCode();
        }

        //点击切换卡
        payDialog.changeLayout.setOnClickListener(new ShowCardChoiceClickListener(this));
        //获取验证码
        payDialog.sendCodeButton.setOnClickListener(new ConfirmClickListener(this));
        //关闭
        payDialog.closeView.setOnClickListener(new DismissPayClickListener(this));
        //监听取消
        payDialog.setOnCancelListener(new DismissCancelListener(this));
        //确认按钮
        payDialog.commitButton.setOnClickListener(new VerifyCodeClickListener(this, position));
    }

    /**
     * 发送信用卡支付的验证码
     */
    final void sendCreditCode() {
        // The send button stays disabled until the CreditPayMsgCode reply or an error response
        // re-enables it. The request names the card by agrNo and carries no phone number.
        payDialog.sendCodeButton.setEnabled(false);
        creditMsgCodeModel = new ModelCreaditMsgCodePay();
        creditMsgCodeModel.request.agrNo = agrNo;
        creditMsgCodeModel.request.totAmt = totalAmount;
        creditMsgCodeModel.request.userNo = extras.getString("userNo");
        postRequest("CreditPayMsgCode", creditMsgCodeModel.request.toMap());
        loadingDialog.show();
    }

    /**
     * 发送储蓄卡支付的验证码
     */
    final void sendStoredCardCode() {
        payDialog.sendCodeButton.setEnabled(false);
        sendCodeModel = new ModelSendCode();
        sendCodeModel.request.mobilelNo = mobileNo;
        // The debit payment code goes to mobileNo with codeType "8", while sendDeleteCode uses
        // "7". Both replies are handled in the SendSmsCode case.
        sendCodeModel.request.codeType = "8";
        sendCodeModel.request.userNo = extras.getString("userNo");
        postRequest("SendSmsCode", sendCodeModel.request.toMap());
        loadingDialog.show();
    }

    /**
     * 发送删除绑卡信息的验证码
     */
    final void sendDeleteCode() {
        payDialog.sendCodeButton.setEnabled(false);
        sendCodeModel = new ModelSendCode();
        // Uses the phone and userNo from extras, not the selected card's phone.
        sendCodeModel.request.mobilelNo = extras.getString("mobileNo");
        sendCodeModel.request.codeType = "7";
        sendCodeModel.request.userNo = extras.getString("userNo");
        postRequest("SendSmsCode", sendCodeModel.request.toMap());
        loadingDialog.show();
    }

    /**
     * 查询绑定订单信息
     */
    final void queryBindOrders() {
        // First step of paying: AccBindOrders with userNo and token. Success calls quickPay, and
        // an error response finishes with payState "2".
        bindOrderModel = new ModelBindOrder();
        bindOrderModel.request.userNo = userNo;
        bindOrderModel.request.token = token;
        //连接服务器
        postRequest("AccBindOrders", bindOrderModel.request.toMap());
        loadingDialog.show();
    }

    /**
     * 快捷支付
     */
    final void quickPay() {
        // Sends the card fields set by the last selection together with the current payPwd. accAmt
        // "0" and payFlg "0" are fixed, and the reply is handled in the QuickCrdPay case.
        cardPayModel = new ModelCardPay();
        cardPayModel.request.agrNo = agrNo;
        cardPayModel.request.token = token;
        cardPayModel.request.accAmt = "0";
        cardPayModel.request.payPwd = payPwd;
        cardPayModel.request.totAmt = totalAmount;
        cardPayModel.request.userNo = userNo;
        cardPayModel.request.payFlg = "0";
        cardPayModel.request.merchantId = extras.getString("merchantId");
        cardPayModel.request.mercUserNo = extras.getString("mercUserNo");
        cardPayModel.request.bnkPhone = mobileNo;
        //进行支付
        postRequest("QuickCrdPay", cardPayModel.request.toMap());
        loadingDialog.show();
    }

    /**
     * 删除绑定的银行卡
     *
     * @param position 指定删除的条目
     */
    void deleteCard(int position, String payPwd) {
        // The card is looked up by position in the current adapter, so position must index the
        // list being shown. Success reloads the list through checkNetwork.
        CardInfo card = choiceDialog.adapter.getCard(position);
        deleteBindCrdModel = new ModelDeleteBindCrd();
        deleteBindCrdModel.request.bnkNo = card.bnkNo;
        deleteBindCrdModel.request.payPwd = payPwd;
        deleteBindCrdModel.request.agrNo = card.agrNo;
        deleteBindCrdModel.request.crdTyp = card.crdTyp;
        deleteBindCrdModel.request.userNo = userNo;
        deleteBindCrdModel.request.merchantId = extras.getString("merchantId");
        deleteBindCrdModel.request.mercUserNo = extras.getString("mercUserNo");
        postRequest("DeleteBindCrd", deleteBindCrdModel.request.toMap());
        loadingDialog.show();
    }

    protected void finishWithResult(Bundle bundle) {
        // The result is stored before finish, so the thread blocked in awaitResult wakes with this
        // bundle even as the activity closes.
        PayResultHolder.getInstance().setBundle(bundle);
        finish();
    }
}
