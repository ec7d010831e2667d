/*
 * Button handler for the dialog shown when no app accepts a payment-scheme link. It opens a fixed
 * download web address through the activity held by the owning WebClient's wrapper.
 */
package app.webview;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

class AlipayInstallListener implements DialogInterface.OnClickListener {

    final WebClient owner;

    AlipayInstallListener(WebClient owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        Uri uri = Uri.parse("https://d.alipay.com");
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        owner.wrapper.activity.startActivity(intent);
    }

}
