package com.huawei.nfc.sdk.service;

import java.util.Map;

import app.remote.wallet.WalletCards;

/**
 * Stand-in for the Huawei wallet app's transit-card service (bound with action
 * com.huawei.nfc.action.TRANSIT_OPEN_SERVICE in package com.huawei.wallet; the wallet is not
 * served): answers from its {@link WalletCards}, amounts in yuan. A test hands it to the app
 * through Robolectric's service binding.
 */
public class HwTransitWallet extends IHwTransitOpenService.Stub {
    public final WalletCards wallet = new WalletCards("10901", "10406");

    @Override
    public String queryCplc() {
        return wallet.cplc();
    }

    @Override
    public String checkServiceStatus(Map params) {
        return WalletCards.answer("0");
    }

    @Override
    public int checkIssueCardConditions(String issuerId) {
        return wallet.cards.containsKey(issuerId) ? 1 : 0;
    }

    @Override
    public String checkIssueConditions(Map params) {
        return wallet.conditions(params);
    }

    @Override
    public String preIssueCard(Map params) {
        return wallet.conditions(params);
    }

    @Override
    public String issueCard(Map params) {
        return wallet.issue(params);
    }

    @Override
    public String queryTrafficCardInfo(String issuerId, int dataType) {
        return wallet.read(issuerId, false, false);
    }

    @Override
    public String recharge(Map params) {
        return wallet.recharge(params);
    }

    @Override
    public String deleteCard(Map params) {
        return wallet.delete(params);
    }

    @Override
    public String startSetDefault(Map params) {
        return wallet.cards.containsKey(params.get("issuerID")) ? WalletCards.answer("0") : WalletCards.answer("10801");
    }
}
