/*
 * Click handler that swaps the pay dialog for the card-choice dialog; choiceDialog is shown first,
 * then payDialog is dismissed.
 */
package com.velrorio.pay.ui.activity;

import android.view.View;

class ShowCardChoiceClickListener implements View.OnClickListener
{
	private final SDK_StartJarActivity activity;

	ShowCardChoiceClickListener(SDK_StartJarActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void onClick(View v)
	{
		activity.choiceDialog.show();
		activity.payDialog.dismiss();
	}
}
