/*
 * Turns the card lookup started by JsBridge.queryCardInfo into a JSON JsyktCardInfoResponse and
 * hands it to JsBridge.sendResult under CARD_INFO_REQUEST, so the page gets a reply on every
 * outcome. A card gives hasCard "1", resultCd "0" and the card details, while a null card or a
 * failure gives hasCard "0".
 */
package com.obrinor.jscizizen.new_ui.web;

import app.nfc.channel.ResultCallback;

import com.obrinor.jscizizen.net.business.innerH5.JsyktCardInfoResponse;
import com.obrinor.justgo.nfc.entity.TsmCard;

import app.core.util.json.JsonUtil;

class CardInfoCallback implements ResultCallback<TsmCard> {

    final JsBridge jsBridge;

    CardInfoCallback(JsBridge jsBridge) {
        this.jsBridge = jsBridge;
    }

    @Override
    public void onSuccess(TsmCard card) {
        JsyktCardInfoResponse response = new JsyktCardInfoResponse();
        // A success with no card is answered like a failure, but resultCd keeps the response's
        // default.
        if (null == card) {
            // 无卡状态
            response.setResultMsg("查询卡片信息异常-");
            response.setHasCard("0");
        } else {
            JsyktCardInfoResponse.CardInfo cardInfo = new JsyktCardInfoResponse.CardInfo();
            cardInfo.setCardInfoFromTsmCard(card);
            response.setResultCd("0");
            response.setResultMsg("获取卡片信息成功");
            response.setHasCard("1");
            response.setCardInfo(cardInfo);
        }
        jsBridge.sendResult(JustGoInnerWebActivity.CARD_INFO_REQUEST, JsonUtil.toJson(response));
    }

    @Override
    public void onFailure(String errCode, String msg) {
        JsyktCardInfoResponse response = new JsyktCardInfoResponse();
        // The error code passes through as is: errCode "E1" with msg "timeout" gives resultCd "E1"
        // and resultMsg "获取卡片信息失败: timeout".
        response.setResultCd(errCode);
        response.setResultMsg("获取卡片信息失败: " + msg);
        response.setHasCard("0");
        jsBridge.sendResult(JustGoInnerWebActivity.CARD_INFO_REQUEST, JsonUtil.toJson(response));
    }
}
