/*
 * Base application that builds each screen's ActionContext; subclasses supply createActionContext,
 * and createDelegate simply returns what it builds.
 */
package app.common.framework.ui.base;

import android.app.Application;
import android.content.Context;

import lib.base.ActionContext;

/**
 * 应用基类：为每个界面创建它的 ActionContext（界面把提示、加载框交给它）。
 */
public abstract class BaseApplication extends Application {

    public abstract ActionContext createActionContext(Context context);

    public ActionContext createDelegate(Context context) {
        return createActionContext(context);
    }
}
