/*
 * of keeps one reader per Intent object and replaces it when a different instance arrives. The
 * expected order is validate to open the card connection, then findApdu for each AID, then reset
 * to disconnect. findApdu returns null while no connection is open.
 */
package wallet.nfc.apdu;

import android.content.Intent;

import com.obrinor.justgo.nfc.entity.TsmReturnApdu;

import app.nfc.channel.impl.IsoDepChannel;
import wallet.nfc.HexUtils;
import wallet.nfc.Logger;

/**
 * 在 NFC intent 携带的卡片上按 AID 选择应用，用于判断卡片由哪个服务处理
 */
public class ApduIntentReader {
    private static ApduIntentReader current;

    private final Intent intent;
    private IsoDepChannel channel;

    private ApduIntentReader(Intent intent) {
        this.intent = intent;
    }

    public static synchronized ApduIntentReader of(Intent intent) {
        // Compares by identity, so an equal but distinct Intent still gets a new reader.
        if (current == null || current.intent != intent) {
            current = new ApduIntentReader(intent);
        }
        return current;
    }

    /**
     * 断开与卡片的连接
     */
    public void reset() {
        if (channel != null) {
            channel.disconnect();
            channel = null;
        }
    }

    /**
     * 连接 intent 中的卡片；没有卡片或连接失败时 findApdu 返回 null
     */
    public void validate() {
        try {
            channel = new IsoDepChannel(intent);
            channel.connect();
        } catch (Exception e) {
            Logger.error("no IsoDep tag in intent: " + e.getMessage());
            channel = null;
        }
    }

    public TsmReturnApdu findApdu(String aid) {
        if (channel == null) {
            return null;
        }
        try {
            // Builds a SELECT by name: header 00A40400, then the AID length in bytes as two hex
            // digits, then the AID itself. For A000000632010105, 16 hex digits give 08, so the
            // command is 00A4040008A000000632010105.
            byte[] ret = channel.transceive(HexUtils.hexToBytes(String.format("00A40400%02X", aid.length() / 2) + aid));
            String res = HexUtils.bytesToHex(ret);
            if (res.length() < 4) {
                return null;
            }
            TsmReturnApdu apdu = new TsmReturnApdu();
            apdu.setResponseData(res);
            // The last four hex digits are the status word. The full reply, status included, is
            // kept as the response data.
            apdu.setStatus(res.substring(res.length() - 4));
            return apdu;
        } catch (Exception e) {
            Logger.error("select " + aid + " fail: " + e.getMessage());
            return null;
        }
    }
}
