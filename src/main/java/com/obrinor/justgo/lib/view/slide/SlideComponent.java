package com.obrinor.justgo.lib.view.slide;

import android.content.Context;
import android.view.View;

/**
 * 定义SwipeRefreshLayout中各种交互下拉刷新视图状态
 */
public interface SlideComponent {

    /**
     * 自定义头部视图显示
     */
    View createHeaderView(Context context, ViewInflater viewInflater);

    /**
     * 被拉动到{@link #onHeaderReleaseReady(View)} 的状态松开手时进入刷新
     */
    void onHeaderRefreshing(View v);

    /**
     * 刷新完成后、开始回弹之前调用
     */
    void onHeaderHold(View v);

    /**
     * 当前滑动下拉但没有高于释放高度时
     */
    void onHeaderPulling(View v, int percent);

    /**
     * 到达松手就刷新的状态，如下拉刷新的状态变为松开手就刷新
     */
    void onHeaderReleaseReady(View v);

    /**
     * 刷新完成，成功或者失败都会回调该方法
     */
    void onHeaderComplete(boolean succeed, View v);

    //*************************************************************加载更多属性刷新*/

    View createFooterView(Context context, ViewInflater viewInflater);

    /**
     * 与onHeaderHold 同理
     */
    void onFooterHold(View v);

    /**
     * 超过发送加载状态时，释放手时会进行加载了
     */
    void onFooterLoading(View v);

    /**
     * 回弹到初始位置后，重置到最初状态
     */
    void onSlideReset(View header, View footer);

    /**
     * 当前滑动上拉但没有高于释放高度，给出相应的提示
     */
    void onFooterPulling(View v, int percent);

    /**
     * 释放手就加载状态
     */
    void onFooterReleaseReady(View v);

    /**
     * 加载完成
     */
    void onFooterComplete(boolean succeed, View v);
}
