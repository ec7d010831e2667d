/*
 * Positive-button handler for the update prompt. It starts the APK download for the prompt's URL,
 * but on API 23 and later it first asks for external-storage write permission if that is not yet
 * granted.
 */
package wallet.nfc;

import android.content.DialogInterface;
import android.os.Build;
import android.support.v4.app.ActivityCompat;

class ConfirmUpdateListener
        implements DialogInterface.OnClickListener {
    final UpdatePromptTask task;

    ConfirmUpdateListener(UpdatePromptTask task) {
        this.task = task;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int which) {
        // 需要存储权限才能下载，未授权时先申请
        if (Build.VERSION.SDK_INT > 22) {
            // A result of 0 means the permission is granted. Otherwise only the permission request
            // is made, and no download starts on this click.
            if (android.support.v4.content.ContextCompat.checkSelfPermission(task.activity, "android.permission.WRITE_EXTERNAL_STORAGE") != 0) {
                ActivityCompat.requestPermissions(task.activity, new String[]{"android.permission.WRITE_EXTERNAL_STORAGE"}, 1);
            } else {
                task.operator.downloadApk(task.activity, task.url);
            }
        } else {
            task.operator.downloadApk(task.activity, task.url);
        }
    }
}
