/*
 * Works through CmccWalletOperator with the fixed CM_AID. installCard goes on to selectAid on
 * success. readSerialNumber runs selectAid with SeInitCallback, which then fetches the SE id.
 * queryCardApp only relays the verify result.
 */
package app.tsm.operate;

import android.content.Context;

import app.nfc.channel.ResultCallback;
import wallet.nfc.CmccWalletOperator;

import java.net.UnknownServiceException;

/**
 * 移动实现类
 */
public class CmTsmService extends SeTsmOperateService {
    public final static String CM_AID = "A00000063201010501018688BDADCBD5";

    @Override
    protected String getSetsmCode() {
        return "CM";
    }

    public void installCard(CmccWalletOperator.OperateCallback cb) throws UnknownServiceException {
        CmccWalletOperator.getInstance().install(context, CM_AID, new InstallLocationCallback(this, cb));
    }

    public void queryCardApp(CmccWalletOperator.OperateCallback cb) {
        CmccWalletOperator.getInstance().verify(context, CM_AID, new PassThroughCallback(this, cb));
    }

    void selectAid(Context context, CmccWalletOperator.OperateCallback cb) {
        // substring(10) drops the first ten characters of SELECT_AID_APDU, leaving
        // A000000632010105 for the SIM info query.
        String aid = BaseTsmService.SELECT_AID_APDU.substring(10);
        CmccWalletOperator.getInstance().querySimInfo(context, aid, new ForwardCallback(this, cb));
    }

    @Override
    public void readSerialNumber(ResultCallback<String> callback) {
        selectAid(context, new SeInitCallback(this, callback));
    }
}
