/*
 * Pairs each card kind with a category string, "issue" or "nfc", and a six-digit code. Note that
 * the constructor takes the category first and the code second.
 */
package app.nfc.card;

public enum CardType {
    LntIssueCard("issue", "000001"),
    LntNfcCard("nfc", "000002"),
    JstIssueCard("issue", "001001"),
    JstNfcCard("nfc", "001002");


    /**
     * These hold the same strings passed as the category of the constants above.
     */
    public static final String ISSUE = "issue";
    public static final String NFC = "nfc";

    private String code;
    private String type;

    CardType(String type, String code) {
        this.code = code;
        this.type = type;
    }

    public String getCode() {
        return code;
    }

    public String getType() {
        return type;
    }
}
