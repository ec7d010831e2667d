/*
 * Receives the TSM card map, stores its size in UserPrefs, and builds a TrafficCardView for each
 * of the "terminal_service", "sim_service" and "bt_service" cards found, in that order, before
 * refreshing the UI. A failure, a null map or an empty map leads to checkRealNameAndEnter instead.
 */
package com.obrinor.jscizizen.new_ui.main.recharge;

import app.storage.UserPrefs;
import app.nfc.channel.ResultCallback;
import com.obrinor.justgo.lib.view.TrafficCardView;
import com.obrinor.justgo.nfc.entity.TsmCard;

import java.util.Map;

class TsmCardsCallback implements ResultCallback<Map<String, TsmCard>> {
    final RechargeActivity activity;

    TsmCardsCallback(RechargeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(String code, String desc) {
        activity.hideProgress();
        activity.checkRealNameAndEnter();
    }

    @Override
    public void onSuccess(Map<String, TsmCard> cards) {
        activity.hideProgress();

        // A null map is stored as a count of 0.
        UserPrefs.getInstance(activity.getContext()).setCardNumberSize(cards != null ? cards.size() : 0); //卡的数量
        if (cards != null && cards.size() > 0) {
            // Each card's view is tagged with its setsm code, which RechargeButtonHandler reads to
            // pick the service. Views are appended to cardViews without clearing it first.
            activity.terminalCard = cards.get("terminal_service");
            if (activity.terminalCard != null) {
                TrafficCardView trafficCardView = new TrafficCardView(activity.getContext());
                trafficCardView.setListener(activity);
                trafficCardView.setCard(activity.terminalCard);
                trafficCardView.setTag(activity.terminalCard.getSetsmCode());
                activity.cardViews.add(trafficCardView);
            }
            activity.simCard = cards.get("sim_service");
            if (activity.simCard != null) {
                TrafficCardView trafficCardView = new TrafficCardView(activity.getContext());
                trafficCardView.setListener(activity);
                trafficCardView.setCard(activity.simCard);
                trafficCardView.setTag(activity.simCard.getSetsmCode());
                activity.cardViews.add(trafficCardView);
            }
            activity.btCard = cards.get("bt_service");
            if (activity.btCard != null) {
                // Only the "bt_service" card also saves its card number and product type to
                // UserPrefs.
                UserPrefs.getInstance(activity.context).setBtCardNo(activity.btCard.getCardNo());
                UserPrefs.getInstance(activity.context)
                        .setBtCardProductType(activity.btCard.getSetsmCode());
                TrafficCardView trafficCardView = new TrafficCardView(activity.getContext());
                trafficCardView.setListener(activity);
                trafficCardView.setCard(activity.btCard);
                trafficCardView.setTag(activity.btCard.getSetsmCode());
                activity.cardViews.add(trafficCardView);
            }
            // refreshOnUi runs even when none of the three keys matched, in which case no new
            // views were added to cardViews.
            activity.refreshOnUi();
        } else {
            activity.checkRealNameAndEnter();
        }
    }
}
