/*
 * Click handler that starts an Intent from the stored context carrying the extra "type" set to
 * "set".
 */
package app.common;

import android.content.Context;
import android.content.Intent;
import android.view.View;

final class SettingsClickListener implements View.OnClickListener {
    final Context context;

    SettingsClickListener(Context context) {
        this.context = context;
    }

    @Override
    public void onClick(View v) {
        //去设置支付密码
        Intent intent = new Intent(context, null);
        intent.putExtra("type", "set");
        context.startActivity(intent);
    }
}
