/*
 * Forwards a dialog dismissal to the wrapped listener, doing nothing when that listener is null.
 */
package app.common;

import android.content.DialogInterface;

final class DismissListenerWrapper implements DialogInterface.OnDismissListener {

    final DialogInterface.OnDismissListener listener;

    DismissListenerWrapper(DialogInterface.OnDismissListener listener) {
        this.listener = listener;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        if (listener != null) {
            listener.onDismiss(dialog);
        }
    }
}
