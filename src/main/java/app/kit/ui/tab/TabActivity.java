/*
 * Base for bottom-tab screens. onCreate finds the toolbar, pager and tab bar, and asks for the
 * FragmentHost before initTabs so every addTab has somewhere to put its fragment. It then applies
 * the toolbar hooks and calls initContent. Tabs and fragments stay matched by index, and a checked
 * tab moves the pager to the same position before onTabSelected runs.
 */
package app.kit.ui.tab;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.RadioButton;

import com.obrinor.jscizizen.R;
import com.obrinor.justgo.lib.view.MyToolbar;
import com.obrinor.weconexbaselibrary.widget.ParentViewPager;
import com.obrinor.weconexbaselibrary.widget.TabHostWidget;

import app.ui.adapter.FragmentHost;
import sdk.core.ui.base.BaseCoreActivity;

/**
 * 底部标签页界面：TabHostWidget 选择标签，ParentViewPager 显示对应的 Fragment。
 * 子类在 initTabs 中 addTab，最后调用 selectTab。
 */
public abstract class TabActivity extends BaseCoreActivity implements TabHostWidget.OnTabCheckChangeListener {

    private MyToolbar toolbar;
    private ParentViewPager viewPager;
    private TabHostWidget tabHost;
    private FragmentHost fragmentHost;
    /** 标签图标大小，0 表示图标原始大小 */
    private int tabIconSize;

    protected abstract void initTabs();

    protected abstract FragmentHost createFragmentHost();

    protected abstract void initContent(Bundle savedInstanceState);

    protected void onTabSelected(int position) {
    }

    protected Integer getToolbarColor() {
        return null;
    }

    protected boolean isToolbarEnabled() {
        return true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tab);
        toolbar = (MyToolbar) findViewById(R.id.tab_toolbar);
        viewPager = (ParentViewPager) findViewById(R.id.tab_pager);
        tabHost = (TabHostWidget) findViewById(R.id.tab_host);
        fragmentHost = createFragmentHost();
        initTabs();
        if (getToolbarColor() != null) {
            toolbar.setToolbarBackGround(getToolbarColor());
        }
        toolbar.setVisibility(isToolbarEnabled() ? View.VISIBLE : View.GONE);
        initContent(savedInstanceState);
    }

    protected void addTab(Fragment fragment, String title, int iconRes) {
        // Fragment and tab are appended together, so tab i shows fragment i of the host.
        fragmentHost.addFragment(fragment);
        tabHost.addTab(title, iconRes);
    }

    protected void setTabTextSelector(int colorStateListRes) {
        tabHost.setTabTextColorStateList(colorStateListRes);
    }

    protected void setTabIconSize(int size) {
        // Read only inside selectTab, so it must be set before that call to have any effect.
        this.tabIconSize = size;
    }

    protected void setTabTextSpacing(int spacing) {
        tabHost.setChildDrawablePadding(spacing);
    }

    /**
     * 生成标签按钮并选中 position，只能调用一次。
     */
    protected void selectTab(int position) {
        // The pager gets its adapter here, after initTabs has added the tabs.
        viewPager.setAdapter(fragmentHost.asAdapter());
        // The listener is registered before the first selection so that, if the tab bar reports
        // it, the pager follows to that position.
        tabHost.setOnTabCheckChangeListener(this);
        tabHost.selectTab(position);
        // The tabIconSize > 0 test sits in the loop condition, so a size of 0 skips resizing
        // entirely. Only the left drawable is bounded to a square of that size;
        // setCompoundDrawables keeps those bounds and clears the top, right and bottom drawables.
        for (int i = 0; tabIconSize > 0 && i < tabHost.getChildCount(); i++) {
            RadioButton button = (RadioButton) tabHost.getChildAt(i);
            Drawable[] drawables = button.getCompoundDrawables();
            if (drawables[0] != null) {
                drawables[0].setBounds(0, 0, tabIconSize, tabIconSize);
                button.setCompoundDrawables(drawables[0], null, null, null);
            }
        }
    }

    @Override
    public void onTabChecked(int pos) {
        viewPager.setCurrentItem(pos);
        onTabSelected(pos);
    }

    protected void hideToolbar() {
        toolbar.setVisibility(View.GONE);
    }
}
