/*
 * Keeps a static list of BaseActivity instances in push order, so callers can find or finish them
 * by class or position and can finish all of them before ending the process. push creates the list
 * on first use. finishTop, finishAllExcept, finishAllOf, findByClass, finishAll and removeActivity
 * read the list without a null check, so push must have run first. getTop alone returns null when
 * the list is absent or empty. Each finish helper both calls finish() and takes the entry out of
 * the list.
 */
package com.obrinor.jscizizen.activity;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;

import com.obrinor.justgo.lib.base.BaseActivity;

import java.util.Stack;

/**
 * activity 管理堆栈
 */
public class ActivityStack {

    /**
     * The last element is treated as the top; the field is static, so every caller shares the same
     * list.
     */
    private static Stack<BaseActivity> activities;

    private ActivityStack() {
    }

    private static ActivityStack instance;

    /**
     * Creates the single instance on the first call and returns the same one after that.
     */
    public static ActivityStack getInstance() {
        if (instance == null) {
            instance = new ActivityStack();
        }
        return instance;
    }

    public void push(BaseActivity activity) {
        if (activities == null) {
            activities = new Stack<BaseActivity>();
        }
        activities.add(activity);
    }

    public void finishTop() {
        removeActivity(activities.lastElement());
    }

    public void finishAllExcept(Class<?> activityClass) {
        // Matches are collected first and removed after the loop, because removing from the Stack
        // while iterating it would throw ConcurrentModificationException.
        Stack<BaseActivity> removes = new Stack<BaseActivity>();
        for (BaseActivity a : activities) {
            // Exact class equality: only instances of exactly activityClass survive, so an
            // instance of a subclass of activityClass is finished too.
            if (!a.getClass().equals(activityClass)) {
                a.finish();
                removes.add(a);
            }
        }
        activities.removeAll(removes);
    }

    /**
     * 结束指定类名的Activity
     */
    public void finishAllOf(Class<?> activityClass) {
        Stack<BaseActivity> removes = new Stack<BaseActivity>();
        for (BaseActivity a : activities) {
            // Exact class match, so instances of subclasses of activityClass are left running.
            if (a.getClass().equals(activityClass)) {
                a.finish();
                removes.add(a);
            }
        }
        activities.removeAll(removes);
    }

    public BaseActivity getTop() {
        if (activities == null || activities.isEmpty())
            return null;
        return activities.lastElement();
    }

    public BaseActivity findByClass(Class<?> activityClass) {
        // When several instances of the class are in the list, the earliest pushed one is
        // returned.
        for (BaseActivity a : activities)
            if (a.getClass().equals(activityClass))
                return a;
        return null;
    }

    /**
     * 结束所有Activity
     */
    public void finishAll() {
        // The size is read once before the loop and the list is cleared in one step afterwards;
        // null entries are skipped and are not finished.
        for (int i = 0, size = activities.size(); i < size; i++) {
            if (null != activities.get(i)) {
                activities.get(i).finish();
            }
        }
        activities.clear();
    }

    /**
     * Accepts any Activity; if it is not in the list, remove changes nothing and the activity is
     * still finished.
     */
    public void removeActivity(Activity activity) {
        if (activity != null) {
            activities.remove(activity);
            activity.finish();
        }
    }

    /**
     * 退出应用程序
     */
    public void exitApp(Context context) {
        try {
            this.finishAll();
            // 从系统回收application进程
            ActivityManager activityMgr = (ActivityManager) context
                    .getSystemService(Context.ACTIVITY_SERVICE);
            // Both the normal path and the exception path end in System.exit(0), so this method
            // does not return.
            activityMgr.killBackgroundProcesses(context.getPackageName());
            System.exit(0);
        } catch (Exception e) {
            System.exit(0);
        }
    }
}
