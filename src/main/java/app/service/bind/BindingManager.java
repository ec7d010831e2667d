/*
 * Keeps one ServiceConnection per context and service pair in a static map and uses it to start
 * and/or bind Android services on the application context. bind creates or reuses the stored
 * Connection, whose callbacks record the IBinder and forward events to a Listener. getBinder
 * returns that recorded binder and rebinds when it is missing, while unbind and unbindAll drop
 * entries. Every context is first replaced by its application context, so callers in different
 * activities share the same entries.
 */
package app.service.bind;

import android.app.Service;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.support.annotation.NonNull;
import android.support.v4.util.ArrayMap;

import com.obrinor.weconexbaselibrary.utils.LogUtil;

import java.util.Iterator;

public class BindingManager {
    private static BindingManager instance;
    /**
     * Keyed by connectionKey; static, so it is shared by every caller, and only bind adds entries.
     */
    private static final ArrayMap<String, Connection> connections = new ArrayMap<>();

    /**
     * start - service is started
     * bind - service is bound
     * all - both started and bound
     */
    public enum BindMode {START, BIND, ALL}

    private BindingManager() {
    }

    public static BindingManager getInstance() {
        if (instance == null) instance = new BindingManager();
        return instance;
    }

    /**
     * Builds the key under which a connection is stored
     */
    private String connectionKey(@NonNull Context connectedTo, @NonNull Class<? extends Service> service) {
        // The key is the context's simple class name followed by the service's; for example, an
        // application class App with service TsmService gives "AppTsmService".
        return connectedTo.getClass().getSimpleName() + service.getSimpleName();
    }

    /**
     * Un-binds an already bound service
     */
    public void unbind(@NonNull Context connectedTo, Class<? extends Service> service) {
        // This has to match the conversion in bind; otherwise the key would differ and nothing
        // would be found.
        connectedTo = connectedTo.getApplicationContext();
        if (connections.containsKey(connectionKey(connectedTo, service))) {
            Connection connection = connections.get(connectionKey(connectedTo, service));
            if (connection.mode == BindMode.ALL || connection.mode == BindMode.BIND) {
                connectedTo.unbindService(connection);
            }
            // Entries in START mode are only forgotten here; the started service is not stopped.
            connections.remove(connectionKey(connectedTo, service));
        }
    }

    /**
     * Starts and/or binds a service, depending on the given mode
     */
    public void bind(@NonNull BindMode mode, @NonNull Context connectedTo, @NonNull Class<? extends Service> service, @NonNull Listener listener) {
        Connection connection;
        connectedTo = connectedTo.getApplicationContext();

        //reuse the saved connection if there is one
        if (!connections.containsKey(connectionKey(connectedTo, service))) {
            connection = new Connection(mode, service, listener);
            connections.put(connectionKey(connectedTo, service), connection);
        } else {
            // On reuse, the stored Connection keeps its first mode and listener, but the mode
            // passed now still decides whether to start and to bind.
            connection = connections.get(connectionKey(connectedTo, service));
        }

        Intent intent = new Intent(connectedTo, service);

        //start service
        if (mode == BindMode.ALL || mode == BindMode.START) {
            connectedTo.startService(intent);
        }

        //Bind to the started service
        if (mode == BindMode.ALL || mode == BindMode.BIND) {
            // BIND_AUTO_CREATE creates the service if needed; the binder arrives later through
            // Connection.onServiceConnected.
            connectedTo.bindService(intent, connection, Context.BIND_AUTO_CREATE);
        }
    }

    /**
     * Un-binds all connections made for the given context
     */
    public void unbindAll(@NonNull Context connectedTo) {
        connectedTo = connectedTo.getApplicationContext();
        Iterator iterator = connections.keySet().iterator();
        while (iterator.hasNext()) {
            String key = (String) iterator.next();
            // The match is a substring of the application class name, and bind always keys by that
            // context, so every stored entry matches.
            if (key.contains(connectedTo.getClass().getSimpleName())) {
                Connection connection = connections.get(key);
                if (connection.mode == BindMode.ALL || connection.mode == BindMode.BIND) {
                    connectedTo.unbindService(connection);
                }
                // Removing through the iterator keeps the keySet traversal valid.
                iterator.remove();
            }
        }
    }

    /**
     * Returns the binder of a saved connection, binding again if it is not connected yet
     */
    public IBinder getBinder(@NonNull Context connectedTo, Class<? extends Service> serviceClass) throws RuntimeException {
        connectedTo = connectedTo.getApplicationContext();
        // No stored entry means bind was never called for this pair, so null is returned without
        // binding.
        if (!connections.containsKey(connectionKey(connectedTo, serviceClass))) return null;
        Connection connection = connections.get(connectionKey(connectedTo, serviceClass));
        if (connection.binder == null) {
            LogUtil.log("getBinder", "++++++++++binder is null+++++++++");
            // Rebinding is asynchronous, so this call still returns null; the binder is available
            // on a later call after onServiceConnected.
            bind(connection.mode, connectedTo, connection.serviceClass, connection.listener);
        }
        return connection.binder;
    }

    private class Connection implements ServiceConnection {
        IBinder binder;
        Class<? extends Service> serviceClass;
        Listener listener;
        BindMode mode;

        public Connection(BindMode mode, Class<? extends Service> serviceClass, Listener listener) {
            this.serviceClass = serviceClass;
            this.mode = mode;
            this.listener = listener;
        }

        @Override
        public void onServiceConnected(ComponentName componentName, IBinder iBinder) {
            // A null binder leaves any earlier one in place, but the listener is still told.
            if (iBinder != null) {
                binder = iBinder;
            }
            if (listener != null) {
                listener.onServiceConnected(componentName, iBinder);
            }
        }

        @Override
        public void onServiceDisconnected(ComponentName componentName) {
            // Clearing the binder makes the next getBinder rebind.
            binder = null;
            if (listener != null) {
                listener.onServiceDisconnected(componentName);
            }
        }
    }

    /**
     * Listener that tells us when the service connects or disconnects
     */
    public interface Listener {
        void onServiceConnected(ComponentName componentName, IBinder iBinder);

        void onServiceDisconnected(ComponentName componentName);
    }
}
