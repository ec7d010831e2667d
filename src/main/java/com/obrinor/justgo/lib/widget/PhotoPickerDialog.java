/*
 * Shows a dialog whose layout has album, camera and cancel rows. Both constructors inflate the
 * layout and wire only the cancel row, to a DismissClickListener. The other two rows get click
 * listeners only when the caller invokes the two setter methods after construction. Each setter
 * attaches a new listener that holds this dialog, the activity, the image folder and the request
 * code.
 */
package com.obrinor.justgo.lib.widget;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import com.obrinor.jscizizen.R;

import java.io.File;

/**
 * 上传图片弹出Dialog
 *
 */
public class PhotoPickerDialog extends Dialog {

    Context context;

    private RelativeLayout photoLayout; //进入相册布局
    private RelativeLayout takePhotoLayout; //拍照布局
    private RelativeLayout cancelLayout; //取消布局

    public PhotoPickerDialog(Context context) {
        super(context, R.style.style_common_dialog);
        this.context = context;

        initViews();
    }

    private void initViews() {
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_get_photo, null);
        setContentView(view);

        photoLayout = (RelativeLayout) view
                .findViewById(R.id.rl_dialog_photo);
        takePhotoLayout = (RelativeLayout) view
                .findViewById(R.id.rl_dialog_take_photo);
        cancelLayout = (RelativeLayout) view
                .findViewById(R.id.rl_cancle);

        cancelLayout.setOnClickListener(new DismissClickListener(this));
    }

    /**
     * Call after construction; this wires the camera row, replacing any listener it had before.
     */
    public void setPhotoClickListener(int takePhotoRequestCode,
                                      File appImageFolder, Activity activity) {
        // The argument order differs from CameraClickListener's: here the folder comes before the
        // request code.
        takePhotoLayout.setOnClickListener(new CameraRetryClickListener(this,
                activity, appImageFolder, takePhotoRequestCode));
    }

    /**
     * Wires the album row; the request code is passed on so the activity can tell the result
     * apart.
     */
    public void setTakePhotoListener(int takePhotoRequestCode,
                                     File appImageFolder, Activity activity) {
        // Each call builds a fresh listener, so calling again replaces the previous one on this
        // row.
        photoLayout.setOnClickListener(new CameraClickListener(this,
                activity, takePhotoRequestCode, appImageFolder));
    }

    /**
     * Does the same setup as the one-argument constructor, but uses a theme chosen by the caller
     * instead of the common dialog style.
     */
    public PhotoPickerDialog(Context context, int themeResId) {
        super(context, themeResId);
        this.context = context;
        initViews();
    }

}
