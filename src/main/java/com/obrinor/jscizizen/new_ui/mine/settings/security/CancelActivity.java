/*
 * Runs the two-step account cancellation screen. initContent shows the warning layout, hides the
 * success layout and binds both buttons. Tapping the warning button calls cancelAccount, which
 * sends the request with CancelAccountCallback. On success that callback shows the success layout
 * and starts successSure. Tapping successSure calls logout, which clears stored user data and
 * finishes all activities.
 */
package com.obrinor.jscizizen.new_ui.mine.settings.security;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obrinor.jscizizen.R;
import com.obrinor.jscizizen.activity.ActivityStack;
import com.obrinor.jscizizen.net.JustGoHttp;
import com.obrinor.jscizizen.net.business.IApiService;
import com.obrinor.justgo.lib.base.BaseActivity;
import com.obrinor.justgo.lib.widget.CountdownButton;

import app.storage.UserPrefs;

public class CancelActivity extends BaseActivity implements View.OnClickListener{
    /**
     * Package-private so CancelAccountCallback can swap these layouts and start successSure.
     */
    LinearLayout warningLayout;
    LinearLayout successLayout;
    private TextView warningSure;
    CountdownButton successSure;

    @Override
    public int getLayoutId() {

        return R.layout.activity_cancel;
    }



    final void cancelAccount() {
        // Passed as the first argument of cancelAccount; SecurityActivity.setPatternSwitch passes
        // false in the same position.
        boolean ProcessFlag = true;
        IApiService http = JustGoHttp.http(IApiService.class);
        http.cancelAccount(ProcessFlag, this, new CancelAccountCallback(this));
    }

    /**
     * 退出登陆
     */
    final void logout() {
        // Stored user data is cleared first, then every activity in the stack is finished.
        UserPrefs.getInstance(getContext()).clearUserData();
        ActivityStack.getInstance().finishAll();
    }

    private void bindListeners() {
        warningSure.setOnClickListener(new CancelAccountClickListener(this));
        successSure.setOnClickListener(new LogoutClickListener(this));
    }

    @Override
    protected void initContent(Bundle savedInstanceState) {
        toolbar.setTitleText("注销账号");
        warningLayout=(LinearLayout)findViewById(R.id.ll_cancel_w);
        successLayout=(LinearLayout)findViewById(R.id.ll_cancel_s);
        warningSure = (TextView) findViewById(R.id.cancel_warining_sure);
        successSure = (CountdownButton) findViewById(R.id.cancel_success_sure);
        // The screen starts in the warning state; only CancelAccountCallback.onSuccess switches to
        // the success layout.
        warningLayout.setVisibility(View.VISIBLE);
        successLayout.setVisibility(View.GONE);
        bindListeners();
    }

    @Override
    public void onClick(View v) {

    }
}
