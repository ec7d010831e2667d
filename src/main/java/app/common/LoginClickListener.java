/*
 * Click handler that opens LoginActivity from the stored context.
 */
package app.common;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.obrinor.jscizizen.new_ui.main.JsyktMainActivity;
import com.obrinor.jscizizen.ui.LoginActivity;

final class LoginClickListener implements View.OnClickListener {
    final Context context;


    LoginClickListener(Context context) {
        this.context = context;
    }

    @Override
    public void onClick(View v) {
        //跳转到登录页面
        Intent intent = new Intent(context, LoginActivity.class);
        // From the main activity the login screen is started for a result with request code 1, so
        // that activity's result callback receives the outcome; any other context starts it
        // without expecting a result.
        if (context instanceof JsyktMainActivity) {
            ((JsyktMainActivity) context).startActivityForResult(intent, 1);
        } else {
            context.startActivity(intent);
        }
    }
}
