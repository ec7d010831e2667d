/*
 * Copies an APK bundled in the app's assets to a folder on external storage, then launches the
 * system package installer on it. From Android N on it hands the installer a content Uri through
 * FileProvider, and before N a plain file Uri. installOpenNfc chains the copy and the install,
 * while isPackageInstalled is a separate check by package name.
 */
package wallet.nfc;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.support.v4.content.FileProvider;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class ApkInstallOperator {
    private static final String TAG = "ApkInstallOperator";
    public static boolean installOpenNfc(Context context) {
        // copyApkToStorage returns null on any copy failure; then no installer is started and
        // false is returned.
        Uri apkUri = copyApkToStorage(context, "opennfc.apk");
        if(apkUri != null) {
            startInstall(apkUri, context);
            return true;
        }
        return false;
    }
    // 执行写入操作
    private static Uri copyApkToStorage(Context context, String apkName) {
        final String fileName = apkName;
        // The target folder sits directly under the external storage root, and every copy lands
        // there under the asset's own file name.
        String root = Environment.getExternalStorageDirectory() + File.separator + "jsykt_justGo";
        try {
            // 获得输入流
            InputStream is = context.getAssets().open(fileName);

            // 新建目录和新建文件
            File file = new File(root);
            if (!file.exists()) {
                // mkdir creates only this one folder level and its result is not checked, so a
                // failure surfaces as an IOException when the file is created or opened below.
                file.mkdir();
            }
            file = new File(root + File.separator + fileName);
            if(!file.exists()) {
                // An existing file is kept here, but the FileOutputStream below truncates it, so
                // each call overwrites the previous copy.
                file.createNewFile();
            }
            Logger.debugWithTag(TAG, "开始拷贝");
            // 获得输出流
            FileOutputStream fos = new FileOutputStream(file);
            // 拷贝
            byte[] buffer = new byte[1024];
            int i;
            // Copies in 1024-byte chunks; read returns -1 at the end of the stream, which ends the
            // loop.
            while ((i = is.read(buffer)) > 0){
                fos.write(buffer, 0 , i);
            }
            is.close();
            fos.close();

            Uri apkUri;
            try {
                if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    // The authority is the package name plus ".app.paths.provider". It must match
                    // a FileProvider declared in the manifest whose paths cover this folder;
                    // otherwise getUriForFile throws IllegalArgumentException, the generic handler
                    // below catches it, and the method returns null.
                    apkUri = FileProvider.getUriForFile(context,
                            context.getApplicationInfo().packageName + ".app.paths.provider",
                            file);
                } else {
                    apkUri = Uri.fromFile(file);
                }
            } catch (ActivityNotFoundException e) {
                apkUri = null;
                Logger.debugWithTag(TAG, e.getMessage());
            }
            // Registers the file with the media scanner without a completion callback, so the Uri
            // is returned without waiting for the scan.
            MediaScannerConnection.scanFile(context, new String[]{file.getAbsolutePath()}, null, null);
            Logger.debugWithTag(TAG, "拷贝完毕："+apkUri);
            return apkUri;
        } catch (IOException e) {
            e.printStackTrace();
            Logger.debugWithTag(TAG, apkName + "not existsor write err");
        } catch (Exception e) {
        }
        return null;
    }
    // 开始进行安装
    private static void startInstall(Uri apkUri, Context context) {
        // 开始安装
        Intent installIntent = new Intent();
        installIntent.setAction(Intent.ACTION_VIEW);
        // From Android N on, the installer can open the content Uri only if it is granted read
        // access, hence this flag.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            installIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            installIntent.setDataAndType(apkUri, "application/vnd.android.package-archive");
        }else {
            // Before N, NEW_TASK lets startActivity work even when the context is not an Activity.
            installIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        installIntent.setDataAndType(apkUri,"application/vnd.android.package-archive");
        context.startActivity(installIntent);
    }
    public static boolean isPackageInstalled(Context context, String packageName) {
        PackageInfo packageInfo = null;
        try {
            // getPackageInfo throws for a package that is not installed; any exception leaves
            // packageInfo null and the result false.
            packageInfo = context.getPackageManager().getPackageInfo(packageName, 0);
        } catch (Exception e) {
            Logger.infoWithTag(TAG, "没有发现安装的包名");
        }
        return packageInfo != null;
    }
}
