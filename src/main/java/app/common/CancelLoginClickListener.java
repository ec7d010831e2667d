/*
 * Cancel-button handler for the login prompt dialog; clicking it runs no code.
 */
package app.common;

import android.view.View;

final class CancelLoginClickListener implements View.OnClickListener {
    @Override
    public void onClick(View v) {
        // Do nothing
    }
}
