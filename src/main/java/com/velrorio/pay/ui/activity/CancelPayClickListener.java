/*
 * On click, dismisses the choice dialog, closes the current row of its list, then hands
 * finishWithResult a new Bundle holding only payState "2".
 */
package com.velrorio.pay.ui.activity;

import android.os.Bundle;
import android.view.View;

class CancelPayClickListener implements View.OnClickListener
{
	private final SDK_StartJarActivity activity;

	CancelPayClickListener(SDK_StartJarActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void onClick(View v)
	{
		activity.choiceDialog.dismiss();
		activity.choiceDialog.listView.closeCurrent();

		Bundle resultData = new Bundle();
		resultData.putString("payState", "2");
		activity.finishWithResult(resultData);
	}
}
