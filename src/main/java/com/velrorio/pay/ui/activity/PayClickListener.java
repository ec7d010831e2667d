/*
 * Pay button handler: reads the static ChoiceAdapter.selectedId; if it is null or empty, it toasts
 * a prompt to pick a bank card, otherwise it sets actionType "pay" and calls onCardChosen.
 */
package com.velrorio.pay.ui.activity;

import android.text.TextUtils;
import android.view.View;

import com.velrorio.pay.ui.dialog.ChoiceAdapter;

import sdk.common.core.util.ToastUtils;

class PayClickListener implements View.OnClickListener
{
	private final SDK_StartJarActivity activity;

	PayClickListener(SDK_StartJarActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void onClick(View v)
	{
		if (TextUtils.isEmpty(ChoiceAdapter.selectedId))
		{
			ToastUtils.show(activity.context, "请选择一张银行卡");
		} else if (!TextUtils.isEmpty(ChoiceAdapter.selectedId))
		{
			activity.actionType = "pay";
			activity.onCardChosen();
		}
	}
}
