/*
 * Turns the merchant's user into a payment-system user, then either logs that user in or hands off
 * to SDK_StartJarActivity, while a caller thread blocks for the outcome. queryUserNo checks
 * merchantId and mercUserNo in the extras bundle and posts GetPaySysUserNo. onResponse then
 * branches on the returned exist and login flags, and may chain a BindUserLogin request through
 * doLogin. A flow ends either by launching SDK_StartJarActivity with the enriched extras or by
 * storing a payState "1" bundle in the shared PayResultHolder singleton. awaitResult waits on that
 * singleton's monitor, so it pairs with setBundle's notify.
 */
package com.velrorio.pay.ui.activity;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import com.velrorio.pay.R;
import com.velrorio.pay.app.config.AppConfig;
import com.velrorio.pay.model.ModelDoLogin;
import com.velrorio.pay.model.ModelQryUserNo;
import com.velrorio.pay.ui.dialog.LoadingDialog;
import com.velrorio.pay.utils.NetworkUtils;
import com.velrorio.pay.utils.ui.ActivityNavigator;

import java.util.Map;

import pay.sdk.core.net.ApiError;
import sdk.core.base.request.ApiResult;
import sdk.core.base.util.HttpClient;
import sdk.core.base.util.ResponseListener;
import sdk.common.core.util.ToastUtils;
import org.json.JSONObject;

public class PayLoginHelper implements ResponseListener {
	private Activity activity;
	/**
	 * Stays null until the LoadingDialogTask posted by the constructor runs on the UI thread. It
	 * is public so that task can assign it.
	 */
	public LoadingDialog loadingDialog = null; // 正在加载的弹出框
	private String tag;
	private Bundle extras;
	private ModelQryUserNo qryUserNoModel;
	private ModelDoLogin doLoginModel;
	/**
	 * This is the same singleton whose setBundle notifies. awaitResult locks and waits on it.
	 */
	protected PayResultHolder resultHolder = PayResultHolder.getInstance();

	public PayLoginHelper( Activity activity, String tag, Bundle extras ) {
		this.activity = activity;
		this.tag = tag;
		this.extras = extras;
		// extras must not be null, since this line dereferences it. The caller's bundle is written
		// in place from here on, and that same object is passed to SDK_StartJarActivity.
		this.extras.putString("register", "");
		// The dialog is built on the UI thread because this helper is driven from a worker thread.
		// The assignment therefore happens later, not before the constructor returns.
		activity.runOnUiThread( new LoadingDialogTask( this, activity ) );
	}

	/**
	 * 登录
	 */
	private void doLogin() {
		doLoginModel = new ModelDoLogin();
		doLoginModel.request.userId = "";
		doLoginModel.request.logPwd = "";
		// userId and logPwd are sent empty, so the login rests on merchantId and mercUserNo
		// together with logTyp MBL and gestureFlg "0".
		doLoginModel.request.logTyp = "MBL";
		doLoginModel.request.merchantId = extras.getString("merchantId" );
		doLoginModel.request.mercUserNo = extras.getString("mercUserNo" );
		doLoginModel.request.gestureFlg = "0";
		sendRequest("BindUserLogin", doLoginModel.request.toMap());
	}

	/**
	 * 查询用户编号
	 */
	public void queryUserNo() {
		qryUserNoModel = new ModelQryUserNo();
		String merchantId = extras.getString("merchantId" );
		String mercUserNo = extras.getString( "mercUserNo" );
		// A missing merchantId or mercUserNo ends the flow at once with payState "1". No request
		// is sent, and a thread in awaitResult returns that bundle.
		if (TextUtils.isEmpty( merchantId )) {
			Bundle bundle = new Bundle();
			bundle.putString("payState", "1" );
			Log.i("LKL_SDK", "商户号为空");
			PayResultHolder.getInstance().setBundle( bundle );
		} else if (TextUtils.isEmpty( mercUserNo )) {
			Bundle bundle = new Bundle();
			bundle.putString("payState", "1" );
			Log.i("LKL_SDK", "商户用户号为空");
			PayResultHolder.getInstance().setBundle( bundle );
		} else {
			qryUserNoModel.request.merchantId = extras.getString("merchantId" );
			qryUserNoModel.request.mercUserNo = extras.getString("mercUserNo" );
			// ShowLoadingTask is posted to the UI thread before the request goes out, because this
			// method runs on the worker thread.
			activity.runOnUiThread( new ShowLoadingTask( this ) );
			sendRequest("GetPaySysUserNo", qryUserNoModel.request.toMap());
		}
	}

	/**
	 * Blocks until a result is set, so it must not run on the UI thread; the result is taken out,
	 * so the next payment waits for its own. An interrupt returns null.
	 */
	public Bundle awaitResult(){
		synchronized ( resultHolder ) {
			try {
				// The loop rechecks after every wake-up, because a notify can also come from
				// setBundle(null) or be spurious.
				while ( resultHolder.getBundle() == null ) {
					resultHolder.wait();
				}
			} catch ( InterruptedException e ) {
				e.printStackTrace();
			}
			Bundle result = resultHolder.getBundle();
			resultHolder.setBundle( null );
			return result;
		}
	}

	/**
	 * 登录失败，结束支付流程（payState "1"）
	 */
	private void endWithFailure() {
		Bundle bundle = new Bundle();
		bundle.putString("payState", "1" );
		// setBundle notifies the holder's monitor, which releases a thread blocked in awaitResult
		// with this payState "1" bundle.
		resultHolder.setBundle( bundle );
	}

	@Override
	public void onErrorResponse( String requestName, ApiError error, String apiTag ) {
		// A network error on either request ends the payment with payState "1".
		activity.runOnUiThread( new DismissTipTask( this ) );
		endWithFailure();
	}

	@Override
	public void onResponse( String requestName, JSONObject jsonObject, String apiTag ) {
		switch ( requestName ) {
			case "GetPaySysUserNo":
				// Success is judged by the code in ApiResult.current, not by jsonObject. MCA00000
				// is the success code checked throughout.
				if ("MCA00000".equals( ApiResult.current.getCode())) {
					qryUserNoModel.response.parseResponseParams( jsonObject );

					String userNo = qryUserNoModel.response.responseQryUserNo.getUserNo();
					String existFlag = qryUserNoModel.response.responseQryUserNo.getIsExist();
					String loginFlag = qryUserNoModel.response.responseQryUserNo.getLoginFlag();
					// userNo is stored before branching, so every launched path carries it.
					extras.putString("userNo", userNo );
					// existFlag "0" means no payment user exists yet. The activity is opened with
					// isExist "0" and setPayPwdType "set", and it routes to card entry.
					if (TextUtils.equals( "0", existFlag )) {
						activity.runOnUiThread( new DismissProgressTask( this ) );
						extras.putString("isExist", "0" );
						extras.putString("setPayPwdType", "set" );
						ActivityNavigator.launch( activity, SDK_StartJarActivity.class, "", extras );
					} else if (TextUtils.equals( "1", existFlag )) {
						extras.putString("isExist", "1" );
						// When loginFlag is "0", login goes straight through BindUserLogin. When
						// it is "1", the activity opens with isLogin false, which sends it to
						// SDK_MsgLoginActivity. Any other loginFlag or existFlag ends with
						// payState "1".
						if (TextUtils.equals( "0", loginFlag )) {
							doLogin();
						} else if (TextUtils.equals( "1", loginFlag )) {
							activity.runOnUiThread( new DismissAlertTask( this ) );
							extras.putBoolean("isLogin", false );
							ActivityNavigator.launch( activity, SDK_StartJarActivity.class, "", extras );
						} else {
							endWithFailure();
						}
					} else {
						endWithFailure();
					}
				} else {
					activity.runOnUiThread( new DismissPopupTask( this ) );
					ToastUtils.show( activity, ApiResult.current.getMessage());
					endWithFailure();
				}
				break;
			case "BindUserLogin":
				if (TextUtils.equals( "MCA00000", ApiResult.current.getCode())) {
					// The profile fields from the login reply are copied into extras. isLogin true
					// makes the activity open the card choice window directly.
					doLoginModel.response.parseResponseParams( jsonObject );
					extras.putString("mobileNo", doLoginModel.response.ResponseLogin.getMobileNo());
					extras.putString("userName", doLoginModel.response.ResponseLogin.getUserName());
					extras.putString("authenFlg", doLoginModel.response.ResponseLogin.getAuthenFlg());
					extras.putString("accLevel", doLoginModel.response.ResponseLogin.getAccLevel());
					extras.putString("payAccBal", doLoginModel.response.ResponseLogin.getPayAccBal());
					extras.putString("idNo", doLoginModel.response.ResponseLogin.getIdNo());
					extras.putBoolean("isLogin", true );
					ActivityNavigator.launch( activity, SDK_StartJarActivity.class, "", extras );
				} else {
					ToastUtils.show( activity, ApiResult.current.getMessage());
					endWithFailure();
				}
				// DismissWaitTask is posted after either branch, including the failure branch.
				activity.runOnUiThread( new DismissWaitTask( this ) );
				break;
		}
	}

	/**
	 * 发送请求
	 *
	 * @param interfaceName 接口名称
	 * @param map           请求需要的参数以Map形式传入
	 */
	private void sendRequest(String interfaceName, Map< String, String > map) {
		// The URL is baseUrl, then the interface name, then pageSuffix. The same names are the
		// cases that onResponse switches on.
		String url = AppConfig.baseUrl + interfaceName + AppConfig.pageSuffix;
		if (NetworkUtils.isNetworkAvailable( activity )) {
			HttpClient.post( activity, interfaceName, this, map, url, tag );
		} else {
			// queryUserNo runs on the worker thread, so the toast is shown on the UI thread.
			final String message = activity.getResources().getString( R.string.no_internet );
			activity.runOnUiThread( new Runnable() {
				@Override
				public void run() {
					ToastUtils.show( activity, message );
				}
			} );
			activity.runOnUiThread( new DismissTipTask( this ) );
			// Being offline counts as failure: the waiting caller gets payState "1" even though no
			// request was sent.
			endWithFailure();
		}
	}
}
