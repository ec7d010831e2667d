/*
 * Banner view that builds one ImageView page per URL, shows the pages in a ViewPager it creates
 * itself, and draws a row of dots that follows the pager's current page. setViewUrls rebuilds
 * everything from scratch on each call. The pages list feeds the pager adapter and the dots list
 * feeds selectDot. The image loader is only read while pages are built, whereas the click listener
 * is read at click time.
 */
package com.obrinor.justgo.lib.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 轮播图：每个地址一页，底部圆点指示当前页，点击回调页码。
 */
public class BannerLayout extends RelativeLayout {

    public interface OnBannerItemClickListener {
        void onBannerClick(int pos);
    }

    public interface ImageLoader {
        void loadImage(Context context, String url, ImageView imageView);
    }

    /**
     * Read only during setViewUrls, so it must be set before that call or the pages stay blank.
     */
    private ImageLoader imageLoader;
    /**
     * Read when a page is clicked, so setting it after setViewUrls still takes effect.
     */
    private OnBannerItemClickListener onBannerItemClickListener;
    /**
     * Backs the adapter's count and its page views. setViewUrls clears and refills it before
     * attaching the new adapter.
     */
    private final List<ImageView> pages = new ArrayList<>();
    private final List<View> dots = new ArrayList<>();

    public BannerLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setImageLoader(ImageLoader imageLoader) {
        this.imageLoader = imageLoader;
    }

    public void setOnBannerItemClickListener(OnBannerItemClickListener listener) {
        this.onBannerItemClickListener = listener;
    }

    /**
     * 按地址重建页面和指示点；空地址显示空白页。
     */
    public void setViewUrls(List<String> urls) {
        // Drops the old pager, indicator, pages and dots, so a second call replaces the banner
        // instead of stacking views.
        removeAllViews();
        pages.clear();
        dots.clear();
        for (int i = 0; i < urls.size(); i++) {
            ImageView imageView = new ImageView(getContext());
            imageView.setScaleType(ImageView.ScaleType.FIT_XY);
            // Copied into a final local so each click listener reports its own index; for example,
            // the third page reports 2.
            final int position = i;
            imageView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onBannerItemClickListener != null) {
                        onBannerItemClickListener.onBannerClick(position);
                    }
                }
            });
            // A null or empty URL, or a missing loader, skips loading. The page stays blank but is
            // still counted and clickable.
            if (imageLoader != null && !TextUtils.isEmpty(urls.get(i))) {
                imageLoader.loadImage(getContext(), urls.get(i), imageView);
            }
            pages.add(imageView);
        }
        ViewPager pager = new ViewPager(getContext());
        pager.setId(View.generateViewId());
        pager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return pages.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                // instantiateItem returns each page as its own key, so comparing by identity is
                // enough.
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                // Each position always maps to the same ImageView, which the adapter adds and
                // removes as it enters and leaves the pager's range.
                container.addView(pages.get(position));
                return pages.get(position);
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });
        addView(pager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        // With zero or one page, no indicator is built and no page-change listener is added.
        if (pages.size() < 2) {
            return;
        }
        LinearLayout indicator = new LinearLayout(getContext());
        indicator.setGravity(Gravity.CENTER);
        // The dot size is 6dp in pixels, for example 18px at density 3.0. Side margins are half
        // that, so neighbouring dots sit one dot-width apart, with a full dot-width above and
        // below.
        int size = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 6, getResources().getDisplayMetrics());
        for (int i = 0; i < pages.size(); i++) {
            View dot = new View(getContext());
            LinearLayout.LayoutParams dotParams = new LinearLayout.LayoutParams(size, size);
            dotParams.setMargins(size / 2, size, size / 2, size);
            indicator.addView(dot, dotParams);
            dots.add(dot);
        }
        LayoutParams indicatorParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        indicatorParams.addRule(ALIGN_PARENT_BOTTOM);
        addView(indicator, indicatorParams);
        // Page 0 is highlighted to match the pager's starting page.
        selectDot(0);
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                selectDot(position);
            }
        });
    }

    private void selectDot(int position) {
        for (int i = 0; i < dots.size(); i++) {
            // Each dot gets a fresh oval, white at the selected position and gray elsewhere; a
            // position out of range leaves every dot gray.
            GradientDrawable circle = new GradientDrawable();
            circle.setShape(GradientDrawable.OVAL);
            circle.setColor(i == position ? Color.WHITE : Color.GRAY);
            dots.get(i).setBackground(circle);
        }
    }
}
