/*
 * Sets up app-wide services when the process starts. onCreate plugs in the network config and
 * seeds it with the saved login token, then initialises encryption and push/share, defaults the
 * city code, and registers the service resolver. It then attaches a disabled TSM operator and
 * initialises the database. createActionContext supplies MessageDialogFactory instances, and one
 * of these builds the TSM service.
 */
package com.obrinor.jscizizen.base;

import android.content.Context;
import android.text.TextUtils;

import com.obrinor.jscizizen.issuecard.ServiceClassProvider;
import com.obrinor.jscizizen.net.base.config.JsCardNetConfig;
import com.obrinor.jscizizen.net.base.config.NetConfig;
import com.obrinor.jscizizen.net.base.secure.EncryptionTool;
import com.obrinor.justgo.lib.base.MessageDialogFactory;
import com.umeng.UMengOperator;

import app.dornevan.JiangsuCityRegistry;
import app.storage.UserPrefs;
import app.tsm.card.TsmServiceFactory;
import app.tsm.TsmOperatorManager;
import app.db.DBManager;
import lib.base.ActionContext;
import app.common.framework.ui.base.BaseApplication;

public class JsCardApplication extends BaseApplication {

    @Override
    public ActionContext createActionContext(Context context) {
        return new MessageDialogFactory(context);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // 网络框架配置信息类
        NetConfig.getInstance().setNetConfigInterface(new JsCardNetConfig());
        // Copies the token saved in UserPrefs into the network config right after the config
        // interface is set, so it is in place before any later request.
        NetConfig.getInstance().updateToken(
                UserPrefs.getInstance(getApplicationContext()).getToken());
        // 初始化加密工具
        EncryptionTool.init(getApplicationContext());
        // 初始化友盟推送及分享
        UMengOperator.init(getApplicationContext(), false);

        // TextUtils.isEmpty treats null and "" alike, so only a missing city code is replaced; a
        // city already saved survives restarts, and the first launch defaults to Nanjing.
        if (TextUtils.isEmpty(UserPrefs.getInstance(this).getCityCode())) {
            UserPrefs.getInstance(this).setCityCode(
                    JiangsuCityRegistry.JiangsuCity.JS_NANJING.getCityCode());
        }

        JiangsuCityRegistry.setServiceResolver(new ServiceClassProvider());

        // The TSM service gets a fresh ActionContext built on the application context, and the
        // operator is switched off straight after being given its service.
        TsmOperatorManager.getInstance().setService(TsmServiceFactory.create(createActionContext(getApplicationContext()))).setEnabled(false);

        DBManager.getInstance().init(this);
    }

}
