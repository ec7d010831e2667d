/*
 * Adapts the banner view's image-loading hook to ImageLoadUtils, so each banner URL is drawn into
 * the ImageView the banner layout supplies; it also keeps the BannerRequestCallback that created
 * it.
 */
package com.obrinor.jscizizen.new_ui.main.common;

import android.content.Context;
import android.widget.ImageView;

import com.obrinor.justgo.lib.view.BannerLayout;

import app.common.ImageLoadUtils;

class BannerImageLoader implements BannerLayout.ImageLoader {
    final BannerRequestCallback bannerRequestCallback;

    BannerImageLoader(BannerRequestCallback bannerRequestCallback) {
        this.bannerRequestCallback = bannerRequestCallback;
    }

    @Override
    public void loadImage(Context context, String url, ImageView imageView) {
        ImageLoadUtils.loadImage(context, url, imageView);
    }
}
