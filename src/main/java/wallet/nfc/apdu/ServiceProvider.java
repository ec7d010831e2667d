/*
 * Each constant carries an AID, and getService returns a new YtTsmService on every call, whatever
 * the constant.
 */
package wallet.nfc.apdu;

import app.nfc.channel.TsmService;
import app.tsm.operate.YtTsmService;

/**
 * 卡片应用 AID 与处理它的 TsmService
 */
public enum ServiceProvider {
    YT("A000000632010105");

    private final String aid;

    ServiceProvider(String aid) {
        this.aid = aid;
    }

    public String getAid() {
        return aid;
    }

    public TsmService getService() {
        return new YtTsmService();
    }
}
