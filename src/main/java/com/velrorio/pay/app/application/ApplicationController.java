/*
 * Builds the shared request headers from the device, blanks the location entry, hands the header
 * map to ApiResult.init and switches LogUtil debug output off.
 */
package com.velrorio.pay.app.application;

import android.app.Application;

import sdk.core.base.request.ApiResult;
import com.obrinor.weconexbaselibrary.utils.LogUtil;

public class ApplicationController {

	public static void initData(Application application) {
		CommonHeaders.initHeaders(application);
		// 位置信息
		CommonHeaders.headers.put("locationData", "");
		// initHeaders runs first, so the map already holds every device header and locationData
		// when it is passed on here.
		ApiResult.init(application,CommonHeaders.headers);
		LogUtil.setDebug(false);
	}
}
