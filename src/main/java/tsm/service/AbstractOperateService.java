/*
 * An Android Service whose subclasses supply a TsmService and the OperateBinder that wraps it. On
 * the first bind it creates the TsmService, attaches it to this Service and the bind Intent, then
 * builds and caches the binder. Later binds reuse the cached binder. On unbind the TsmService is
 * released.
 */
package tsm.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import app.broadcast.BroadcastManager;
import app.nfc.channel.TsmService;
import tsm.binder.OperateBinder;
import wallet.nfc.Logger;

import java.net.UnknownServiceException;

/**
 * TSM 业务操作服务，绑定时返回对应的 {@link OperateBinder}
 */
public abstract class AbstractOperateService extends Service {
    private OperateBinder operateBinder;
    private TsmService operator;

    /**
     * 初始化业务操作工具
     */
    private void initOperator(Intent intent) throws UnknownServiceException {
        // The cached binder makes initialization run only once per service instance. If
        // createOperator returned null earlier, no binder was cached and the next bind tries
        // again.
        if (operateBinder != null) {
            return;
        }

        operator = createOperator();
        Logger.info("operateService is : " + (operator == null ? "null" : "not null"));
        if (operator != null) {
            // attach runs before createBinder so the binder receives a service that is already
            // tied to this context and intent.
            operator.attach(this, intent);
            operateBinder = createBinder(operator);
        }
    }

    /**
     * 创建对应的TsmService
     */
    abstract protected TsmService createOperator();

    /**
     * 创建对应的{@link OperateBinder}
     */
    abstract protected OperateBinder createBinder(TsmService service);

    /**
     * 当有进程向服务端发起绑定操作时，操作该方法
     * @see Service#onBind(Intent)
     */
    @Override
    public IBinder onBind(Intent intent) {
        try {
            initOperator(intent);
        } catch (UnknownServiceException e) {
            // An initialization failure is reported by broadcast and binding continues, returning
            // whatever binder is cached, which is null if none was built.
            BroadcastManager.getInstance().getOperator(4098).sendBroadcast(this);
            e.printStackTrace();
        }
        return operateBinder;
    }

    @Override
    public void onCreate() {
        super.onCreate();
    }

    @Override
    public boolean onUnbind(Intent intent) {
        if (operator != null) {
            // operator is null when createOperator returned null, and this check skips the release
            // in that case.
            operator.release();
        }
        return super.onUnbind(intent);
    }
}
