/*
 * Base for services that hand actions to the controller held by NetConfig. A null action is
 * skipped, and the controller is looked up again on every call.
 */
package com.obrinor.jscizizen.net.base;

import com.obrinor.jscizizen.net.base.action.ObrinorJustGoAction;
import com.obrinor.jscizizen.net.base.config.NetConfig;
import com.obrinor.jscizizen.net.base.controller.ObrinorSDKController;

public class HttpControllerService {

    protected void executeAction(ObrinorJustGoAction action) {
        if (action != null) getController().executeAction(action);
    }

    protected ObrinorSDKController getController() {
        return NetConfig.getInstance().getObrinorSDKController();
    }
}
