/*
 * Process-wide holder of an application context and a service class, used to fetch that service's
 * binder from BindingManager as an OperateBinder. setContext and setServiceClass must be called,
 * and BindingManager.bind must have run for the pair, before getService can return something other
 * than null.
 */
package app.service.bind;

import android.app.Service;
import android.content.Context;

import tsm.binder.OperateBinder;

public class ServiceManager {
    private static ServiceManager instance;
    private Class<? extends Service> serviceClass;
    private Context context;

    private ServiceManager() {
    }

    public static ServiceManager getInstance() {
        if (instance == null) instance = new ServiceManager();
        return instance;
    }

    public void setContext(Context context) {
        this.context = context.getApplicationContext();
    }

    public OperateBinder getService() {
        return (OperateBinder) BindingManager.getInstance().getBinder(this.context, serviceClass);
    }

    public void setServiceClass(Class<? extends Service> serviceClass) {
        this.serviceClass = serviceClass;
    }

    /**
     * Uses the given context instead of the stored one; getBinder converts it to the application
     * context.
     */
    public OperateBinder getServiceWith(Context context) {
        return (OperateBinder) BindingManager.getInstance().getBinder(context, serviceClass);
    }
}
