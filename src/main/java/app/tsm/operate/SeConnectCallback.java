/*
 * When the SeService connects, logs how long the connection took since startTime and installs a
 * SimChannel over it as the service's channel.
 */
package app.tsm.operate;

import com.obrinor.justgo.nfc.lib.se.ObrinorSECallback;

import app.nfc.channel.impl.SimChannel;
import omapi.client.SeService;
import wallet.nfc.Logger;

class SeConnectCallback extends ObrinorSECallback {

    final SeTsmOperateService service;
    final long startTime;

    SeConnectCallback(SeTsmOperateService service, long startTime) {
        this.service = service;
        this.startTime = startTime;
    }

    @Override
    public void onServiceConnected(SeService seService) {
        long endTime = System.currentTimeMillis();

        Logger.debug(service.tag, "SEService连接成功，连接时间：" + (endTime - startTime) + "ms");

        // Until this runs, the service has no channel set by this callback.
        service.setChannel(new SimChannel(seService));
    }
}
