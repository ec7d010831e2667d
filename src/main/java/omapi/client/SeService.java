/*
 * Wraps the platform SEService for one context. Connection callbacks run on the context's main
 * executor, and once connected the callback receives this wrapper. getReaders and shutdown pass
 * straight through to the wrapped service.
 */
package omapi.client;

import android.content.Context;
import android.se.omapi.Reader;
import android.se.omapi.SEService;

/**
 * OMAPI 客户端：连接系统的 SE 服务（android.se.omapi），连接成功后在主线程回调
 */
public class SeService {

    public interface CallBack {
        void serviceConnected(SeService service);
    }

    private final SEService service;

    public SeService(Context context, final CallBack callBack) {
        service = new SEService(context, context.getMainExecutor(), new SEService.OnConnectedListener() {
            @Override
            public void onConnected() {
                callBack.serviceConnected(SeService.this);
            }
        });
    }

    public Reader[] getReaders() {
        return service.getReaders();
    }

    public void shutdown() {
        service.shutdown();
    }
}
