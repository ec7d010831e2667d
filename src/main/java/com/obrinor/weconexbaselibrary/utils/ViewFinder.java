/*
 * Finds child views by id through a per-root cache: a SparseArray stored in the root view's tag
 * maps each id to the view found earlier.
 */
package com.obrinor.weconexbaselibrary.utils;

import android.util.SparseArray;
import android.view.View;

/**
 * 一个用以找到视图的 Android 的实用工具类编制方法来自动创建一个稀疏数组视图缓存
 */
public class ViewFinder {

	/**
	 *找到视图ID参考缓存
	 * 
	 * @param view
	 *            根元素
	 * @param viewID
	 *            属性ID
	 */
	public static <T extends View> T findView(final View view, final int viewID) {

		// The root's tag must be unset or already hold this cache; any other tag object makes this
		// cast throw.
		SparseArray<View> childViews = (SparseArray<View>) view.getTag();
		if (null == childViews) {
			childViews = new SparseArray<View>();
			view.setTag(childViews);
		}
		View childView = childViews.get(viewID);
		if (null == childView) {
			childView = view.findViewById(viewID);
			childViews.put(viewID, childView);
		}
		return (T) childView;
	}
}
