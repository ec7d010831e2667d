/*
 * Reads the pay dialog's code into activity.payPwd; an empty code only shows a toast, otherwise
 * actionType picks payment or card deletion and the commit button is then disabled and grayed.
 */
package com.velrorio.pay.ui.activity;

import android.text.TextUtils;
import android.view.View;

import com.velrorio.pay.R;
import com.velrorio.pay.app.config.AppConfig;

import sdk.common.core.util.ToastUtils;

class VerifyCodeClickListener implements View.OnClickListener
{
	private final SDK_StartJarActivity activity;
	/**
	 * Card position fixed at construction, used only as deleteCard's first argument.
	 */
	final int index;
	VerifyCodeClickListener(SDK_StartJarActivity activity, int index)
	{
		this.activity = activity;
		this.index = index;
	}

	@Override
	public void onClick(View v)
	{
		activity.payPwd = activity.payDialog.codeEdit.getText().toString();
		if (TextUtils.isEmpty(activity.payPwd))
		{
			ToastUtils.show(activity.context, "验证码不能为空");
		} else
		{
			if (TextUtils.equals("pay", activity.actionType))
			{
				if (AppConfig.debugMode)
				{
					activity.quickPay();
				} else
				{
					activity.queryBindOrders();
				}
			} else if (TextUtils.equals("del", activity.actionType))
			{
				activity.deleteCard(index, activity.payPwd);
			}
			// Reached for any actionType, including one that matches neither branch.
			activity.payDialog.commitButton.setEnabled(false);
			activity.payDialog.commitButton.setBackgroundResource(R.drawable.lkl_bg_corner_btn_gray_more);
		}
	}
}
