/*
 * Lays RadioItems out as radio buttons in a grid of columnNum columns, with childMargin on every
 * side of each cell. setItems builds one button per item through the handler factory, storing the
 * item as its tag and its id as the view id, and GridCheckedChangeListener reads that tag back to
 * report checks. onMeasure fixes every child's width from the available width before measuring.
 * onLayout then places the children row by row through layoutButton, and the last partial row
 * starts at column 0.
 */
package com.obrinor.justgo.lib.view.grid;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.RadioGroup;

import com.obrinor.jscizizen.R;
import com.obrinor.justgo.lib.view.grid.button.GridRadioButton;
import com.obrinor.justgo.lib.view.grid.util.DensityUtils;
import com.obrinor.justgo.lib.view.grid.model.RadioItem;

import java.util.List;

public class GridRadioGroup extends RadioGroup {

    // 列数目
    private int columnNum;
    // 每个元素的间距，注意已经是px，从xml中dp值获取时已经转了
    private int childMargin;
    /**
     * Package-private so GridCheckedChangeListener can read it; while null, check changes go
     * unreported.
     */
    GridRadioGroup.OnGridRadioCheckListener onGridRadioCheckListener;

    public interface OnGridRadioCheckListener {
		/**
		 * 当用户选择项目时，触发此回调
		 */
		void onItemChecked(RadioItem item);
	}

    private GridRadioGroup.ButtonFactory defaultButtonFactory;
    private GridRadioGroup.ButtonFactory radioButtonHandler;

    @SuppressWarnings("WeakerAccess")
    public interface ButtonFactory {
        GridRadioButton createButton(Context context);
    }

    @SuppressWarnings("WeakerAccess")
    public GridRadioGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
        defaultButtonFactory = new DefaultButtonFactory(this);
        initAttributes(attrs);
    }

    @SuppressWarnings("WeakerAccess")
    public void setRadioButtonHandler(GridRadioGroup.ButtonFactory radioButtonHandler) {
        this.radioButtonHandler = radioButtonHandler;
    }

    public GridRadioGroup.ButtonFactory getRadioButtonHandler() {
        // Falls back to the default factory, so setting a null handler restores plain
        // GridRadioButton creation.
        return radioButtonHandler == null ? defaultButtonFactory : radioButtonHandler;
    }

    private void initAttributes(AttributeSet attrs) {
        // Reads index 1 as the column count, default 4, and index 0 as a dimension already in px,
        // default 12 dp; recycle must come after both reads.
        TypedArray typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.GridRadioGroup);
        columnNum = typedArray.getInteger(1, 4);
        childMargin = (int) typedArray.getDimension(0, DensityUtils.dpToPx(getContext(), 12.0F));
        typedArray.recycle();
        // Installed here, so a later setOnCheckedChangeListener call on this group replaces it and
        // item callbacks stop.
        setOnCheckedChangeListener(new GridCheckedChangeListener(this));
    }

    @SuppressWarnings("WeakerAccess")
    public GridRadioButton getButton(int index) {
        return (GridRadioButton) getChildAt(index);
    }

    private GridRadioButton createButton(RadioItem item) {
        GridRadioButton btn = getRadioButtonHandler().createButton(getContext());
        btn.setTag(item);
        btn.setText(item.text);
        // Item ids become view ids, so with duplicate ids findViewById finds only one of those
        // buttons.
        btn.setId(item.id);
        btn.setChecked(item.checked);
        return btn;
    }

    @SuppressWarnings("WeakerAccess")
    public void setChildMargin(int childMarginDp) {
        // Takes dp, unlike the xml value, which arrives in px; neither this nor setColumnNum
        // requests a layout, so set both before measuring or call requestLayout.
        childMargin = DensityUtils.dpToPx(getContext(), childMarginDp);
    }

    public void setColumnNum(int columnNum) {
        this.columnNum = columnNum;
    }

    @SuppressWarnings("WeakerAccess")
    public void setOnGridRadioCheckListener(GridRadioGroup.OnGridRadioCheckListener onGridRadioCheckListener) {
        this.onGridRadioCheckListener = onGridRadioCheckListener;
    }

    @SuppressWarnings("WeakerAccess")
    public void setItems(List<RadioItem> items) {
        removeAllViews();
        for (RadioItem s : items) {
            GridRadioButton child = createButton(s);
            addView(child);
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // 不规则的View的个数
        int irregularLineViewNum = getChildCount() % columnNum;
        // 规则行数
        int regularLineNum = getChildCount() / columnNum;

        for (int line = 0; line < regularLineNum; line++) {
            int base = columnNum * line;
            for (int i = 0; i < columnNum; i++) {
                GridRadioButton child = (GridRadioButton) getChildAt(base + i);
                layoutButton(child, i, line);
            }
        }

        for (int i = 0; i < irregularLineViewNum; i++) {
            GridRadioButton child = (GridRadioButton) getChildAt(
                    getChildCount() - irregularLineViewNum + i);
            layoutButton(child, i, regularLineNum);
        }
    }


    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);

        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        // 这里的测量有点麻烦，就是我们会为每个Item预留一份Margin
        int childWidth = (widthSize - getPaddingLeft() - getPaddingRight()) / columnNum
                - childMargin * 2;
        for (int i = 0; i < getChildCount(); i++) {
            GridRadioButton child = (GridRadioButton) getChildAt(i);
            // setWidth requests a new layout, so it is only called when the width changes.
            if (child.getMinWidth() != childWidth || child.getMaxWidth() != childWidth) {
                child.setWidth(childWidth);
            }
        }

        measureChildren(widthMeasureSpec, heightMeasureSpec);

        // 根据 宽度和高度模式 来为整个ViewGroup测量大小
        if (getChildCount() == 0) {
            widthSize = 0;
            heightSize = 0;
        } else {
            int regularLineNum = 0;
            if (getChildCount() % columnNum == 0) {
                regularLineNum = getChildCount() / columnNum;
            } else {
                // Rounds the row count up, so 10 children in 4 columns make 3 rows.
                regularLineNum = getChildCount() / columnNum + 1;
            }
            // 不包括Margin的行高
            int realHeight = getChildAt(0).getMeasuredHeight();
            // 不包括Margin的宽度
            int childWidthRegular = getChildAt(0).getMeasuredWidth();
            // 两者都是wrap_content
            if (widthMode != MeasureSpec.EXACTLY
                    && heightMode != MeasureSpec.EXACTLY) {
                // 宽高都是wrap_content时，两者均有Margin问题
                widthSize = childWidthRegular * columnNum + 2 * childMargin * columnNum + getPaddingLeft() + getPaddingRight();
                // Every row takes the first child's height plus a margin above and below: 3 rows
                // of 100 px with a 36 px margin and no padding give 300 + 216 = 516.
                heightSize = realHeight * regularLineNum + 2 * childMargin
                        * regularLineNum + getPaddingTop() + getPaddingBottom();
                // 一个wrapcontent的情况
            } else if (heightMode != MeasureSpec.EXACTLY) {
                heightSize = realHeight * regularLineNum + 2 * childMargin
                        * regularLineNum + getPaddingTop() + getPaddingBottom();
            } else if (widthMode != MeasureSpec.EXACTLY) {
                widthSize = childWidthRegular * columnNum + 2 * childMargin * columnNum + getPaddingLeft() + getPaddingRight();
            }
        }
        // An empty group measures 0 by 0 whatever the specs say; an EXACTLY dimension keeps its
        // spec size.
        setMeasuredDimension(widthSize, heightSize);
    }

    private void layoutButton(GridRadioButton button, int x, int y) {
        // Cell x starts after x button widths and 2x + 1 margins: with a width of 198 and a margin
        // of 36, x = 1 gives a left of 198 + 108 = 306 and a right of 396 + 108 = 504.
        int currentCellLeft = x * button.getMeasuredWidth() + (2 * x + 1) * childMargin + getPaddingLeft();
        int currentCellTop = y * button.getMeasuredHeight() + (2 * y + 1) * childMargin + getPaddingTop();

        int left = currentCellLeft;
        int top = currentCellTop;
        // The right and bottom edges use paddingLeft and paddingTop, the same as left and top.
        int right = (x + 1) * button.getMeasuredWidth() + (2 * x + 1) * childMargin + getPaddingLeft();
        int bottom = (y + 1) * button.getMeasuredHeight() + (2 * y + 1) * childMargin + getPaddingTop();
        button.layout(left, top, right, bottom);
    }
}
