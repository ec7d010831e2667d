/*
 * Click handler for the payment-password dialog's cancel button; clicking runs no code.
 */
package app.common;

import android.view.View;

final class CancelClickListener implements View.OnClickListener {
    @Override
    public void onClick(View v) {
        // Do nothing
    }
}
