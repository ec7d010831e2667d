/*
 * Handles the server reply that lists the user's bound cards. Each card is filed into the static
 * IssueCardHandler.cards map under one of three keys, chosen by its setsm code, and the whole map
 * is then posted to the caller's callback through handler.postResult. The failure and server-error
 * paths empty the map, creating it if it is absent. They report through handler.postError: -2003
 * for transport failures, or the server's numeric code as a string.
 */
package com.obrinor.jscizizen.issuecard;

import app.nfc.channel.ResultCallback;
import com.obrinor.jscizizen.net.base.callback.ErrorCodeActionRequestCallback;
import com.obrinor.justgo.lib.entity.result.GetBindedCardsInfoResult;
import com.obrinor.justgo.nfc.entity.TsmCard;

import java.util.HashMap;
import java.util.List;

class BindedCardsCallback extends ErrorCodeActionRequestCallback<GetBindedCardsInfoResult> {
    final IssueCardHandler handler;
    final ResultCallback callback;

    BindedCardsCallback(final IssueCardHandler handler, final ResultCallback callback) {
        super();
        this.handler = handler;
        this.callback = callback;
    }

    @Override
    public void onSuccess(final GetBindedCardsInfoResult obj) {
        // The map is static and shared across requests; entries from earlier calls stay unless a
        // failure path clears them.
        if (IssueCardHandler.cards == null) {
            IssueCardHandler.cards = new HashMap<>();
        }
        final List<GetBindedCardsInfoResult.BindedCardInfo> list;
        // A null or empty card list skips the loop, so the map is posted as it already is.
        if ((list = obj.getCardList()) != null) {
            if (list.size() <= 0) {
            }
            else {
                for (final GetBindedCardsInfoResult.BindedCardInfo info : list) {
                    if ("HW".equals(info.getSetsmCode()) || "VO".equals(info.getSetsmCode()) || "OP".equals(info.getSetsmCode())) {
                        TsmCard card;
                        // Reuses any card already stored under the key, so only the setsm code and
                        // card number are overwritten. If several entries map to the same key, the
                        // last one in the list wins: entries CM then CU both go to sim_service,
                        // leaving CU.
                        if ((card = IssueCardHandler.cards.get("terminal_service")) == null) {
                            card = new TsmCard();
                        }
                        card.setSetsmCode(info.getSetsmCode());
                        card.setCardNo(info.getCardNo());
                        handler.saveCard("terminal_service", card);
                    }
                    else if ("CT-SWP".equals(info.getSetsmCode()) || "CM".equals(info.getSetsmCode()) || "CU".equals(info.getSetsmCode())) {
                        TsmCard card2;
                        if ((card2 = IssueCardHandler.cards.get("sim_service")) == null) {
                            card2 = new TsmCard();
                        }
                        card2.setSetsmCode(info.getSetsmCode());
                        card2.setCardNo(info.getCardNo());
                        handler.saveCard("sim_service", card2);
                    }
                    else {
                        // Codes outside the three groups, other than CU-BT-ZQ, are skipped.
                        if (!"CU-BT-ZQ".equals(info.getSetsmCode())) {
                            continue;
                        }
                        TsmCard card3 = null;
                        if ((card3 = IssueCardHandler.cards.get("bt_service")) == null) {
                            card3 = new TsmCard();
                        }
                        card3.setSetsmCode(info.getSetsmCode());
                        card3.setCardNo(info.getCardNo());
                        handler.saveCard("bt_service", card3);
                    }
                }
            }
        }
        handler.postResult(callback, IssueCardHandler.cards);
    }

    @Override
    public void onFailure(final String reason, final Exception ex) {
        if (IssueCardHandler.cards != null) {
            IssueCardHandler.cards.clear();
        }
        else {
            IssueCardHandler.cards = new HashMap<>();
        }
        handler.postError(callback, "-2003", reason);
    }

    @Override
    public void onServerReturnError(final int code, final String reason) {
        if (IssueCardHandler.cards != null) {
            IssueCardHandler.cards.clear();
        }
        else {
            IssueCardHandler.cards = new HashMap<>();
        }
        // The server code becomes a string, e.g. 401 becomes "401".
        handler.postError(callback, code + "", reason);
    }
}
