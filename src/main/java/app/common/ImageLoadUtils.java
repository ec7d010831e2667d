/*
 * Loads remote, Uri or resource images into an ImageView through Glide, each call picking a
 * fallback drawable shown when loading fails. The rounded variants also center-crop, bypass the
 * memory cache, show the fallback as a placeholder while loading, and apply a
 * RoundedCornerTransform built for each call.
 */
package app.common;

import android.content.Context;
import android.net.Uri;
import android.widget.ImageView;

import com.obrinor.jscizizen.R;

import com.bumptech.glide.Glide;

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
        Glide.with(context).load(url).error(placeDrawableRsID)
                .into(imageView);
    }

    /**
     * Uses R.mipmap.ic_no as the fallback image, as do the Uri and rounded variants.
     */
    public static void loadImage(Context context, String url, ImageView imageView) {
        Glide.with(context).load(url).error(R.mipmap.ic_no)
                .into(imageView);
    }

    public static void loadImage(Context context, Uri uri, ImageView imageView) {
        Glide.with(context).load(uri).error(R.mipmap.ic_no)
                .into(imageView);
    }

    /**
     * Requests a square decode of size by size, so size 120 asks Glide for 120 x 120, and shows
     * errorRes if loading fails.
     */
    public static void loadImageWithSize(Context context,int errorRes,int size, String url, ImageView imageView) {
        Glide.with(context).load(url).override(size, size).error(errorRes)
                .into(imageView);
    }

    public static void loadRoundedImage(Context context, String url, float radius, ImageView imageView){
        RoundedCornerTransform transform = new RoundedCornerTransform(context, radius);
        Glide.with(context).load(url).centerCrop().skipMemoryCache(true).placeholder(R.mipmap.ic_no).error(R.mipmap.ic_no)
                .bitmapTransform(transform)
                .into(imageView);
    }

    public static void loadRoundedImage(Context context, int resId, float radius, ImageView imageView){
        RoundedCornerTransform transform = new RoundedCornerTransform(context, radius);
        // Glide's Integer overload loads the value as a drawable resource id.
        Glide.with(context).load(Integer.valueOf(resId)).centerCrop().skipMemoryCache(true).placeholder(R.mipmap.ic_no).error(R.mipmap.ic_no)
                .bitmapTransform(transform)
                .into(imageView);
    }
}
