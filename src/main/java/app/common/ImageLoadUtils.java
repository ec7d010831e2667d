package app.common;

import android.content.Context;
import android.net.Uri;
import android.widget.ImageView;

import com.obrinor.jscizizen.R;

import e.b.a.d.g;
import e.b.a.n;

/**
 * 图片加载的帮助类。
 */
public class ImageLoadUtils {
    /**
     * 加载图片到{@link ImageView}，并指定默认的图片资源
     *
     * @param context           Context对象
     * @param url               图片路径
     * @param imageView         要显示图片的{@link ImageView}
     * @param placeDrawableRsID 默认的图片资源ID
     */
    public static void loadImage(Context context, String url, ImageView imageView, int placeDrawableRsID) {
        n.c(context).a(url).c(placeDrawableRsID)
                .a(imageView);
    }

    public static void loadImage(Context context, String url, ImageView imageView) {
        n.c(context).a(url).c(R.mipmap.ic_no)
                .a(imageView);
    }

    public static void loadImage(Context context, Uri uri, ImageView imageView) {
        n.c(context).a(uri).c(R.mipmap.ic_no)
                .a(imageView);
    }

    /**
     * Sets the requested size as well as the error image.
     */
    public static void loadImageWithSize(Context context,int errorRes,int size, String url, ImageView imageView) {
        n.c(context).a(url).e(size).c(errorRes)
                .a(imageView);
    }

    /**
     * A new transform is created on every call, so each load gets its own radius.
     */
    public static void loadRoundedImage(Context context, String url, float radius, ImageView imageView){
        RoundedCornerTransform transform = new RoundedCornerTransform(context, radius);
        n.c(context).a(url).l().a(true).e(R.mipmap.ic_no).c(R.mipmap.ic_no)
                .a(new g[]{transform})
                .a(imageView);
    }

    public static void loadRoundedImage(Context context, int resId, float radius, ImageView imageView){
        RoundedCornerTransform transform = new RoundedCornerTransform(context, radius);
        // A resource id is boxed as Integer so that it is loaded as a resource rather than as a
        // URL.
        n.c(context).a(Integer.valueOf(resId)).l().a(true).e(R.mipmap.ic_no).c(R.mipmap.ic_no)
                .a(new g[]{transform})
                .a(imageView);
    }
}
