/*
 * Controller variant whose transport is JsCardHttpClient; JsCardNetConfig hands it out so its
 * requests use that client.
 */
package com.obrinor.jscizizen.net.base.controller;

import com.obrinor.jscizizen.net.base.ObrinorHttpWrapper;
import com.obrinor.jscizizen.net.base.client.JsCardHttpClient;

public class JsCardHttpController extends ObrinorSDKController {

    @Override
    protected ObrinorHttpWrapper getObrinorHttpWrapper() {
        return new JsCardHttpClient();
    }
}
