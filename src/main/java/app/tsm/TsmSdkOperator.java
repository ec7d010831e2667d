/*
 * Drives the card-writing loop. enrollCard or rechargeCard sends a request through the manager's
 * current TsmOperation, and the returned APDUs run over a TsmService channel. The responses are
 * submitted with sendApduRequest, and the server's reply either starts another batch or ends the
 * session by closing the channel. The callback classes call back into the package-private
 * executeApduResult and sendApduRequest, so the loop continues until a terminal code or a failure.
 * resolveServiceFromIntent picks a service from the APDU responses carried in an intent.
 */
package app.tsm;

import android.content.Intent;

import com.obrinor.jscizizen.net.business.tsm.apdu.TSMApduRequest;
import com.obrinor.jscizizen.net.business.tsm.enroll.TSMEnrollCardRequest;
import com.obrinor.jscizizen.net.business.tsm.recharge.TSMRechargeCardRequest;
import com.obrinor.justgo.nfc.entity.ApduMode;
import com.obrinor.justgo.nfc.entity.TsmApduResult;
import com.obrinor.justgo.nfc.entity.TsmReturnApdu;

import app.nfc.channel.ResultCallback;
import app.nfc.channel.TsmService;
import app.tsm.operate.CmTsmService;
import app.tsm.operate.CtccTsmService;
import app.tsm.operate.CuccWalletTsmService;
import app.tsm.operate.TrTsmService;
import app.tsm.operate.YtTsmService;
import wallet.nfc.Logger;
import wallet.nfc.apdu.ApduIntentReader;
import wallet.nfc.apdu.ServiceProvider;

import java.util.ArrayList;
import java.util.List;

public class TsmSdkOperator {

    public static TsmService createService() {
        // Each call returns a new YtTsmService.
        return new YtTsmService();
    }

    public static TsmService getNullService() {
        // A null service fails every instanceof test in executeApdus, so its callback gets "error"
        // / "不支持的类型".
        return null;
    }

    static void executeApduResult(TsmService service, final boolean init, TsmApduResult result, ResultCallback<TsmApduResult> callback) {
        // A null result turns into null commands, which closes the channel. The wrapper callback
        // is always non-null, so executeApdus never skips silently from this path.
        executeApdus(service, init, result == null ? null : result.getApduModelList(), new ApduReturnCallback(callback, result, service));
    }

    public static void enrollCard(TsmService service, final TSMEnrollCardRequest enrollCardStep1, final ResultCallback<TsmApduResult> callback) {
        // Uses NoOpTsmOperation when no operation has been set on the manager.
        TsmOperatorManager.getInstance().getService().enrollCard(enrollCardStep1,
                new EnrollCallback(service, callback));
    }

    static void sendApduRequest(TsmService service, final TSMApduRequest tsmApduRequest, ResultCallback<TsmApduResult> callback) {
        TsmOperatorManager.getInstance().getService().transmitApdu(tsmApduRequest, new ApduRequestCallback(service, callback));
    }

    public static void rechargeCard(TsmService service, final TSMRechargeCardRequest param, final ResultCallback<TsmApduResult> callback) {
        TsmOperatorManager.getInstance().getService().rechargeCard(param, new RechargeCallback(service, callback));
    }


    /**
     * 从返回的apdu参数获取APDU指令
     */
    private static ArrayList<String> extractApdus(List<ApduMode> apduInfoList) {
        ArrayList<String> executeApdu = new ArrayList<>();
        // Copies each command string in list order. A null list throws NullPointerException.
        for (int i = 0; i < apduInfoList.size(); i++) {
            executeApdu.add(apduInfoList.get(i).getApdu());
        }
        return executeApdu;
    }


    /**
     * 发送APDU指令
     */
    private static void executeApdus(TsmService service, boolean init, List<ApduMode> apdus, ResultCallback<List<TsmReturnApdu>> callback) {
        Logger.log("TsmSDKOperator -> executeApduDatasByServiceType - >isInit " + init);
        // Without a callback, nothing is done, not even closing the channel.
        if (callback == null) {
            return;
        } else if (service instanceof CmTsmService || service instanceof YtTsmService) {
            if (apdus == null) {
                service.closeChannel();
            } else if (!init) {
                sendApdus(service, apdus, callback);
            } else {
                service.openChannel();
                sendApdus(service, apdus, callback);
            }
        } else if (service instanceof CtccTsmService) {
            Logger.log("TsmSDKOperator -> current service is ctcc");
            if (apdus == null) {
                service.closeChannel();
            } else if (!init) {
                sendApdus(service, apdus, callback);
            } else {
                service.openChannel();
                sendApdus(service, apdus, callback);
            }
        } else if (service instanceof CuccWalletTsmService) {
            Logger.log("TsmSDKOperator -> current service is cucc");
            if (apdus == null) {
                service.closeChannel();
            } else if (!init) {
                sendApdus(service, apdus, callback);
            } else {
                service.openChannel();
                sendApdus(service, apdus, callback);
            }
        } else if (service instanceof TrTsmService) {
            Logger.log("TsmSDKOperator -> current service is UNION");
            if (apdus == null) {
                service.closeChannel();
            } else if (!init) {
                sendApdus(service, apdus, callback);
            } else {
                service.openChannel();
                sendApdus(service, apdus, callback);
            }
        } else {
            // Any other service type, including null, fails without touching a channel.
            callback.onFailure("error", "不支持的类型");
        }
    }

    /**
     * 执行指令
     */
    private static void sendApdus(TsmService service, List<ApduMode> apdus, ResultCallback<List<TsmReturnApdu>> callback) {
        Logger.log("TsmSDKOperator -> checkApduStatus - > ready to send");

        // Failure code reported when the batch produces no responses.
        String APDU_Error_Code = "error";

        // The batch runs synchronously on the caller's thread. A null return means the commands
        // could not be run. An empty list is still passed on as success, and ApduReturnCallback
        // then reports "-1".
        List<TsmReturnApdu> tsmReturnApduList = service.transmitBatch(apdus);

        Logger.log("TsmSDKOperator -> checkApduStatus - > get response : " + tsmReturnApduList);

        if (tsmReturnApduList == null) {
            if (null != callback) {
                callback.onFailure(APDU_Error_Code, "无法执行APDU指令");
            }
        } else {
            if (callback != null) {
                callback.onSuccess(tsmReturnApduList);
            }
        }
    }

    public static TsmService resolveServiceFromIntent(Intent intent) {
        // The reader is reset before validation and again before returning.
        ApduIntentReader.of(intent).reset();
        ApduIntentReader.of(intent).validate();
        int i = 0;
        TsmService temp = null;
        // Providers are tried in enum declaration order, and the first whose AID response has
        // status exactly "9000" wins. For example, if only the third provider answered "9000", its
        // service is returned. If none did, the result is null.
        for (; i < ServiceProvider.values().length; i++) {
            ServiceProvider s = ServiceProvider.values()[i];
            TsmReturnApdu apdu = ApduIntentReader.of(intent).findApdu(s.getAid());
            if (apdu != null && apdu.getStatus().equals("9000")) {
                temp = s.getService();
                break;
            }
        }
        ApduIntentReader.of(intent).reset();
        return temp;
    }
}
