/*
 * Glide bitmap transformation that center-crops the source to the target aspect ratio and draws it
 * with rounded corners into a pooled bitmap. The constructor takes Glide's shared bitmap pool and
 * rounds all four corners. setCorners can square chosen corners afterwards, and getId folds the
 * radius and flags into the cache key, so transforms with different settings do not share cached
 * output.
 */
package app.common;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapResource;


public class RoundedCornerTransform implements Transformation<Bitmap> {

    // 图片复用池
    private BitmapPool bitmapPool;

    // 圆角半径
    private float radius;

    // 四个角是否保持直角的设置
    private boolean topLeft;
    private boolean topRight;
    private boolean bottomLeft;
    private boolean bottomRight;

    public RoundedCornerTransform(Context context, float radius) {

        this.bitmapPool = Glide.get(context).getBitmapPool();
        this.radius = radius;
        this.setCorners(false,false, false, false);
    }

    /**
     * 设置四个角是否保持直角（不做圆角处理）
     * @param topLeft 左上角是否是直角
     * @param topRight 右上角是否是直角
     * @param bottomLeft 左下角是否是直角
     * @param bottomRight 右下角是否是直角
     */
    public void setCorners(boolean topLeft, boolean topRight, boolean bottomLeft, boolean bottomRight) {
        this.topLeft = topLeft;
        this.topRight = topRight;
        this.bottomLeft = bottomLeft;
        this.bottomRight = bottomRight;
    }

    @Override
    public String getId() {
        return RoundedCornerTransform.class.getName() + radius + topLeft + topRight + bottomLeft + bottomRight;
    }

    @Override
    public Resource<Bitmap> transform(Resource<Bitmap> resource, int outWidth, int outHeight) {

        // 按目标宽高比截取原图中间的区域
        Bitmap bitmap = resource.get();
        int width, height;
        // Example: a 300 x 300 source for a 200 x 100 target gives scale 0.5 and a 300 x 150 crop;
        // a 400 x 100 source for 200 x 150 hits the cap, giving height 100 and width 133.
        if (outWidth > outHeight) {
            float disScale = (float) outHeight / (float) outWidth;
            width = bitmap.getWidth();
            height = (int) (bitmap.getWidth() * disScale);
            if (height > bitmap.getHeight()) {
                height = bitmap.getHeight();
                width = (int) (bitmap.getHeight() * ((float) outWidth / (float) outHeight));
            }
        } else if (outWidth < outHeight) {
            float disScale = (float) outWidth / (float) outHeight;
            width = (int) (bitmap.getHeight() * disScale);
            height = bitmap.getHeight();
            if (width > bitmap.getWidth()) {
                width = bitmap.getWidth();
                height = (int) (bitmap.getWidth() * ((float) outHeight / (float) outWidth));
            }
        } else {
            // Square output uses the shorter source side for both sides.
            width = height = Math.min(bitmap.getWidth(), bitmap.getHeight());
        }

        // Scales the radius from target pixels to crop pixels so the corners look the requested
        // size after Glide scales the crop to the target; radius 10 with a 150-pixel crop and a
        // 100-pixel target becomes 15.
        float radius = this.radius * (float) height / outHeight;

        // 优先从复用池中获取位图
        Bitmap result = bitmapPool.get(width, height, Bitmap.Config.ARGB_8888);
        // The pool returns null when it holds no fitting bitmap, so a new one is allocated.
        if (result == null) {
            result = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        }

        Canvas canvas = new Canvas(result);

        Paint paint = new Paint();
        BitmapShader shader = new BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);

        // Offsets centre the crop: for the 300 x 150 crop of a 300 x 300 source, x is 0 and y is
        // 75, and the shader shifts up by 75 so canvas row 0 samples source row 75.
        int x = (bitmap.getWidth() - width) / 2;
        int y = (bitmap.getHeight() - height) / 2;

        if (x != 0 || y != 0) {
            Matrix matrix = new Matrix();
            matrix.setTranslate(-x, -y);
            shader.setLocalMatrix(matrix);
        }

        paint.setShader(shader);
        paint.setAntiAlias(true);

        // 先按四个角都是圆角绘制
        RectF rectF = new RectF(0f, 0f, canvas.getWidth(), canvas.getHeight());
        // The square-corner fills below reuse this shader paint, so each square covering a rounded
        // cutout is filled with the matching source pixels.
        canvas.drawRoundRect(rectF, radius, radius, paint);

        // 左上角保持直角
        if (topLeft) {
            canvas.drawRect(0f, 0f, radius, radius, paint);
        }

        // 右上角保持直角
        if (topRight) {
            canvas.drawRect(canvas.getWidth() - radius, 0f, canvas.getWidth(), radius, paint);
        }

        // 左下角保持直角
        if (bottomLeft) {
            canvas.drawRect(0f, canvas.getHeight() - radius, radius, canvas.getHeight(), paint);
        }

        // 右下角保持直角
        if (bottomRight) {
            canvas.drawRect(canvas.getWidth() - radius, canvas.getHeight() - radius, canvas.getWidth(),
                    canvas.getHeight(), paint);
        }

        // Wrapping with the pool lets Glide return the bitmap to the pool when the resource is
        // released.
        return BitmapResource.obtain(result, bitmapPool);
    }

}
