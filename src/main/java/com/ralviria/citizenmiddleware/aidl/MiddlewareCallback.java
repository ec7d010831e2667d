/*
 * Hand-written Binder interface. The stub registers itself under DESCRIPTOR, and asInterface uses
 * that registration to return the local object in the same process, or to wrap a remote binder in
 * a proxy. The interface adds no methods beyond IInterface.asBinder.
 */
package com.ralviria.citizenmiddleware.aidl;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;

/**
 * Callback the middleware service calls back on once registerCallback has handed it over.
 */
public interface MiddlewareCallback extends IInterface {

    public static abstract class MiddlewareCallbackStub extends Binder implements MiddlewareCallback {

        /**
         * This string is the lookup key for queryLocalInterface, so both sides must use exactly
         * the same text.
         */
        private static final String DESCRIPTOR = "com.ralviria.citizenmiddleware.aidl.IMiddlewareCallback";

        public MiddlewareCallbackStub() {
            // Without this, queryLocalInterface would return null, and even local callers would
            // get a proxy.
            this.attachInterface(this, DESCRIPTOR);
        }

        /**
         * A null binder gives null; in the same process the stub itself is returned, otherwise a
         * proxy that only carries the remote binder.
         */
        public static MiddlewareCallback asInterface(IBinder binder) {
            if (binder == null) {
                return null;
            }
            IInterface iInterface = binder.queryLocalInterface(DESCRIPTOR);
            if (iInterface instanceof MiddlewareCallback) {
                return (MiddlewareCallback) iInterface;
            }
            return new MiddlewareCallbackProxy(binder);
        }

        public IBinder asBinder() {
            return this;
        }

        /**
         * Only hands back the remote binder from asBinder.
         */
        private static class MiddlewareCallbackProxy implements MiddlewareCallback {
            private final IBinder remote;

            MiddlewareCallbackProxy(IBinder remote) {
                this.remote = remote;
            }

            public IBinder asBinder() {
                return remote;
            }
        }
    }
}
