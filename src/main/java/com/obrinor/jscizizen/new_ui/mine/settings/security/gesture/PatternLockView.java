/*
 * Builds the 3x3 grid of dot ImageViews and pairs it with a path view that handles touch and draws
 * the lines. Each cell is a third of the usable display width. The same row and column arithmetic
 * gives each child's layout box in onLayout and each PatternCell's hit-test box in createCells, so
 * the two must stay identical. setParentView sizes both views as a square, width by width, and
 * adds them to a parent.
 */
package com.obrinor.jscizizen.new_ui.mine.settings.security.gesture;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;

import com.obrinor.jscizizen.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 手势密码View
 */

public class PatternLockView extends ViewGroup {

    private ImageView cellView;
    //一行有三个点，大小就设置为屏幕宽度÷3
    private int cellSize;
    private int[] displaySize;
    /**
     * Each dot is inset by cellSize/6 on every side. With cellSize 300 the inset is 50, so the dot
     * box is 200 pixels wide.
     */
    private int paddingDivisor = 6;

    private List<PatternCell> cells;

    private Context context;

    private PatternPathView inputView;

    /**
     * The cell size must be set before createCells, and the cells must exist before the path view
     * is built, because that view keeps this same list for hit-testing.
     */
    public PatternLockView(Context context, String tag, PatternInputListener listener) {
        super(context);
        displaySize = getDisplaySize(context);
        cellSize = displaySize[0] / 3;
        cells = new ArrayList<>();
        this.context = context;
        createCells();
        inputView = new PatternPathView(context, cells, listener);
    }

    /**
     * Returns {display width - 100, display height}. Both the grid size and the path view's bitmap
     * use it.
     */
    public static int[] getDisplaySize(Context context) {
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        return new int[]{wm.getDefaultDisplay().getWidth() - 100, wm.getDefaultDisplay().getHeight()};
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        for (int i = 0; i < getChildCount(); i += 1) {
            // Child index i goes to row i/3 and column i%3. Index 5 is row 1, column 2, laid out
            // from x = 2*cellSize + inset to 3*cellSize - inset.
            int x0 = i / 3;
            int y0 = i % 3;
            //点大小除6作为边距，微调点大小
            View childItem = getChildAt(i);
            childItem.layout(
                    y0 * cellSize + (cellSize / paddingDivisor),
                    x0 * cellSize + (cellSize / paddingDivisor),
                    y0 * cellSize + (cellSize - (cellSize / paddingDivisor)),
                    x0 * cellSize + (cellSize - (cellSize / paddingDivisor)));
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        for (int i = 0; i < getChildCount(); i += 1) {
            View childItem = getChildAt(i);
            childItem.measure(widthMeasureSpec, heightMeasureSpec);
        }
    }

    public void setParentView(ViewGroup parent) {
        LayoutParams layoutParams = new LayoutParams(displaySize[0], displaySize[0]);
        this.setLayoutParams(layoutParams);
        inputView.setLayoutParams(layoutParams);
        //放在背景和视图层之间，使成为背景层，后面的添加会覆盖前面
        parent.addView(inputView);
        parent.addView(this);
    }

    /**
     * 创建点
     */
    private void createCells() {
        //创建点
        for (int i = 0; i < 3 * 3; i++) {
            cellView = new ImageView(context);
            cellView.setBackgroundResource(R.drawable.circl_gesture_nomal);
            addView(cellView);
            int x0 = i / 3;
            int y0 = i % 3;
            int leftX = y0 * cellSize + (cellSize / paddingDivisor);
            int topY = x0 * cellSize + (cellSize / paddingDivisor);
            int rightX = y0 * cellSize + (cellSize - (cellSize / paddingDivisor));
            int bottomY = x0 * cellSize + (cellSize - (cellSize / paddingDivisor));
            PatternCell cell = new PatternCell(leftX, rightX, topY, bottomY, cellView, i + 1);
            cells.add(cell);
        }
    }
}
