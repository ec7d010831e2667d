/*
 * Configures Umeng social sharing through a lazily created shared instance and opens a share panel
 * for a web page. init must run first: it sets the library debug flag, obtains the UMShareAPI and
 * starts an empty list of configured platforms. Before init, each platform setter and share does
 * nothing. Each setter registers keys with PlatformConfig and records one platform. At share time,
 * recorded platforms whose apps are installed are expanded into the panel's display entries.
 */
package com.umeng;

import android.app.Activity;
import android.content.Context;

import com.umeng.socialize.Config;
import com.umeng.socialize.PlatformConfig;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class UMengShareOperator {

    private List<SHARE_MEDIA> shareMediasTemps;

    private static UMengShareOperator uMengShareOperator;

    private UMShareAPI umShareAPI;

    private UMengShareOperator(){}

    static UMengShareOperator getInstance(){
        if (uMengShareOperator == null) {
            uMengShareOperator = new UMengShareOperator();
        }
        return uMengShareOperator;
    }

    UMengShareOperator init(Context context, boolean debugMode) {
        Config.DEBUG = debugMode;
        umShareAPI = UMShareAPI.get(context);
        // Calling init again resets the recorded platforms, so platforms set before that repeat
        // init are forgotten.
        shareMediasTemps = new ArrayList<>();
        return this;
    }

    public UMengShareOperator setQQZone(String appId, String appKey) {
        if (umShareAPI != null) {
            PlatformConfig.setQQZone(appId, appKey);
            shareMediasTemps.add(SHARE_MEDIA.QQ);
        }
        return this;
    }

    /**
     * Returns null only before init; otherwise it returns an array, which is empty when nothing is
     * recorded or installed. Example: with QQ and WEIXIN recorded and only WeChat installed, the
     * result is WEIXIN, WEIXIN_CIRCLE.
     */
    private SHARE_MEDIA[] checkAndGetShareMedias(Activity activity) {
        if (umShareAPI == null) {
            return null;
        }
        List<SHARE_MEDIA> shareMediaList = new ArrayList<>();
        if (shareMediasTemps != null && !shareMediasTemps.isEmpty()) {
            for (SHARE_MEDIA shareMediaTemp : shareMediasTemps){
                // A platform recorded twice is checked and expanded twice, so its entries appear
                // twice.
                if (umShareAPI.isInstall(activity, shareMediaTemp)) {
                    shareMediaList.addAll(getShareMediasByEnumValue(shareMediaTemp));
                }
            }
        }
        return shareMediaList.toArray(new SHARE_MEDIA[shareMediaList.size()]);
    }

    /**
     * Maps one recorded platform to its display entries: QQ gives three, WEIXIN gives two and SINA
     * gives one.
     */
    private List<SHARE_MEDIA> getShareMediasByEnumValue(SHARE_MEDIA shareMedia){
        SHARE_MEDIA[] shareMediaArray = null;
        switch (shareMedia){
            case QQ:
                shareMediaArray = new SHARE_MEDIA[]{SHARE_MEDIA.TENCENT, SHARE_MEDIA.QQ, SHARE_MEDIA.QZONE};
                break;
            case WEIXIN:
                shareMediaArray = new SHARE_MEDIA[]{SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE};
                break;
            case SINA:
                shareMediaArray = new SHARE_MEDIA[]{SHARE_MEDIA.SINA};
                break;
        }
        return Arrays.asList(shareMediaArray);
    }

    public UMengShareOperator setSinaWeibo(String appKey, String appSecret, String redirectUrl) {
        if (umShareAPI != null) {
            PlatformConfig.setSinaWeibo(appKey, appSecret, redirectUrl);
            shareMediasTemps.add(SHARE_MEDIA.SINA);
        }
        return this;
    }

    public UMengShareOperator setWeixin(String appId, String appSecret) {
        if (umShareAPI != null) {
            PlatformConfig.setWeixin(appId, appSecret);
            shareMediasTemps.add(SHARE_MEDIA.WEIXIN);
        }
        return this;
    }

    /**
     * Builds a web link with a title, a description and a thumbnail from a drawable resource id,
     * then opens the panel limited to configured platforms that are installed. Returns silently if
     * init has not run.
     */
    public void share(Activity activity,
                      int thumbResourceId,
                      String webPageUrl,
                      String shareTitle,
                      String shareDescription,
                      final UMShareListener shareListener) {
        if (umShareAPI == null) {
            return;
        }
        UMWeb web = new UMWeb(webPageUrl);
        web.setTitle(shareTitle);
        web.setThumb(new UMImage(activity, thumbResourceId));
        web.setDescription(shareDescription);
        new ShareAction(activity).withMedia(web)
                .setDisplayList(checkAndGetShareMedias(activity))
                .setCallback(shareListener)
                .open();
    }

}
