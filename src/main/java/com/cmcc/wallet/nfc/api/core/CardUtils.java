/*
 * Singleton facade that forwards each call to objects held by the MocamManager singleton. Query
 * calls go to its CardRequest, card operations go to its CardOperator, and verification, unbinding
 * and callback registration go to the manager itself. Nothing is cached here: each call fetches
 * the manager again, so the request and operator reached are always the manager's current ones. A
 * caller should register a ResponseCallback and call doVerify before querying, because CardRequest
 * only sends once the manager has injected a bound service and a positive session id; otherwise it
 * reports errors through the callback.
 */
package com.cmcc.wallet.nfc.api.core;

import android.content.Context;

import com.cmcc.wallet.nfc.api.core.query.CardQueryApi;
import com.cmcc.wallet.nfc.api.core.query.CardRequest;
import com.cmcc.wallet.nfc.api.core.service.MocamManager;
import com.cmcc.wallet.nfc.api.core.service.ServiceApi;
import com.cmcc.wallet.nfc.api.core.operate.CardOperation;
import com.cmcc.wallet.nfc.api.core.operate.CardOperator;

public class CardUtils implements CardQueryApi, ServiceApi, CardOperation {

    private static CardUtils cardUtilsInstance;
    /**
     * Kept only as a copy; the listener that actually receives results is the one stored in
     * MocamManager.
     */
    private ResponseCallback responseCallback;
    private String lastData;

    private CardUtils() {

    }

    private MocamManager getMocamService() {
        return MocamManager.getInstance();
    }

    private CardOperator getOperator() {
        return getMocamService().getOperator();
    }

    private CardRequest getCardRequest() {
        return getMocamService().getCardRequest();
    }

    /**
     * Drops only this facade; the MocamManager singleton keeps its binding, session and callback,
     * so the next getInstance returns a new facade over the same state.
     */
    public static void destoryInstance() {
        cardUtilsInstance = null;
    }

    /**
     * Double-checked locking so that concurrent first calls create a single instance.
     */
    public static CardUtils getInstance() {
        if (null == cardUtilsInstance) {
            synchronized (CardUtils.class) {
                if (null == cardUtilsInstance) {
                    cardUtilsInstance = new CardUtils();
                }
            }
        }

        return cardUtilsInstance;
    }

    @Override
    public void doChangeDefaultCard(Context context, String data, boolean Continue) {
        getOperator().doChangeDefaultCard(context, data, Continue);
    }

    @Override
    public void doCheckCardInstalled(String data) {
        getCardRequest().doCheckCardInstalled(data);
    }

    @Override
    public void doCheckDefaultCard(String data) {
        getCardRequest().doCheckDefaultCard(data);
    }

    @Override
    public void doCheckNFCFeature(String data) {
        getCardRequest().doCheckNFCFeature(data);
    }

    @Override
    public void doCheckUpdate(String data) {
        getCardRequest().doCheckUpdate(data);
    }

    @Override
    public void doGetSimInfo(String data) {
        getCardRequest().doGetSimInfo(data);
    }

    @Override
    public void doInitSE(Context context, String data) {
        getOperator().doInitSE(context, data);
    }

    @Override
    public void doInstallCard(Context context, String data, boolean Continue) {
        getOperator().doInstallCard(context, data, Continue);
    }

    @Override
    public int doTransmit(String commandID, String data) {
        return getOperator().doTransmit(commandID, data);
    }

    @Override
    public void doUninstallCard(Context context, String data) {
        getOperator().doUninstallCard(context, data);
    }

    /**
     * Starts binding and session creation; queries made before its session result arrives are
     * answered with local errors.
     */
    @Override
    public void doVerify(Context context, String appId) {
        getMocamService().doVerify(context, appId);
    }

    @Override
    public void queryAllCardInfomation(String data) {
        getCardRequest().queryAllCardInfomation(data);
    }

    /**
     * The manager passes the listener on to its CardOperator and CardRequest, so one listener
     * receives both local query errors and remote results; a later call replaces it everywhere.
     */
    public void registerResponseCallback(ResponseCallback callback) {
        responseCallback = callback;
        getMocamService().setResponseCallback(responseCallback);
    }

    @Override
    public void sendRequestToMocam(Context context, String data) {
        getOperator().sendRequestToMocam(context, data);
    }

    /**
     * Clears the local field and the callback held by MocamManager, so the listener registered
     * earlier no longer receives results.
     */
    public void unRegisterResponseCallback() {
        responseCallback = null;
        getMocamService().setResponseCallback(null);
    }

    @Override
    public void unBindService(Context context) {
        getMocamService().unBindService(context);
    }
}
