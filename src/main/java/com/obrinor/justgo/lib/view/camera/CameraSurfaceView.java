/*
 * Shows a live camera preview on a SurfaceView and takes a JPEG picture on request. The
 * constructor reads the screen size and registers the view as its own SurfaceHolder callback. From
 * there, surfaceCreated opens the camera and binds it to the holder, surfaceChanged configures it
 * and starts the preview, and surfaceDestroyed stops and releases it. configureCamera looks for
 * picture and preview sizes whose ratio matches the screen, falling back to 4:3, and resizes the
 * view to the picture's proportions. takePicture and startAutoFocus both need the camera that
 * exists only between surfaceCreated and surfaceDestroyed.
 */
package com.obrinor.justgo.lib.view.camera;

import android.content.Context;
import android.graphics.Bitmap;
import android.hardware.Camera;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import java.io.File;
import java.io.IOException;
import java.util.List;

public class CameraSurfaceView extends SurfaceView implements SurfaceHolder.Callback, Camera.AutoFocusCallback
{  
    private static final String TAG = "CameraSurfaceView";
    private Context context;  
    /**
     * Null until surfaceCreated opens it and null again after surfaceDestroyed, so takePicture and
     * startAutoFocus must run while the surface exists.
     */
    Camera camera; 
    private SurfaceHolder surfaceHolder;
    CameraTopRectView topRectView;
    TakePhotoListener takePhotoListener;

    // 当前屏幕宽和高
    private int screenWidth;
    private int screenHeight;
      
    public CameraSurfaceView(Context context)
    {  
        this(context, null);  
    }  

    public TakePhotoListener getOnPathChangedListener() {
        return takePhotoListener;
    }

    public void setOnTakePhotoListener(TakePhotoListener takePhotoListener) {
        this.takePhotoListener = takePhotoListener;
    }

    public interface TakePhotoListener {
        void onPhotoTaken(Bitmap bitmap);
    }

    @Override
    public void onAutoFocus(boolean success, Camera camera) {
        if (success) {
            System.out.println(success);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }


    @SuppressWarnings("deprecation")
	public CameraSurfaceView(Context context, AttributeSet attrs)
    {  
        this(context, attrs, 0);
    }


    /**
     * 读取屏幕尺寸
     */
    private void readScreenSize(Context context) {
        // Called only from the constructor, so these pixel sizes don't follow a later rotation.
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics dm = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(dm);
        screenWidth = dm.widthPixels;
        screenHeight = dm.heightPixels;
    }

    private void initHolder() {
        this.surfaceHolder = getHolder();
        // Registering here lets the surface lifecycle calls below open, configure and release the
        // camera.
        this.surfaceHolder.addCallback(this);
    }

    public CameraSurfaceView(Context context, AttributeSet attrs, int defStyle)  
    {
        super(context, attrs, defStyle);
        this.context = context;
        // 获取屏幕尺寸，用于确定画面大小
        readScreenSize(context);
        // 初始化遮罩布局
        topRectView = new CameraTopRectView(context, attrs);
        // 初始化 holder
        initHolder();
    }

    private File photoFile;
    
    /**
     * Reapplies sizes and focus before each shot and passes only the JPEG callback, so the shutter
     * and raw stages get no handlers.
     */
    public void takePicture() {
    	configureCamera(camera, screenWidth, screenHeight);
    	camera.takePicture(null, null, jpegCallback);
    }
    
    private Camera.PictureCallback jpegCallback = new CameraPhotoCallback(this);
    
    private Camera.PictureCallback pictureCallback = new PictureListener(this);
    
    private Camera.ShutterCallback shutterCallback = new ShutterListener(this);
  
    @Override
    public void surfaceCreated(SurfaceHolder holder)
    {  
    	Log.i(TAG, "surfaceCreated");
        // The null check keeps a repeated surfaceCreated from opening the camera twice; a failure
        // to bind the holder is only printed.
        if (this.camera == null) {  
            // 如果camera为 null ,打开摄像头  
            this.camera = Camera.open();
            try {
            	this.camera.setPreviewDisplay(holder);
			} catch (IOException e) {
				e.printStackTrace();
			}
        }
    }  
  
    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height)
    {
        // 设置参数并开始预览  
    	this.configureCamera(this.camera, this.screenWidth, this.screenHeight);
    	this.camera.startPreview();
    }  
  
    @Override
    public void surfaceDestroyed(SurfaceHolder holder)
    {
    	camera.stopPreview();
        // Setting the field to null after release lets the next surfaceCreated open the camera
        // again.
        camera.release();
        camera = null;
    }
    
    /**
     * 根据摄像头设置选择最适合的设置，改变 surfaceView 的宽度和高度，并设置比较适合该照片的设置
     */
    private void configureCamera(Camera camera, int w, int h) {
        // Works on the camera field, not the argument, and applies every change in the single
        // setParameters call at the end.
        Camera.Parameters parameters = this.camera.getParameters();
        // 选择合适的图片尺寸，以便裁剪
        List<Camera.Size> sizes = parameters.getSupportedPictureSizes();
        // A 1080x1920 screen gives 1920 / 1080, about 1.78, which is compared with each size's
        // width / height, so a 1920x1080 size matches.
        float screenRatio = (float) h / (float) w;

        Camera.Size optimalSize = findBestSize(sizes, screenRatio);
        // With no ratio match and no 4:3 size, the current picture size stays; further down, the
        // preview size likewise stays when nothing matches.
        if (null == optimalSize) {
            Log.i(TAG, "null == picSize");
            optimalSize = parameters.getPictureSize();
        }
        int picWidth = optimalSize.width;
        int picHeight = optimalSize.height;
        // 设置最终 Size
        parameters.setPictureSize(picWidth, picHeight);

        // 设置 surfaceView 的 size， 根据照片尺寸，按照同比例给根据高度计算宽度
        float zoomRate = (float) picHeight / picWidth;
        // The width is the full screen height times the picture's height / width: 1920x1080 gives
        // 0.5625 and a 1080 px width, while 4000x3000 gives 0.75 and a 1440 px width.
        float zoomWidth = h * zoomRate;
        this.setLayoutParams(new RelativeLayout.LayoutParams((int) zoomWidth, h));

        // 设置预览图片参数
        sizes = parameters.getSupportedPreviewSizes();
        optimalSize = findBestSize(sizes, screenRatio);
        if (null != optimalSize) {
        	parameters.setPreviewSize(optimalSize.width, optimalSize.height);
        }

        // 设置输出图片质量
        parameters.setJpegQuality(100);
        
        List<String> supportedFocusModes = parameters.getSupportedFocusModes();
        if (supportedFocusModes.contains(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE)) {
            // 连续对焦模式
           parameters.setFocusMode(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE);
        }

        this.camera.cancelAutoFocus();
        // 设置竖屏显示
        this.camera.setDisplayOrientation(90);

        this.camera.setParameters(parameters);
    }

    /**
     * 从所有尺寸中找到与屏幕比例相同的尺寸，找不到则取4:3的尺寸
     *
     * @param sizes 所有尺寸
     */
    private Camera.Size findBestSize(List<Camera.Size> sizes, float screenRatio) {
        // Returns the first size in list order whose ratio equals screenRatio exactly as a float,
        // else the first exact 4:3 size, else null, which is also the result for an empty list.
        Log.i(TAG, "screenRatio=" + screenRatio);
        Camera.Size pictureSize = null;
        // 先找最佳比例
        for (Camera.Size size : sizes) {
            float ratio = (float) size.width / size.height;
            if (ratio - screenRatio == 0) {
                pictureSize = size;
                break;
            }
        }

        // 如果没有找到再找4:3
        if (null == pictureSize) {
            for (Camera.Size size : sizes) {
                float ratio = (float) size.width / size.height;
                if (ratio - (4f / 3) == 0) {
                    pictureSize = size;
                    break;
                }
            }
        }
        return pictureSize;
    }
    
    /**
     * 自动聚焦
     */
    public void startAutoFocus() {
        this.camera.autoFocus(this);
    }
}
