/*
 * Gives fragments a single onVisible/onInvisible pair fired from three sources: the first view
 * creation, show/hide through onHiddenChanged, and setUserVisibleHint. The viewCreated flag gates
 * the last two, so neither callback fires before initViews has run. Subclasses supply only a
 * layout id and initViews, and the host must implement ActionContext, which also supplies
 * getContext.
 */
package app.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import lib.base.ActionContext;

public abstract class LazyFragment extends Fragment {
    private boolean initialized;
    private boolean viewCreated;
    private ActionContext activity;
    private boolean userVisible;

    protected abstract int getLayoutId();

    protected void onInvisible() {
    }

    protected abstract void initViews(View view, Bundle savedInstanceState);

    public ActionContext getBaseActivity() {
        return this.activity;
    }

    public void loadIfReady() {
        if (this.viewCreated) {
            onVisible();
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context != null) {
            // The cast throws ClassCastException if the host is not an ActionContext.
            this.activity = (ActionContext) context;
        }
    }

    @Override
    public Context getContext() {
        // Uses the host stored in onAttach, so it may only be called after attach.
        return this.activity.getActivityContext();
    }

    protected void onVisible() {
    }

    @Override
    @Nullable
    public final View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(getLayoutId(), null);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden && this.viewCreated) {
            onVisible();
        } else if (this.viewCreated) {
            onInvisible();
        }
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initViews(view, savedInstanceState);
        // viewCreated is never cleared, so if the view is created again, initViews runs but
        // onVisible is not fired from here.
        if (!this.viewCreated) {
            this.viewCreated = true;
            onVisible();
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser && this.viewCreated) {
            onVisible();
        } else if (this.viewCreated) {
            onInvisible();
        }
    }
}
