/*
 * defaultError returns the same result as errorResult. Each call builds a new object, so a caller
 * that changes it affects no other result.
 */
package wallet.nfc;

import com.obrinor.justgo.nfc.entity.TsmReturnApdu;

/**
 * APDU 执行失败时的返回：状态 "error"，数据为空
 */
public class ApduErrors {

    public static TsmReturnApdu errorResult() {
        TsmReturnApdu apdu = new TsmReturnApdu();
        apdu.setStatus("error");
        apdu.setResponseData("");
        return apdu;
    }

    public static TsmReturnApdu defaultError() {
        return errorResult();
    }
}
