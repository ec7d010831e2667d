package app.remote.wallet;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.function.ToLongFunction;

/**
 * Stand-in for the state of a phone maker's wallet app (the Huawei, OPPO and vivo wallets are not
 * served): the transit cards issued into its secure element, by issuer id, and the element's CPLC.
 * The three wallet stand-ins answer their AIDL calls from it, in the JSON the app parses
 * ({resultCode, data{cardNo, validateDate, balance, transRecords[{transType, transAmount,
 * transDate}]}}). A wallet learns what an order tops up from its TSM, which asks the card
 * issuer's server: {@link #topUp} is that link.
 */
public class WalletCards {

    /** A card in the wallet: balance in fen, records newest first. */
    public static class Card {
        public final String cardNo;
        public long balance;
        final List<String[]> records = new ArrayList<>();

        Card(String cardNo) {
            this.cardNo = cardNo;
        }
    }

    public final Map<String, Card> cards = new LinkedHashMap<>();
    public String cplc = "4790504047905040000000000000000000000000000000000000000000000000000000000000000000000000000000000000";
    /** Paid top-up of an order, in fen, as the issuer's server reports it. */
    public ToLongFunction<String> topUp = orderNo -> 0;
    private final String noCard;
    private final String hasCard;

    /** @param noCard the wallet's code for "no such card", @param hasCard for "card already issued" */
    public WalletCards(String noCard, String hasCard) {
        this.noCard = noCard;
        this.hasCard = hasCard;
    }

    public static String answer(String code) {
        JsonObject o = new JsonObject();
        o.addProperty("resultCode", code);
        return o.toString();
    }

    public synchronized String cplc() {
        JsonObject data = new JsonObject();
        data.addProperty("cplc", cplc);
        JsonObject o = new JsonObject();
        o.addProperty("resultCd", "0");
        o.add("data", data);
        return o.toString();
    }

    public synchronized String conditions(Map params) {
        return answer(cards.containsKey(params.get("issuerID")) ? hasCard : "0");
    }

    public synchronized String issue(Map params) {
        String issuer = (String) params.get("issuerID");
        if (cards.containsKey(issuer)) {
            return answer(hasCard);
        }
        cards.put(issuer, new Card(String.format(Locale.US, "31048300%011d", Math.abs((long) issuer.hashCode()) % 100000000000L)));
        return answer("0");
    }

    public synchronized String recharge(Map params) {
        Card card = cards.get(params.get("issuerID"));
        if (card == null) {
            return answer(noCard);
        }
        long fen = topUp.applyAsLong((String) params.get("orderNo"));
        card.balance += fen;
        card.records.add(0, new String[]{"2", String.valueOf(fen), new SimpleDateFormat("yyyyMMddHHmmss", Locale.US).format(new Date())});
        return answer("0");
    }

    public synchronized String delete(Map params) {
        return answer(cards.remove(params.get("issuerID")) == null ? noCard : "0");
    }

    /** The card of an issuer, amounts in fen or in yuan ("12.50") as this wallet gives them. */
    public synchronized String read(String issuerId, boolean balanceInFen, boolean recordsInFen) {
        Card card = cards.get(issuerId);
        if (card == null) {
            return answer(noCard);
        }
        JsonArray records = new JsonArray();
        for (String[] r : card.records) {
            JsonObject record = new JsonObject();
            record.addProperty("transType", Integer.parseInt(r[0]));
            record.addProperty("transAmount", amount(Long.parseLong(r[1]), recordsInFen));
            record.addProperty("transDate", r[2]);
            records.add(record);
        }
        JsonObject data = new JsonObject();
        data.addProperty("cardNo", card.cardNo);
        data.addProperty("validateDate", "20301231");
        data.addProperty("balance", amount(card.balance, balanceInFen));
        data.add("transRecords", records);
        JsonObject o = new JsonObject();
        o.addProperty("resultCode", "0");
        o.add("data", data);
        return o.toString();
    }

    private static String amount(long fen, boolean inFen) {
        return inFen ? String.valueOf(fen) : String.format(Locale.US, "%d.%02d", fen / 100, fen % 100);
    }
}
