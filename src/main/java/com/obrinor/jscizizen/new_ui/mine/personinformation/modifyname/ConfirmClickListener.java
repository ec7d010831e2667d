/*
 * Finish button handler: an empty nickname gets a prompt toast; otherwise the name is sent to the
 * server, and the typed value goes to ModifyNameCallback, which saves it locally and closes the
 * screen on success.
 */
package com.obrinor.jscizizen.new_ui.mine.personinformation.modifyname;

import android.text.TextUtils;
import android.view.View;

import com.obrinor.jscizizen.net.JustGoHttp;
import com.obrinor.jscizizen.net.business.IApiService;
import com.obrinor.jscizizen.net.business.member.nickname.ModifyNickNameRequest;

class ConfirmClickListener implements View.OnClickListener {
    final ModifyNameActivity activity;

    ConfirmClickListener(ModifyNameActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        String userInput = activity.nameEdit.getText().toString();
        if (TextUtils.isEmpty(userInput)) {
            activity.showToast("请填写昵称");
            return;
        }

        ModifyNickNameRequest request = new ModifyNickNameRequest();
        request.setNickName(activity.nameEdit.getText().toString());

        // The callback stores the captured userInput on success, not a later read of the field.
        JustGoHttp.http(IApiService.class).modifyNickName(true, activity.host, request, new ModifyNameCallback(this, userInput) );
    }
}
