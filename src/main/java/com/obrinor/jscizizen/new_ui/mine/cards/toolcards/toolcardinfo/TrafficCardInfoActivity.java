/*
 * Detail screen for a single traffic card, chosen by the cardType extra. initContent looks up the
 * views, wires their clicks to onClick and then calls loadCardService. loadCardService takes the
 * card from IssueCardHandler's cached map, or from its NFC card, according to cardType, and
 * finishes the screen at once if nothing matches. onClick routes to recharge, transaction records,
 * card-face pages or the use-area screen, and the Bluetooth card type also gets an unbind button
 * in the toolbar.
 */
package com.obrinor.jscizizen.new_ui.mine.cards.toolcards.toolcardinfo;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.obrinor.jscizizen.R;
import com.obrinor.jscizizen.issuecard.IssueCardHandler;
import com.obrinor.jscizizen.new_ui.main.applicationusearea.ApplicationUseAreaActivity;
import com.obrinor.jscizizen.new_ui.main.recharge.RechargeActivity;
import com.obrinor.jscizizen.new_ui.mine.cards.toolcards.transactionrecord.TransactionRecordActivity;
import com.obrinor.jscizizen.new_ui.web.JustGoInnerWebActivity;
import com.obrinor.justgo.lib.base.BaseActivity;
import com.obrinor.justgo.lib.base.JustGoWebViewActivity;
import com.obrinor.justgo.lib.view.TrafficCardView;
import com.obrinor.justgo.nfc.entity.TsmCard;

import wallet.nfc.Logger;
import app.storage.UserPrefs;
import app.common.SignUtils;

import java.util.Date;

public class TrafficCardInfoActivity extends BaseActivity implements View.OnClickListener {
    /**
     * cardType is the code from the launching intent. It selects where the card comes from and is
     * passed on to the recharge and record screens.
     */
    private String cardType;
    private TextView rechargeView, userAreaView, cardFaceView, btDescView;
    private TrafficCardView cardView;
    private RelativeLayout recordLayout;
    TsmCard tsmCard = null;

    /**
     * Builds the query string added to the card-face web address. It carries the member code as
     * uid, the mobile number, the device model, a provider code derived from the manufacturer and
     * a millisecond timestamp. It also carries a signature over uid, mobile and timestamp joined
     * in that order, plus fixed version and scene values.
     */
    private String buildQueryString() {
        String cardId = UserPrefs.getInstance(getContext()).getMemberCode();
        String mobile = UserPrefs.getInstance(getContext()).getMobile();
        // The manufacturer is upper-cased so the match ignores case, and any manufacturer not
        // listed maps to "-1".
        String manufacturer = Build.MANUFACTURER.toUpperCase();
        String deviceProvider = "-1";
        if ("XIAOMI".equals(manufacturer)) {
            deviceProvider = "1";
        } else if ("HUAWEI".equals(manufacturer)) {
            deviceProvider = "2";
        } else if ("OPPO".equals(manufacturer)) {
            deviceProvider = "3";
        } else if ("VIVO".equals(manufacturer)) {
            deviceProvider = "4";
        } else {
            deviceProvider = "-1";
        }
        String deviceModel = Build.MODEL;
        final String timestamp = String.valueOf(new Date().getTime());
        // The signed text is a plain concatenation with no separators. For example, uid "A1",
        // mobile "139" and timestamp "1700" are signed as "A11391700".
        final String sign = SignUtils.sign(getContext(), cardId + mobile + timestamp);
        Logger.debug("ori data:" + cardId + mobile + timestamp);
        Logger.debug("sign data:" + sign);
        StringBuilder builder = new StringBuilder();
        // The result starts with "?", and the caller appends it directly to the base address.
        builder.append("?uid=").append(cardId)
                .append("&mobile=").append(mobile)
                .append("&deviceModel=").append(deviceModel)
                .append("&deviceProvider=").append(deviceProvider)
                .append("&timestamp=").append(timestamp)
                .append("&sign=").append(sign)
                .append("&version=").append("01")
                .append("&scene=").append("001001");
        return builder.toString();
    }

    /**
     * Called only for the Bluetooth card type. The toolbar's right text starts the unbind
     * confirmation through UnbindClickListener.
     */
    private void setupUnbindButton() {
        toolbar.setRightText("解绑", this.getResources().getColor(R.color.jsykt_gray_323232_color));
        toolbar.setRightRvOnClick(new UnbindClickListener(this));
    }

    private void loadCardService() {
        // Card types fall into four groups: the first three codes read terminal_service, the next
        // three read sim_service, the Bluetooth code reads bt_service, and "TR" uses the handler's
        // NFC card. An unknown type leaves tsmCard null.
        if ("HW".equals(cardType) || "VO".equals(cardType) || "OP".equals(cardType)) {
            tsmCard = (TsmCard) IssueCardHandler.getInstance().getCards().get("terminal_service");
        } else if ("CT-SWP".equals(cardType) || "CM".equals(cardType) || "CU".equals(cardType)) {
            tsmCard = (TsmCard) IssueCardHandler.getInstance().getCards().get("sim_service");
        }else if("CU-BT-ZQ".equals(cardType)){
            tsmCard = (TsmCard) IssueCardHandler.getInstance().getCards().get("bt_service");
            setupUnbindButton();
            btDescView.setVisibility(View.VISIBLE);
        }else if ("TR".equals(cardType)) {
            tsmCard = IssueCardHandler.getInstance().getNfcCard();
        }
        // An unknown type, or a card missing from the cached map, closes the screen straight away.
        if (tsmCard == null) {// 未读到对应类型的卡
            finish();
        } else {
            cardView.bindContext(this);
            cardView.setCard(tsmCard);
        }
    }

    @Override
    public void onClick(View v) {
        Intent intent;
        switch (v.getId()) {
            case R.id.tv_recharge:
                intent = new Intent(getContext(), RechargeActivity.class);
                intent.putExtra("payType", "recharge");
                intent.putExtra("cardType", cardType);
                startActivity(intent);
                break;
            case R.id.rl_record:
                intent = new Intent(getContext(), TransactionRecordActivity.class);
                intent.putExtra("se_type", cardType);
                startActivity(intent);
                break;
            case R.id.tv_card_face:
                String manufacturer = Build.MANUFACTURER.toUpperCase();
                // These four manufacturer values open the inner web page with the signed query
                // through startActivityIfPermitted. Every other device gets a plain web page
                // started directly.
                if ("HUAWEI".equals(manufacturer) || "HONOR".equals(manufacturer)|| "PTAC".equals(manufacturer)|| "TDTECH".equals(manufacturer)) {
                    intent = new Intent(getContext(), JustGoInnerWebActivity.class);
                    intent.putExtra("title", "卡面商城");
                    intent.putExtra("url", "https://bat.nfcos.net.cn:443/com/front/bat/cardskin/jst/1/0/home"
                            + buildQueryString());
                    startActivityIfPermitted(intent);
                }else{
                    intent = new Intent(getContext(), JustGoWebViewActivity.class);
                    intent.putExtra("title", "卡面更换说明");
                    intent.putExtra("url", "https://cardface.example/h5/jsapp/cardface/index.html");
                    startActivity(intent);
                }
                break;
            case R.id.tv_user_rage:
                startActivity(new Intent(getContext(), ApplicationUseAreaActivity.class));
                break;
        }
    }

    @Override
    protected void initContent(Bundle savedInstanceState) {
        toolbar.setTitleText("NFC交通卡");
        cardType = getIntent().getStringExtra("cardType");
        cardView = (TrafficCardView) findViewById(R.id.rl_phone_card);
        rechargeView = (TextView) findViewById(R.id.tv_recharge);
        userAreaView = (TextView) findViewById(R.id.tv_user_rage);
        cardFaceView = (TextView) findViewById(R.id.tv_card_face);
        recordLayout = (RelativeLayout) findViewById(R.id.rl_record);
        btDescView = (TextView) findViewById(R.id.card_info_bt_desc);

        rechargeView.setOnClickListener(this);
        recordLayout.setOnClickListener(this);
        cardFaceView.setOnClickListener(this);
        userAreaView.setOnClickListener(this);

        loadCardService();
    }

    @Override
    public int getLayoutId() {
        return R.layout.new_activity_toolcard_info;
    }
}
