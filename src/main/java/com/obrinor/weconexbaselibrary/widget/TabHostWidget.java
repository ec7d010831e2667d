/*
 * Builds a row of icon-and-text RadioButtons as tabs. addTab only records a TabItem with a fresh
 * id, keyed by insertion index. addTabViews, or selectTab when no children exist yet, turns each
 * TabItem into a button with the current styling and checks one. init installs TabCheckListener,
 * which maps the checked button's id back to an index for OnTabCheckChangeListener. setCurrentTab
 * relies on child order matching tab order.
 */
package com.obrinor.weconexbaselibrary.widget;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import java.util.concurrent.atomic.AtomicInteger;

/**
 * tab容器，基于RadioGroup，通过addTab添加标签后调用addTabViews生成子视图
 */
public class TabHostWidget extends RadioGroup {
    public TabHostWidget(Context context) {
        super(context);
        init(context);
    }
    public TabHostWidget(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }
    private Context context;


    public interface OnTabCheckChangeListener{
        void onTabChecked(int pos);
    }
    //生成不重复的子视图id，超过0xFFFFFF后从1重新开始
    private static AtomicInteger ID_GENERATOR = new AtomicInteger(0x1);
    /**
     * Returns the current counter value and advances it; the compareAndSet loop retries whenever
     * another caller changed the counter in between. Example: at 0xFFFFFF it returns 0xFFFFFF and
     * stores 1, so ids from the shared static counter stay within 1..0xFFFFFF.
     */
    private int getGenerateViewId(){
        int viewId = ID_GENERATOR.get();
        int newValue = viewId + 1;
        if(newValue > 0xFFFFFF){
            newValue = 0x1;
        }
        while (!ID_GENERATOR.compareAndSet(viewId,newValue)){
            viewId = ID_GENERATOR.get();
            newValue = viewId + 1;
            if(newValue > 0xFFFFFF){
                newValue = 0x1;
            }
        }
        return viewId;
    }
    /**
     * Keys run 0..n-1 in addTab order, so get(i) is the i-th tab and matches child i.
     */
    SparseArray<TabItem> tabs;
    OnTabCheckChangeListener onTabCheckChangeListener;
    private ColorStateList textColorStateList;
    private int childPadding=6;//TopTabWidget子视图的padding
    private int childDrawablePadding=1;//TopTabWidget图标到文字的间距
    private int childTextSize=12;//TopTabWidget文字大小


    /*************暴露接口***********************START**/
    /**
     * 设置子视图padding
     * @param padding
     */
    public void setChildPadding(int padding)
    {
        // Padding is in pixels. Like text size and drawable padding, it is read only in
        // createTabButton, so set it before addTabViews.
        this.childPadding=padding;

    }
    public void setChildDrawablePadding(int padding)
    {
        this.childDrawablePadding=padding;
    }
    public void setChildTextSize(int textSize)
    {
        this.childTextSize=textSize;
    }
    public void setCurrentTab(int pos){
        // pos must be below the tab count, and the buttons must already exist. Checking a button
        // fires TabCheckListener, but checking the button that is already checked changes nothing
        // and reports nothing.
        if(pos >=tabs.size() ){
            throw new IndexOutOfBoundsException(TabHostWidget.class.getSimpleName()+"-->角标"+pos+"越界，当前最大角标值为"+(tabs.size()-1));
        }
        RadioButton child = (RadioButton) getChildAt(pos);
        child.setChecked(true);
    }
    /**
     * 设置tab选中监听器
     * @param tabCheckChangeListener
     */
    public void setOnTabCheckChangeListener(OnTabCheckChangeListener tabCheckChangeListener){
        this.onTabCheckChangeListener = tabCheckChangeListener;
    }

    /**
     * 设置可选视图高度，单位dp
     * @param height
     */
    public void setTabHostWidgetHeight(int height){
        // Needs existing layout params. The height is given in dp; for example, 50 dp at density 2
        // gives 100 px.
        getLayoutParams().height=dpToPx(height);
        requestLayout();
    }

    /**
     * 给当前视图设置可选文字颜色列表
     * @param colorListId
     */
    public void setTabTextColorStateList(int colorListId){
        ColorStateList textC = getResources().getColorStateList(colorListId);
        this.textColorStateList = textC;
    }
    /*************暴露接口***********************END**/
    private void init(Context context){
        this.context=context;
        //默认设置样式
        int[][] states = new int[][]{new int[]{android.R.attr.state_pressed},new int[]{android.R.attr.state_checked},new int[]{}};
        int[] colors = new int[]{Color.BLUE,Color.BLUE,Color.GRAY};
        ColorStateList textC = new ColorStateList(states,colors);
        this.textColorStateList = textC;
        //tabList
        tabs = new SparseArray<TabItem>();
        //默认监听器
        setupListener();
    }

    public void setTabTextColorStateList(ColorStateList tabTextColorStateList) {
        this.textColorStateList = tabTextColorStateList;
    }

    private void setupListener(){
        TabCheckListener tabCheckListener = new TabCheckListener(this);
        setOnCheckedChangeListener(tabCheckListener);
    }

    /**
     * 添加一个标签
     * @param s 标签文字
     * @param drawableId 标签图标资源id
     */
    public void addTab(String s,int drawableId){
        tabs.append(tabs.size(),new TabItem(getGenerateViewId(),s,drawableId));
    }

    /**
     * 将基础视图增加到容器中
     * @param checkedDef
     * @param pos
     * @param height
     */
    public void addTabViews(int checkedDef,int pos,int height){
        // checkedDef must index an existing tab. pos and height give one tab its own dp height
        // aligned to the bottom; a height of 0 gives every tab the shared params.
        if (tabs.size()<=checkedDef){
            throw new RuntimeException("初始角标def超过Tab个数，角标越界");
        }
        // Width 0 with weight 1 splits the group's width equally when its orientation is
        // horizontal.
        RadioGroup.LayoutParams param = new RadioGroup.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1);
        for (int i=0;i<tabs.size();i++){
            TabItem tab = tabs.get(i);
            //指定位置使用指定高度并靠底部对齐
            if(i==pos&&height!=0) {
                RadioGroup.LayoutParams posParam = new RadioGroup.LayoutParams(0, dpToPx(height), 1);
                posParam.gravity = Gravity.BOTTOM;
                addView(createTabButton(tab), posParam);
            }else {
                addView(createTabButton(tab), param);
            }
        }
        RadioButton child =(RadioButton) getChildAt(checkedDef);
        // Checking the default tab fires TabCheckListener, so a listener set beforehand learns the
        // initial tab.
        child.setChecked(true);
    }
    public void selectTab(int pos){
        if (getChildCount() == 0) {
            // With no buttons yet, this builds them with pos as the checked tab and no
            // special-height tab.
            addTabViews(pos,0,0);
        } else {
            setCurrentTab(pos);
        }
    }

    /**
     * dp转px
     * @param i
     * @return
     */
    private int dpToPx(float i) {
        float density = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before truncating rounds to the nearest pixel: 11 dp at density 1.5 is 16.5,
        // which becomes 17.
        return (int) (i * density + 0.5f);
    }
    /**
     * 创建子视图
     * @param tabItem
     * @return
     */
    private RadioButton createTabButton(TabItem tabItem){
        RadioButton childButton = new RadioButton(context);
        int defPadding = this.childPadding;
        // Titles of three or more characters get 82 px of horizontal padding, shorter ones 144 px.
        // Top padding is twice childPadding and bottom padding once.
        if (tabItem.title.length()>=3)
        childButton.setPadding(82,defPadding+defPadding, 82,defPadding);
        else
            childButton.setPadding(144,defPadding+defPadding, 144,defPadding);




        childButton.setGravity(Gravity.CENTER);
        childButton.setText(tabItem.title);
        childButton.setTextColor(textColorStateList);
        // setTextSize(float) reads the value in sp.
        childButton.setTextSize(childTextSize);
        childButton.setId(tabItem.id);
        // A transparent button drawable and background hide the radio circle, leaving only the
        // text and the icon.
        childButton.setButtonDrawable(android.R.color.transparent);
        childButton.setBackgroundResource(android.R.color.transparent);


        getResources().getDrawable(tabItem.drawableRes);
        childButton.setCompoundDrawablesWithIntrinsicBounds(tabItem.drawableRes, 0, 0, 0);

        childButton.setCompoundDrawablePadding(this.childDrawablePadding);
        return childButton;
    }


    /**
     * id serves both as the RadioButton's id and as the key that TabCheckListener matches against.
     */
    class TabItem{
        int id;
        int drawableRes;
        String title;
        public TabItem(int id, String title,int drawableRes) {
            this.id = id;
            this.title = title;
            this.drawableRes=drawableRes;
        }
    }
}
