/*
 * Lazily created singleton that holds the TsmOperation used for server calls, plus an enabled
 * flag. The setters return this so calls can be chained. getService falls back to a no-op
 * operation while none is set.
 */
package app.tsm;

import app.tsm.request.NoOpTsmOperation;
import app.tsm.request.TsmOperation;

public class TsmOperatorManager {

    private static TsmOperatorManager instance;
    private boolean enabled;

    public static TsmOperatorManager getInstance() {
        if (instance == null) {
            instance = new TsmOperatorManager();
        }
        return instance;
    }

    private TsmOperatorManager() {
    }

    private TsmOperation service = null;

    public TsmOperation getService() {
        if (null == service) {
            // The fallback is created on every call and never stored, so a later setService
            // replaces it.
            return new NoOpTsmOperation();
        }
        return service;
    }

    //***************************************************************
    //
    //                            Getters & Setter
    //
    //***************************************************************

    public boolean isEnabled() {
        // The flag is only stored and returned here, and getService does not consult it.
        return enabled;
    }

    public TsmOperatorManager setEnabled(boolean enabled) {
        this.enabled = enabled;
        return this;
    }


    public TsmOperatorManager setService(TsmOperation service) {
        this.service = service;
        return this;
    }

}
