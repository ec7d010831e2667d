/*
 * Cancel handler of the agreement dialog: declining exits the whole app through ActivityStack.
 */
package app.ui.agreement;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import com.obrinor.jscizizen.activity.ActivityStack;

class CancelClickListener implements View.OnClickListener {
    final AgreementServiceImpl owner;
    final Activity activity;

    CancelClickListener(AgreementServiceImpl owner, Activity activity) {
        this.owner = owner;
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        ActivityStack.getInstance().exitApp((Context) activity);
    }
}
