/*
 * Lets callers add fragments to a container, then attach it as a PagerAdapter.
 */
package app.ui.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.view.PagerAdapter;

/**
 * @Description Fragment容器，包含添加 成为适配器方法
 */
public interface FragmentHost {

    void addFragment(Fragment fragment);

    PagerAdapter asAdapter();
}
