/*
 * Runs a real-name verification flow across four screens tracked in status: Alipay authorization,
 * confirmation of the returned identity data, success, and failure. The single action button acts
 * according to status: it starts Alipay auth, then submits the confirmed data to the server, then
 * closes the screen. UserInfoCallback fills the identity fields and moves to confirmation or
 * failure, and VerifyResultCallback moves to success or failure. Both callbacks write directly to
 * this activity's package-visible views and fields. Every screen change goes through showStatus,
 * so the stored status and the visible panels stay matched.
 */
package com.obrinor.jscizizen.new_ui.mine.auth;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obrinor.jscizizen.R;
import com.obrinor.jscizizen.alipay.AlipayAuthHelper;
import com.obrinor.jscizizen.net.JustGoHttp;
import com.obrinor.jscizizen.net.business.IApiService;
import com.obrinor.jscizizen.net.business.member.verify.DoVerificationRequest;
import com.obrinor.justgo.lib.base.BaseActivity;
import com.obrinor.weconexbaselibrary.utils.LogUtils;

import java.util.HashMap;
import java.util.Map;

public class AuthActivity extends BaseActivity implements View.OnClickListener {
    private static final String TAG = "AuthActivity";

    // 成员
    ImageView iconView;    // 图标
    TextView descView;     // 描述
    //    信息确认
    LinearLayout infoLayout;

    TextView userNameView; // 真实姓名
    TextView certTypeView; // 证件类型

    TextView certNoView;   // 证件号码
    TextView onlyIdView;  // 用户唯一标识

    //    认证成功
    LinearLayout successLayout;

    TextView successNameView; // 认证成功的用户名

    TextView successNoView;   // 认证成功的证件号码
    //    认证失败
    LinearLayout failLayout;

    TextView failReasonView;  // 认证失败的理由
    Button actionButton;   // 按钮

    // 变量
    String realName;
    /**
     * Together with realName, these hold the identity data from the Alipay result.
     * UserInfoCallback sets them, and submitVerification and VerifyResultCallback read them. They
     * stay null until that callback gets a result without an error.
     */
    String certType;
    String certNo;
    String userId;
    String mobile;
    /**
     * Holds the current screen as one of the STATUS constants. Only showStatus writes it, and
     * onClick branches on it.
     */
    private int status;

    /**
     * 状态常量: 0-支付宝授权， 1-信息确认（确认授权信息）, 2-认证成功, 3-认证失败
     */
    private static final int STATUS_ALIPAY = 0;
    /**
     * UserInfoCallback and VerifyResultCallback pass these values as the literals 1, 2 and 3, so
     * renumbering the constants means changing those call sites too.
     */
    private static final int STATUS_CONFIRM = 1;
    private static final int STATUS_SUCCESS = 2;
    private static final int STATUS_FAILED = 3;

    @Override
    protected void initContent(Bundle savedInstanceState) {
        toolbar.setTitleText("实名认证");

        iconView = (ImageView) findViewById(R.id.auth_img_icon);
        descView = (TextView) findViewById(R.id.auth_desc_content);

        //		信息确认
        infoLayout = (LinearLayout) findViewById(R.id.show_auth_info_layout);
        userNameView = (TextView) findViewById(R.id.txtShowUserName);
        certTypeView = (TextView) findViewById(R.id.txtShowCerType);
        certNoView = (TextView) findViewById(R.id.txtShowCerNO);
        onlyIdView = (TextView) findViewById(R.id.txtShowOnlyID);

        //		认证成功
        successLayout = (LinearLayout) findViewById(R.id.show_auth_success);
        successNameView = (TextView) findViewById(R.id.auth_succ_name);
        successNoView = (TextView) findViewById(R.id.auth_succ_no);

        //		认证失败
        failLayout = (LinearLayout) findViewById(R.id.show_auth_fail);
        failReasonView = (TextView) findViewById(R.id.auth_fail_reason);

        actionButton = (Button) findViewById(R.id.btn_auth_activity);
        // The activity handles the click itself, and onClick also checks the view id before
        // acting.
        actionButton.setOnClickListener(this);

        // 显示信息
        showStatus(STATUS_ALIPAY);
    }

    @Override
    public void onClick(View v) {
        // Each press acts on the current status. On the success or failure screen, the button only
        // closes the activity.
        int id = v.getId();
        if (id == R.id.btn_auth_activity) {
            if (status == STATUS_ALIPAY) {
                // 启动支付宝认证
                startAlipayAuth();
            } else if (status == STATUS_CONFIRM) {
                // 信息确认
                submitVerification();
            } else if (status == STATUS_SUCCESS || status == STATUS_FAILED) {
                finish();
            }
        }
    }

    /**
     * 启动支付宝认证
     */
    private void startAlipayAuth() {
        // The helper is initialized with this activity before every auth start, and the result
        // comes back through UserInfoCallback.
        AlipayAuthHelper.init(this);

        // 获取用户实名信息
        AlipayAuthHelper.startAuth("123", new UserInfoCallback(this));
    }

    /**
     * 提交到JustGo认证
     */
    private void submitVerification() {
        // 信息确认，开始验证
        DoVerificationRequest request = new DoVerificationRequest();
        // These fields must already be filled. onClick reaches this method only in STATUS_CONFIRM,
        // which UserInfoCallback sets right after storing them.
        request.setRealName(realName);
        // The Alipay certificate code is converted to the server's code set, for example "0"
        // becomes "01".
        request.setIdCardType(mapIdCardType(certType));
        request.setIdCardNo(certNo);
        request.setMobileNo(mobile);

        // The server's answer goes to VerifyResultCallback, which shows the success or failure
        // screen.
        JustGoHttp.http(IApiService.class).userVerification(true, this,
                request, new VerifyResultCallback(this));

    }

    /**
     * 显示页面
     */
    final void showStatus(int status) {
        // The status is stored even for an unknown value. That case only logs an error and leaves
        // the views as they were, so onClick then matches no branch.
        this.status = status;
        switch (status) {
            case STATUS_ALIPAY: {
                descView.setText("支付宝实名认证");
                iconView.setImageResource(R.mipmap.my_icon_zhifubao_renzheng);

                // Every case sets all three panels, so at most one panel is visible whatever the
                // previous screen was.
                infoLayout.setVisibility(View.GONE);
                successLayout.setVisibility(View.GONE);
                failLayout.setVisibility(View.GONE);
                actionButton.setText("立即认证");
                break;
            }
            case STATUS_CONFIRM: {
                descView.setText("信息确认");
                iconView.setImageResource(R.mipmap.my_icon_information);

                infoLayout.setVisibility(View.VISIBLE);
                successLayout.setVisibility(View.GONE);
                failLayout.setVisibility(View.GONE);
                actionButton.setText("我已确认以上信息");
                break;
            }
            case STATUS_SUCCESS: {
                descView.setText("认证成功");
                iconView.setImageResource(R.mipmap.my_icon_alipay_success);

                infoLayout.setVisibility(View.GONE);
                successLayout.setVisibility(View.VISIBLE);
                failLayout.setVisibility(View.GONE);
                actionButton.setText("确认");
                break;
            }
            case STATUS_FAILED: {
                descView.setText("认证失败");
                iconView.setImageResource(R.mipmap.my_icon_alipay_fail);

                infoLayout.setVisibility(View.GONE);
                successLayout.setVisibility(View.GONE);
                failLayout.setVisibility(View.VISIBLE);
                actionButton.setText("确认");
                break;
            }
            default: {
                LogUtils.e(TAG, "invalid status");
                break;
            }
        }
    }

    /**
     * 显示用户信息
     */
    final void showUserInfo(String realName, String certType, String certNo, String userId) {
        // Null values are skipped so the layout's text stays. The check also keeps getCertTypeName
        // from switching on null, which would throw.
        if (realName != null) {
            userNameView.setText(realName);
        }
        if (certType != null) {
            certTypeView.setText(getCertTypeName(certType));
        }
        if (certNo != null) {
            certNoView.setText(certNo);
        }
        if (userId != null) {
            onlyIdView.setText(userId);
        }
    }

    /**
     * 根据证件类型的代码获取证件类型名称
     */
    private String getCertTypeName(String certType) {
        // Unknown codes leave this empty string, so the certificate type line shows blank.
        String type = "";
        switch (certType) {
            case "0": {  // 身份证
                type = "身份证";
                break;
            }
            case "1": {  // 户口簿
                type = "户口簿";
                break;
            }
            case "2": {  // 护照
                type = "护照";
                break;
            }
            case "3": {  // 军官证
                type = "军官证";
                break;
            }
            case "4": {  // 士兵证
                type = "士兵证";
                break;
            }
            case "5": {  // 港澳居民来往内地通行证
                type = "港澳居民来往内地通行证";
                break;
            }
            case "6": {  // 台湾同胞来往内地通行证
                type = "台湾同胞来往内地通行证";
                break;
            }
            case "7": {  // 临时身份证
                type = "临时身份证";
                break;
            }
            case "8": {  // 外国人居留证
                type = "外国人居留证";
                break;
            }
            case "9": {  // 警官证
                type = "警官证";
                break;
            }
            // Both "A" and "C" give the same name.
            case "A":    // 香港身份证
            case "C": {
                type = "香港身份证";
                break;
            }
            case "B": {  // 澳门身份证
                type = "澳门身份证";
                break;
            }
            case "X": {  // 其他证件
                type = "其他证件";
                break;
            }
            case "10": { // 营业执照
                type = "营业执照";
                break;
            }
            case "11": { // 组织机构代码证
                type = "组织机构代码证";
                break;
            }
            case "12": { // 税务登记证
                type = "税务登记证";
                break;
            }
        }
        return type;
    }

    /**
     * 证件类型转换，转换到提交认证所用的证件类型代码，未知类型为 "99"
     */
    private String mapIdCardType(String type) {
        // Only six codes have a server equivalent: "3" becomes "02", for example. Codes such as
        // "1" or "A" fall through to "99", and a null type also gives "99" because the map holds
        // no null key.
        Map<String, String> map = new HashMap<>();
        map.put("0", "01");
        map.put("2", "03");
        map.put("3", "02");
        map.put("4", "07");
        map.put("6", "05");
        map.put("9", "06");

        String idCardType = map.get(type);
        if (idCardType == null) {
            idCardType = "99";
        }
        return idCardType;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_auth;
    }

}
