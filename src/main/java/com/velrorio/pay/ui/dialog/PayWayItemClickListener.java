/*
 * Row click handler for the pay-way list: toggles the dialog adapter's check at the clicked
 * position, so tapping a checked row unchecks it.
 */
package com.velrorio.pay.ui.dialog;

import android.view.View;
import android.widget.AdapterView;

class PayWayItemClickListener implements AdapterView.OnItemClickListener {

		final PayWayDialog dialog;

		PayWayItemClickListener(PayWayDialog dialog) {
				this.dialog = dialog;
		}

		@Override
		public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
				dialog.adapter.toggleSelect(position);
		}
}
