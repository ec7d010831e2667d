/*
 * Handles the server's reply to the avatar-change request sent by
 * PersonSettingActivity.changeMemberPic, the last step of the avatar flow. On success it shows a
 * toast, caches the returned picture URL in UserPrefs and reloads the avatar view from that URL.
 * Transport failures and server errors only show the message. Its only state is the activity it
 * writes back to.
 */
package com.obrinor.jscizizen.new_ui.mine.personinformation;

import android.widget.Toast;

import com.obrinor.jscizizen.R;
import com.obrinor.jscizizen.net.base.callback.ErrorCodeActionRequestCallback;
import com.obrinor.jscizizen.net.business.member.pic.ChangePicResult;

import app.common.ImageLoadUtils;
import app.storage.UserPrefs;
import wallet.nfc.Logger;

/**
 * <p>
 * 修改头像回调
 * </p>
 */
class ChangePicCallback extends ErrorCodeActionRequestCallback<ChangePicResult> {

    final PersonSettingActivity activity;

    ChangePicCallback(PersonSettingActivity activity) {
        super();
        this.activity = activity;
    }


    @Override
    public void onSuccess(ChangePicResult data) {
        activity.showToast("\u8bbe\u7f6e\u6210\u529f", Toast.LENGTH_SHORT);
        Logger.info("\u56fe\u7247\u5730\u5740:" + data.getPicUrl());
        //改变图片缓存
        UserPrefs.getInstance(activity.delegate.getAppContext()).setMemberPicUrl(data.getPicUrl());
        // The URL is stored before the image is loaded, so the next initContent finds this address
        // in the cache. The loader shows R.mipmap.head_silence until the image arrives.
        ImageLoadUtils.loadImage(activity.hostActivity,data.getPicUrl(),activity.avatarView,R.mipmap.head_silence);
    }

    @Override
    public void onFailure(String msg, Exception e) {
        // The stack trace goes to standard error; the user sees only msg.
        e.printStackTrace();
        activity.showToast(msg);
    }

    @Override
    public void onServerReturnError(int errorCode, String errorMsg) {
        activity.showToast(errorMsg);
    }


}
