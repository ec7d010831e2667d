/*
 * Applies a read result keyed by service name to the cards activity on the UI thread. It records
 * the card count in UserPrefs, stores the terminal, SIM and Bluetooth cards in the activity's
 * fields, binds each found card to its view and sets each view's visibility. In coupon mode, the
 * coupon type hides the card view that does not match, and a toast is shown if neither the
 * terminal view nor the Bluetooth view ends up visible. ReadCardCallback.onSuccess posts it
 * through runOnUiThread.
 */
package com.obrinor.jscizizen.new_ui.mine.cards.toolcards;

import android.view.View;

import app.storage.UserPrefs;
import com.obrinor.justgo.nfc.entity.TsmCard;

import java.util.Map;

class CardsLoadRunnable
        implements Runnable {
    final Map cards;
    final ReadCardCallback outer;

    CardsLoadRunnable(ReadCardCallback paramReadCardCallback, Map paramMap) {
        this.outer = paramReadCardCallback;
        this.cards = paramMap;
    }

    @Override
    public void run() {
        // The size is stored before the main check, so an empty map still records its size; a
        // null map is skipped.
        if (this.cards != null) {
            UserPrefs.getInstance(this.outer.activity.getContext()).setCardNumberSize(this.cards.size());
        }
        // A null or empty map leaves every view and card field unchanged, so the views keep
        // whatever state they had before.
        if ((this.cards != null) && (this.cards.size() > 0)) {
            UserPrefs.getInstance(this.outer.activity.getContext()).setCardNumberSize(this.cards.size());

            this.outer.activity.phoneCard = ((TsmCard) this.cards.get("terminal_service"));
            // The add-cards entry is changed only outside coupon mode. It is shown when fewer than
            // three cards were read and none of them is a terminal card. For example, a map
            // holding only sim_service has size 1 and a null phoneCard, so the entry is shown.
            if(!this.outer.activity.useCoupon){
                if (this.cards.size() < 3 && this.outer.activity.phoneCard == null) {
                    this.outer.activity.addCardsView.setVisibility(View.VISIBLE);
                } else {
                    this.outer.activity.addCardsView.setVisibility(View.GONE);
                }
            }

            if (this.outer.activity.phoneCard != null) {
                this.outer.activity.phoneCardView.bindContext(this.outer.activity);
                this.outer.activity.phoneCardView.setCard(this.outer.activity.phoneCard);

                // Coupon type "BT" hides the terminal card view even though the card has already
                // been bound to it.
                if(this.outer.activity.useCoupon && "BT".equals(this.outer.activity.couponType)){
                    this.outer.activity.phoneCardView.setVisibility(View.GONE);
                }else{
                    this.outer.activity.phoneCardView.setVisibility(View.VISIBLE);
                }
            } else {
                this.outer.activity.phoneCardView.setVisibility(View.GONE);
            }
            this.outer.activity.simCard = ((TsmCard) this.cards.get("sim_service"));
            if (this.outer.activity.simCard != null) {
                this.outer.activity.simCardView.setVisibility(View.VISIBLE);
                this.outer.activity.simCardView.bindContext(this.outer.activity);
                this.outer.activity.simCardView.setCard(this.outer.activity.simCard);
            } else {
                this.outer.activity.simCardView.setVisibility(View.GONE);
            }
            this.outer.activity.bluetoothCard = ((TsmCard) this.cards.get("bt_service"));

            if (this.outer.activity.bluetoothCard != null) {
                // The Bluetooth card's number and product code are saved to UserPrefs through
                // hostActivity before the card is bound to its view.
                UserPrefs.getInstance(this.outer.activity.hostActivity).setBtCardNo(this.outer.activity.bluetoothCard.getCardNo());
                UserPrefs.getInstance(this.outer.activity.hostActivity).setBtCardProductType(this.outer.activity.bluetoothCard.getSetsmCode());
                this.outer.activity.bluetoothCardView.bindContext(this.outer.activity);
                this.outer.activity.bluetoothCardView.setCard(this.outer.activity.bluetoothCard);

                if(this.outer.activity.useCoupon && "terminal".equals(this.outer.activity.couponType)){
                    this.outer.activity.bluetoothCardView.setVisibility(View.GONE);
                }else{
                    this.outer.activity.bluetoothCardView.setVisibility(View.VISIBLE);
                }
            } else {
                this.outer.activity.bluetoothCardView.setVisibility(View.GONE);
            }
            // Runs after all three cards are processed and ignores the SIM view. Only coupon type
            // "terminal" with no terminal card goes on to checkRealNameAndOpen(true).
            if(this.outer.activity.useCoupon && View.GONE == this.outer.activity.phoneCardView.getVisibility()
                    && View.GONE == this.outer.activity.bluetoothCardView.getVisibility()){
                this.outer.activity.showToast("暂无与券匹配卡片");
                if("terminal".equals(this.outer.activity.couponType)){
                    if(this.outer.activity.phoneCard == null){
                        this.outer.activity.checkRealNameAndOpen(true);
                    }
                }
            }
        }
    }
}
