/*
 * Handles the reply to the Base64 image upload, the middle step of the avatar flow. On success it
 * passes the picture URL returned by the server to the activity's changeMemberPic, which sends the
 * second request. A transport failure prints the stack trace and logs before showing the message.
 * A server error only shows its message.
 */
package com.obrinor.jscizizen.new_ui.mine.personinformation;

import com.obrinor.jscizizen.net.base.callback.ErrorCodeActionRequestCallback;
import com.obrinor.jscizizen.net.business.basic.upload.UploadFileResult;

import wallet.nfc.Logger;

/**
 * <p>上传图片回调</p>
 */
class UploadImageCallback extends ErrorCodeActionRequestCallback<UploadFileResult> {
    final PersonSettingActivity activity;

    UploadImageCallback(PersonSettingActivity activity) {
        super();
        this.activity = activity;
    }


    @Override
    public void onSuccess(UploadFileResult data) {
        activity.changeMemberPic(data.getPicUrl(),"");
    }

    @Override
    public void onFailure(String msg, Exception e) {
        e.printStackTrace();
        Logger.info("\u56de\u8c03\u5931\u8d25!!!");
        activity.showToast(msg);
    }

    @Override
    public void onServerReturnError(int errorCode, String errorMsg) {
        // The error code is ignored; no changeMemberPic request follows a failed upload.
        activity.showToast(errorMsg);
    }

}
