/*
 * Turns a banner query result into the home fragment's banner state: it replaces bannerList,
 * rebuilds bannerUrls from each entry's image URL and hands them to the banner layout. Failures
 * and server errors only show a toast.
 */
package com.obrinor.jscizizen.new_ui.main.common;

import com.obrinor.jscizizen.net.base.callback.ErrorCodeActionRequestCallback;
import com.obrinor.jscizizen.net.business.basic.banner.QueryBannerResult;

class BannerRequestCallback extends ErrorCodeActionRequestCallback<QueryBannerResult> {
    final HomeFragment fragment;
    BannerRequestCallback(
            HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(QueryBannerResult result) {
        // Clearing the URLs and views first keeps banners from an earlier response from showing
        // next to the new ones when refreshData runs again.
        fragment.bannerUrls.clear();
        fragment.bannerLayout.removeAllViews();
        fragment.bannerList = result.getBannerList();
        if (fragment.bannerList != null && fragment.bannerList.size() > 0) {
            for (int i = 0; i < fragment.bannerList.size(); i++) {

                fragment.bannerUrls.add(fragment.bannerList.get(i).getBannerURL());
                fragment.bannerLayout.setImageLoader(new BannerImageLoader(this));

            }
        } else {
            // A null or empty list leaves one blank URL, so setViewUrls below gets a one-element
            // list in this case, alongside a toast.
            fragment.bannerUrls.add("");
            fragment.getBaseActivity().showToast("没有取到轮播图信息喔");
        }

        fragment.bannerLayout.setViewUrls(fragment.bannerUrls);
    }

    @Override
    public void onFailure(String error, Exception e) {
        fragment.getBaseActivity().showToast(error);
    }

    @Override
    public void onServerReturnError(int code, String msg) {
        fragment.getBaseActivity().showToast(msg);
    }
}
