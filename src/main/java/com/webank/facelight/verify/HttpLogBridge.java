/*
 * Implements the HTTP client's Logger by forwarding every log line to LogUtil at debug level under
 * the WeHttp tag.
 */
package com.webank.facelight.verify;

import net.garrobex.HttpClient;

import report.LogUtil;

class HttpLogBridge implements HttpClient.Logger {
    final FaceVerifySdk owner;

    HttpLogBridge(FaceVerifySdk verifyActivity) {
        this.owner = verifyActivity;
    }

    @Override
    public void log(String str) {
        LogUtil.logDebug("WeHttp", str);
    }
}
