/*
 * Reacts to each finished drawing on the lock view according to the activity's mode, reading and
 * writing the activity's mode, firstPattern and text views directly. Setting needs two matching
 * entries before submitPattern is called. Modifying first checks the stored pattern and then
 * switches the screen to setting mode. Verifying compares the drawing against the stored pattern,
 * then either submits or closes with RESULT_OK. Every path returns false.
 */
package com.obrinor.jscizizen.new_ui.mine.settings.security.setgesture;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;

import com.obrinor.jscizizen.new_ui.mine.settings.security.gesture.PatternInputListener;

import app.storage.UserPrefs;
import wallet.nfc.Logger;

class PatternInputHandler implements PatternInputListener {
	final ShoushiPasswordActivity activity;

	PatternInputHandler(ShoushiPasswordActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onPatternComplete(String pattern) {
		// A stroke of fewer than four points, for example three, only shows the warning and keeps
		// the current state, including any first entry.
		if (pattern == null || pattern.length() < 4) {
			activity.warningText.setVisibility(View.VISIBLE);
			return false;
		}

		UserPrefs userPrefs = UserPrefs.getInstance(activity.getContext());
		switch (activity.mode) {
			case ShoushiPasswordActivity.MODE_SET:
				// An empty firstPattern means this is the first of the two entries; after a
				// mismatch firstPattern is kept, so only the second entry has to be redrawn.
				if (TextUtils.isEmpty(activity.firstPattern)) {
					activity.firstPattern = pattern;
					activity.statusText.setText("请再次输入手势密码");
					activity.warningText.setVisibility(View.INVISIBLE);
					return false;
				} else {
					Logger.log("新的手势密码");
					if (!activity.firstPattern.equals(pattern)) {
						activity.warningText.setVisibility(View.VISIBLE);
						activity.warningText.setText("两次输入的手势密码不一致, 请重新输入");
						return false;
					} else {
						// 设置手势密码及开关
						activity.submitPattern("1", pattern);
						return false;
					}
				}
			case ShoushiPasswordActivity.MODE_MODIFY:
				if (pattern.equals(userPrefs.getPattern())) {
					// firstPattern is still null here, so the next drawing counts as the first
					// entry of the new pattern; the texts are changed in place and the lock view
					// is not replaced.
					activity.mode = ShoushiPasswordActivity.MODE_SET;
					activity.statusText.setText("输入新手势密码");
					activity.warningText.setVisibility(View.INVISIBLE);
					activity.toolbar.setTitleText("设置手势密码");
					activity.forgetText.setVisibility(View.GONE);
					activity.dontSetText.setVisibility(View.VISIBLE);
				} else {
					activity.showToast("手势密码输入错误,请重新输入");
					activity.warningText.setVisibility(View.INVISIBLE);
				}
				return false;
			case ShoushiPasswordActivity.MODE_VERIFY:
			case ShoushiPasswordActivity.MODE_VERIFY_RESULT:
				if (pattern.equals(userPrefs.getPattern())) {
					// MODE_VERIFY 还需要提交用户操作
					if (ShoushiPasswordActivity.MODE_VERIFY == activity.mode)
						activity.submitPattern("0", pattern);
					else {
						activity.setResult(Activity.RESULT_OK);
						activity.finish();
					}
				} else {
					activity.showToast("手势密码输入错误,请重新输入");
					activity.warningText.setVisibility(View.INVISIBLE);
				}
				return false;
			default:
				return false;
		}
	}
}
