/*
 * Supplies the default header and footer views for the pull layout and drives their arrows, texts
 * and loading icon as the layout reports pulling, release-ready, refreshing or loading,
 * completion, hold and reset. Arrow flips use two RotateAnimation objects shared by the header and
 * the footer. Each flip attaches one of the four listener classes, which swap arrow visibility
 * when the rotation ends. A single AnimationDrawable serves as the loading icon on both sides.
 * createHeaderView and createFooterView must run before any other callback, because they assign
 * every view the callbacks touch.
 */
package com.obrinor.justgo.lib.view.slide;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.view.View;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import com.obrinor.jscizizen.R;

/**
 * {@link SlideComponent}默认实现，控制下拉刷新的状态以及个状态的显示和动画显示
 * 非下拉刷新时，默认为一个向下箭头。
 * 松开就刷新时为一个向上箭头，且有从向下到向上的动画显示
 * 刷新中显示逐帧的加载动画
 */
public class DefaultSlideComponent implements SlideComponent {

    //头部部分，默认提示和显示交由该对象实现
    private TextView headerText;
    //头部往下拖拽的图片
    ImageView headerArrowDown;
    //头部往上拖拽释放的图片
    ImageView headerArrowUp;
    //头部刷新中的图标
    private ImageView headerLoading;
    //头部箭头是否是向上的
    private boolean headerArrowFlipped;
    //松手时箭头翻转的动画
    private RotateAnimation flipUpAnimation = new RotateAnimation(0, 180,
            RotateAnimation.RELATIVE_TO_SELF, 0.5f, RotateAnimation.RELATIVE_TO_SELF, 0.5f);
    //箭头从向上到向下的动画
    private RotateAnimation flipDownAnimation;
    //刷新中的动画
    AnimationDrawable loadingAnimation;
    //尾部部分，默认提示和显示
    private TextView footerText;
    //底部向上箭头的图片
    ImageView footerArrowUp;
    //底部向下箭头的图片
    ImageView footerArrowDown;
    //底部刷新中的图标
    private ImageView footerLoading;

    //底部箭头是否是朝上的
    private boolean footerArrowFlipped;

    //是否处于刷新完成等待被恢复状态
    private boolean headerPendingRelease;
    /**
     * onFooterHold sets this flag and onSlideReset reads and clears it to know it must restore the
     * footer arrows. The header flag works the same way and is checked first.
     */
    private boolean footerPendingRelease;


    /**
     * 初始化箭头动画
     */
    public DefaultSlideComponent() {
        //初始化动画
        flipUpAnimation.setDuration(200);
        // fillAfter keeps the arrow at its rotated angle after the 200 ms turn, until an end
        // listener or onSlideReset calls clearAnimation.
        flipUpAnimation.setFillAfter(true);

        // The header and the footer share each flip animation, so every setAnimationListener call
        // replaces the listener the other side set last.
        flipDownAnimation = new RotateAnimation(0, -180,
                RotateAnimation.RELATIVE_TO_SELF, 0.5f, RotateAnimation.RELATIVE_TO_SELF, 0.5f);
        flipDownAnimation.setDuration(200);
        flipDownAnimation.setFillAfter(true);
    }

    @Override
    public void onHeaderReleaseReady(View v) {
        headerText.setText("松开手刷新");
        //箭头起始显示向下，此时需要切换到向上并显示松手就刷新
        headerArrowDown.startAnimation(flipUpAnimation);
        // The listener is attached just after the start and fires when the flip ends. There,
        // HeaderReleaseListener hides the turned down arrow and shows the up arrow.
        flipUpAnimation.setAnimationListener(new HeaderReleaseListener(this));
        // Clearing the flag re-arms onHeaderPulling, so dragging back below the threshold flips
        // the arrow down exactly once.
        headerArrowFlipped = false;
    }

    //加载刷新图片
    private void loadFrames(Context context) {
        // Both view factories call this method; the frames are built only on the first call, and
        // the same drawable then serves both loading icons.
        if (loadingAnimation != null) {
            return;
        }
        // Twelve frames of 100 ms each give a 1.2 second cycle.
        loadingAnimation = new AnimationDrawable();
        loadingAnimation.addFrame(context.getResources().getDrawable(R.mipmap.loading_01), 100);
        loadingAnimation.addFrame(context.getResources().getDrawable(R.mipmap.loading_02), 100);
        loadingAnimation.addFrame(context.getResources().getDrawable(R.mipmap.loading_03), 100);
        loadingAnimation.addFrame(context.getResources().getDrawable(R.mipmap.loading_04), 100);
        loadingAnimation.addFrame(context.getResources().getDrawable(R.mipmap.loading_05), 100);
        loadingAnimation.addFrame(context.getResources().getDrawable(R.mipmap.loading_06), 100);
        loadingAnimation.addFrame(context.getResources().getDrawable(R.mipmap.loading_07), 100);
        loadingAnimation.addFrame(context.getResources().getDrawable(R.mipmap.loading_08), 100);
        loadingAnimation.addFrame(context.getResources().getDrawable(R.mipmap.loading_09), 100);
        loadingAnimation.addFrame(context.getResources().getDrawable(R.mipmap.loading_10), 100);
        loadingAnimation.addFrame(context.getResources().getDrawable(R.mipmap.loading_11), 100);
        loadingAnimation.addFrame(context.getResources().getDrawable(R.mipmap.loading_12), 100);
    }

    @Override
    public View createHeaderView(Context context, ViewInflater callback) {
        // Inflated through the layout's ViewInflater; the views found here are used by every
        // header callback, so this must run before them.
        View result = callback.inflateChild(R.layout.view_header);
        //头部文字提示
        headerText = (TextView) result.findViewById(R.id.tv_header);
        //箭头显示
        headerArrowDown = (ImageView) result.findViewById(R.id.iv_header_down);
        headerArrowUp = (ImageView) result.findViewById(R.id.iv_header_up);
        headerLoading = (ImageView) result.findViewById(R.id.iv_header_loading);
        loadFrames(context);
        return result;
    }

    @Override
    public void onFooterReleaseReady(View v) {
        footerText.setText("松开手加载");
        //箭头起始显示向上，显示松手就加载
        footerArrowUp.startAnimation(flipUpAnimation);
        flipUpAnimation.setAnimationListener(new FooterReleaseListener(this));
        // Same re-arming as on the header side, this time for onFooterPulling.
        footerArrowFlipped = false;
    }

    @Override
    public void onHeaderRefreshing(View v) {
        //刷新到最大高度，显示刷新图标
        headerText.setText("正在刷新");
        // 取消之前的动画
        flipUpAnimation.cancel();
        // Both arrows give way to the loading icon. HeaderReleaseListener sees the running
        // drawable and does not bring the up arrow back.
        headerArrowDown.setVisibility(View.GONE);
        headerArrowUp.setVisibility(View.GONE);
        headerLoading.setVisibility(View.VISIBLE);
        // 设置刷新动画
        headerLoading.setImageDrawable(loadingAnimation);
        loadingAnimation.start();
    }

    @Override
    public void onHeaderHold(View v) {
        // This method only records the state; onSlideReset, which runs when the bounce back
        // reaches zero, uses it to restore the header arrows.
        headerPendingRelease = true;
    }

    @Override
    public void onHeaderPulling(View v, int percent) {
        headerText.setText("继续下拉可刷新");
        /**
         * 将箭头从向上切换为向下
         */
        if (headerArrowFlipped || headerArrowDown.getVisibility() != View.GONE) {
            return;
        }
        // Example: after release-ready the down arrow is GONE and the flag is false. The first
        // pull below the threshold sets the flag and turns the up arrow back. Later pulls return
        // early until onHeaderReleaseReady clears the flag again.
        headerArrowFlipped = true;
        headerArrowUp.startAnimation(flipDownAnimation);
        // When this rotation ends, HeaderArrowResetListener shows the down arrow and hides the up
        // arrow.
        flipDownAnimation.setAnimationListener(new HeaderArrowResetListener(this));
    }

    @Override
    public void onHeaderComplete(boolean succeed, View v) {
        //刷新完成显示效果
        headerText.setText(succeed ? "刷新成功" : "刷新失败");
        // The loop stops and a result icon replaces the drawable on this image view;
        // onHeaderRefreshing puts the animation back at the next refresh.
        loadingAnimation.stop();
        headerLoading
                .setImageResource(succeed ? R.mipmap.refresh_success : R.mipmap.refresh_fail);
    }

    @Override
    public View createFooterView(Context context, ViewInflater callback) {
        // Same contract as createHeaderView: the footer callbacks depend on the views assigned
        // here.
        View result = callback.inflateChild(R.layout.view_footer);
        //底部文字提示
        footerText = (TextView) result.findViewById(R.id.tv_footer);
        footerArrowDown = (ImageView) result.findViewById(R.id.iv_footer_down);
        footerArrowUp = (ImageView) result.findViewById(R.id.iv_footer_up);
        footerLoading = (ImageView) result.findViewById(R.id.iv_footer_loading);
        loadFrames(context);
        return result;
    }

    @Override
    public void onFooterLoading(View v) {
        footerText.setText("正在加载");
        // 取消之前的动画
        flipUpAnimation.cancel();
        // Mirrors onHeaderRefreshing; FooterReleaseListener checks the running drawable before it
        // shows the down arrow.
        footerArrowUp.setVisibility(View.GONE);
        footerArrowDown.setVisibility(View.GONE);
        footerLoading.setVisibility(View.VISIBLE);
        // 设置加载动画
        footerLoading.setImageDrawable(loadingAnimation);
        loadingAnimation.start();

    }

    @Override
    public void onSlideReset(View header, View footer) {
        /**
         * 加载和刷新完成后将重新显示箭头，即将箭头还原为初始状态
         */
        if (headerPendingRelease) {
            // When both flags are set, only the header is restored on this call. Each branch shows
            // the starting arrow, hides the others and clears any fill-after rotation left on
            // them.
            headerArrowDown.setVisibility(View.VISIBLE);
            headerLoading.setVisibility(View.GONE);
            headerArrowUp.setVisibility(View.GONE);
            headerArrowDown.clearAnimation();
            headerArrowUp.clearAnimation();
            headerPendingRelease = false;
        } else if (footerPendingRelease) {
            footerArrowUp.setVisibility(View.VISIBLE);
            footerLoading.setVisibility(View.GONE);
            footerArrowDown.setVisibility(View.GONE);
            footerArrowUp.clearAnimation();
            footerArrowDown.clearAnimation();
            footerPendingRelease = false;
        }

        // Stops the shared loading drawable if the reset arrives while it is still looping.
        if (loadingAnimation.isRunning()) {
            loadingAnimation.stop();
        }
    }

    @Override
    public void onFooterPulling(View v, int percent) {
        //未到达阈值，显示箭头上拉
        footerText.setText("继续上拉可加载");
        /**
         * 同头部方向箭头切换的逻辑相同
         */
        if (footerArrowFlipped || footerArrowUp.getVisibility() != View.GONE) {
            return;
        }
        // Same flip-back logic as the header: it runs once after release-ready, and
        // FooterArrowResetListener completes it.
        footerArrowFlipped = true;
        footerArrowDown.startAnimation(flipDownAnimation);
        flipDownAnimation.setAnimationListener(new FooterArrowResetListener(this));
    }

    @Override
    public void onFooterComplete(boolean succeed, View v) {
        //刷新完成显示效果
        footerText.setText(succeed ? "加载成功" : "加载失败");
        // Mirrors onHeaderComplete; the footer icon gets its drawable back in onFooterLoading.
        loadingAnimation.stop();
        footerLoading
                .setImageResource(succeed ? R.mipmap.refresh_success : R.mipmap.refresh_fail);
    }

    @Override
    public void onFooterHold(View v) {
        // Only sets the flag that onSlideReset reads and clears.
        footerPendingRelease = true;
    }

}
