package com.velrorio.pay.ui.activity;

import android.view.View;

import com.velrorio.pay.ui.dialog.ChoiceAdapter;

/**
 * Card picked from the choice dialog means deletion mode for that card.
 */
class CardSelectListener implements ChoiceAdapter.OnItemSelectListener
{
	private final SDK_StartJarActivity activity;

	CardSelectListener(SDK_StartJarActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void onItemSelected(View v, int position)
	{
		// Must be set before selectCard so later handlers treat the code as a deletion.
		activity.actionType = "del";
		activity.selectCard(position);
		activity.choiceDialog.dismiss();
		// Closes the swiped-open row after closing the dialog so no stale state remains next time it
		// opens.
		activity.choiceDialog.listView.closeCurrent();
	}
}
