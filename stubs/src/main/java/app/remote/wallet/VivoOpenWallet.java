package app.remote.wallet;

import java.util.Map;

/**
 * Stand-in for the vivo wallet app's open service (the wallet is not served): answers from its
 * {@link WalletCards}, the balance in yuan and the records in fen. A test hands it to the app
 * through Robolectric's service binding.
 */
public class VivoOpenWallet extends VivoOpenService.Stub {
    public final WalletCards wallet = new WalletCards("1201", "1406");

    @Override
    public String queryCplc() {
        return wallet.cplc();
    }

    @Override
    public String getServiceStatus(Map params) {
        return WalletCards.answer("0");
    }

    @Override
    public String checkServiceStatus(Map params) {
        return WalletCards.answer("0");
    }

    @Override
    public String getIssueCardConditions(Map params) {
        return wallet.conditions(params);
    }

    @Override
    public String issueCard(Map params) {
        return wallet.issue(params);
    }

    @Override
    public String readCardInfo(String issuerId, int dataType) {
        return wallet.read(issuerId, false, true);
    }

    @Override
    public String tsmRecharge(Map params) {
        return wallet.recharge(params);
    }

    @Override
    public String submitSignedRequest(Map params) {
        return wallet.delete(params);
    }
}
