/*
 * Opens the web page behind a tapped banner. The tap position indexes the fragment's bannerList,
 * which BannerRequestCallback fills, and an entry with a non-empty jump URL is sent to the event
 * web activity with a fixed title and a title bar.
 */
package com.obrinor.jscizizen.new_ui.main.common;

import android.content.Intent;
import android.text.TextUtils;

import com.obrinor.jscizizen.net.business.basic.banner.QueryBannerResult;
import com.obrinor.jscizizen.new_ui.web.JustGoEventWebActivity;
import com.obrinor.justgo.lib.view.BannerLayout;

import wallet.nfc.Logger;

class BannerClickListener implements BannerLayout.OnBannerItemClickListener {
    final HomeFragment fragment;
    BannerClickListener(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onBannerClick(int pos) {

        // The null and size checks drop taps whose position has no entry, such as the single blank
        // placeholder shown when no banners came back.
        if (fragment.bannerList != null && fragment.bannerList.size() > pos) {
            String url = fragment.bannerList.get(pos).getBannerJumpURL();
            if (!TextUtils.isEmpty(url)) {
                Intent intent = new Intent(fragment.getContext(), JustGoEventWebActivity.class);
                intent.putExtra("title", "公告详情");
                intent.putExtra("showTitle", true);
                intent.putExtra("override_back", true);
                Logger.error("banner url:", url);
                intent.putExtra("url", url);
                fragment.startActivitySafely(intent);
            }
        }
    }
}
