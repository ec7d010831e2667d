/*
 * Starts the picture activities and turns their results into file paths. takePhoto opens the
 * gallery picker, and getPathFromIntent reads the chosen image's path from the result. retakePhoto
 * starts the camera, which writes into a given file. Both starts use the caller's requestCode, so
 * onActivityResult must compare it to tell them apart.
 */
package base.lib.core.common.media.camera;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;

import java.io.File;

/**
 * 选取图片：从相册选图，或调用相机拍照写入给定文件。结果回到 activity 的 onActivityResult。
 */
public class CameraHelper {

    /**
     * 从相册选择图片，选中图片的地址在返回 Intent 的 data 中。
     */
    public static void takePhoto(Context context, int requestCode, File file, Activity activity) {
        Intent intent = new Intent(Intent.ACTION_PICK);
        intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * 相册返回的图片路径：file 地址直接取路径，content 地址查媒体库的 DATA 列；取不到为 null。
     */
    public static String getPathFromIntent(Intent data, Context context) {
        Uri uri = data == null ? null : data.getData();
        if (uri == null) {
            return null;
        }
        // A file URI already holds the path; any other scheme is looked up in the media store.
        if ("file".equals(uri.getScheme())) {
            return uri.getPath();
        }
        Cursor cursor = context.getContentResolver().query(uri, new String[]{MediaStore.Images.Media.DATA}, null, null, null);
        if (cursor == null) {
            return null;
        }
        try {
            // An empty cursor gives null, and the cursor is closed in every case.
            return cursor.moveToFirst() ? cursor.getString(0) : null;
        } finally {
            cursor.close();
        }
    }

    /**
     * 拍照，照片写入 file；7.0 及以上经 FileProvider 交给相机。
     */
    public static void retakePhoto(Context context, File file, int requestCode, Activity activity) {
        Uri uri;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // On Android 7.0 and above, passing a file URI to another app raises
            // FileUriExposedException, so a content URI is built instead. Its authority, the
            // package name plus ".app.paths.provider", must match the declared provider.
            uri = FileProvider.getUriForFile(context, context.getApplicationInfo().packageName + ".app.paths.provider", file);
        } else {
            uri = Uri.fromFile(file);
        }
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
        // Lets the camera app write through the content URI.
        intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        activity.startActivityForResult(intent, requestCode);
    }
}
