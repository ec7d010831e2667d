/*
 * NFC base for slide-refresh toolbar screens with the same resume-time NFC checks as
 * BaseNfcActivity: each onResume confirms NFC exists and is on, shows a non-cancelable dialog
 * otherwise, and calls onNfcReady only when all pass. initContent resolves and attaches a
 * TsmService from the launching intent, but unlike BaseNfcActivity it has no onServiceReady step
 * and shows no toast on failure, leaving the service null silently. Subclasses needing the service
 * must call getPrimaryService and handle null.
 */
package com.obrinor.justgo.lib.base;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import java.net.UnknownServiceException;

import app.tsm.TsmSdkOperator;
import app.nfc.channel.ChannelProvider;
import app.nfc.channel.TsmService;
import wallet.nfc.Logger;
import app.nfc.NfcHelper;

import com.obrinor.justgo.lib.view.slide.SlideRefreshLayout;
import com.obrinor.justgo.lib.widget.CommonDialog;

/**
 * 用于检查、获取相关NFC的操作
 */
public abstract class BaseNfcSlideRefreshActivity extends BaseToolbarActivity implements ChannelProvider {
	private TsmService nfcService;

	/**
	 * 读取NFC前检查NFC是否可用
	 *
	 * @return 支持则返回TRUE，不支持则返回FALSE
	 */
	public boolean checkNfcSupported() {
		// 该设备是否支持NFC
		boolean supportNfc = NfcHelper.getInstance().isNfcAvailable((Context) this);
		if (!supportNfc) {
			// 提示用户该设备不支持NFC
			if (shouldShowNoNfcDialog()) {
				CommonDialog.create(this)
						.setCancelableOption(false)
						.setCanceledOnTouchOutsideOption(false)
						.setMessageText("本机型没有NFC，不能进行此业务")
						.setCancel(false, "取消", new SlideRefreshNfcUnsupportedCancelListener(this))
						.setConfirm(true, "确定", new SlideRefreshNfcUnsupportedConfirmListener(this))
						.show();
			}
			return false;
		} else {
			return true;
		}
	}

	/**
	 * 检查NFC是否开启
	 *
	 * @return 开启则返回TRUE，否则返回FALSE
	 */
	private boolean checkNfcEnabled() {
		// Goes through isNfcEnabled, so a subclass override of that method also decides whether
		// this dialog appears.
		if (!isNfcEnabled()) {
			CommonDialog.create(this)
					.setMessageText("需要开启NFC")
					.setCancelableOption(false)
					.setCanceledOnTouchOutsideOption(false)
					.setCancel(true, "取消", new SlideRefreshNfcCancelListener(this))
					.setConfirm(true, "开启", new SlideRefreshNfcOpenSettingsListener(this))
					.show();
			return false;
		}
		return true;
	}

	public boolean isNfcEnabled(){
		return NfcHelper.getInstance().isNfcEnabled((Context) this);
	}

	/**
	 * 点击NFC对话框的取消按钮所执行的操作
	 */
	protected void exitActivity() {
		// Subclasses may override this to change how the screen closes.
		finish();
	}

	/**
	 * 如果没有NFC就显示"没有NFC"信息，这里子类可以决定显不显示
	 *
	 * @return 显示则返回TRUE，不显示则返回FALSE
	 */
	protected boolean shouldShowNoNfcDialog() {
		return true;
	}

	protected boolean shouldCheckNfcSupported() {
		return true;
	}

	protected boolean shouldCheckOnResume() {
		return true;
	}

	/**
	 * NFC最终准备好时的操作
	 */
	protected void onNfcReady() {
	}

	@Override
	protected void initContent(Bundle savedInstanceState, ViewGroup hostView, SlideRefreshLayout refreshLayout, View headerView) {
		getSecondaryService();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// 检查NFC是否可用和开启，都满足时由子类特殊处理NFC
		if (shouldCheckOnResume() && shouldCheckNfcSupported() && checkNfcSupported() && checkNfcEnabled()) {
			// Runs only when all four conditions hold; evaluation stops at the first false, so at
			// most one of the two NFC dialogs appears per resume.
			onNfcReady();
		}
	}

	@Override
	public TsmService getPrimaryService() {
		return nfcService;
	}

	@Override
	public TsmService getSecondaryService() {
		Logger.log("JustGoBaseNfcRefreshActivity -> initTsmOperateService");
		try {
			nfcService = TsmSdkOperator.resolveServiceFromIntent(getIntent());
			if (nfcService != null) {
				nfcService.attach(this, getIntent());
			}
		} catch (UnknownServiceException e1) {
			// The exception is only printed; nfcService keeps its earlier value, which is null on
			// the first call.
			e1.printStackTrace();
		}
		return nfcService;
	}

}
