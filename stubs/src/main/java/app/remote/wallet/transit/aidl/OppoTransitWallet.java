package app.remote.wallet.transit.aidl;

import java.util.Map;

import app.remote.wallet.WalletCards;

/**
 * Stand-in for the OPPO wallet app's transit-card service (the wallet is not served): answers
 * from its {@link WalletCards}, amounts in fen. A test hands it to the app through Robolectric's
 * service binding.
 */
public class OppoTransitWallet extends WalletTransitService.Stub {
    public final WalletCards wallet = new WalletCards("10201", "10406");

    @Override
    public String queryCplc() {
        return wallet.cplc();
    }

    @Override
    public String checkServiceStatus(Map params) {
        return WalletCards.answer("0");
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
        return wallet.read(issuerId, true, true);
    }

    @Override
    public String recharge(Map params) {
        return wallet.recharge(params);
    }

    @Override
    public String deleteCard(Map params) {
        return wallet.delete(params);
    }
}
