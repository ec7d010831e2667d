/*
 * Draws the lines of a gesture and turns touches into a pattern string. Lines are drawn into an
 * offscreen bitmap through a private Canvas, and onDraw only copies that bitmap to the screen. On
 * down and move, the finger is hit-tested against the shared cell list; each newly reached dot is
 * selected, linked to the previous one and has its id appended. On up, the string goes to the
 * listener and all gesture state is reset.
 */
package com.obrinor.jscizizen.new_ui.mine.settings.security.gesture;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.util.Pair;
import android.view.MotionEvent;
import android.view.View;

import com.obrinor.jscizizen.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 手势密码路径View
 */

public class PatternPathView extends View {

    //上一个点击到的点
    private PatternCell current;

    private PatternInputListener listener;

    private Canvas canvas;

    private Bitmap bitmap;

    //[[点，点]，...]
    private List<Pair<PatternCell, PatternCell>> paths;

    private List<PatternCell> cells;

    /**
     * Holds the ids of the dots hit so far, in order. A dot cannot repeat within one gesture
     * because already selected dots are skipped on move.
     */
    private StringBuilder password;

    private int lastX;

    private int lastY;

    private Paint paint = new Paint(Paint.DITHER_FLAG);

    public PatternPathView(Context context, List<PatternCell> cells, PatternInputListener listener) {
        super(context);

        //新建一张全屏的Bitmap
        bitmap = Bitmap.createBitmap(PatternLockView.getDisplaySize(context)[0], PatternLockView.getDisplaySize(context)[1], Bitmap.Config.ARGB_8888);
        canvas = new Canvas();
        canvas.setBitmap(bitmap);

        //设置画笔
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(10);
        paint.setColor(getResources().getColor(R.color.gesture_select_in));
        paint.setAntiAlias(true);

        this.cells = cells;
        paths = new ArrayList<>();
        this.listener = listener;
        password = new StringBuilder();
    }

    /**
     * 寻找点击到的点
     */
    private PatternCell findCell(int x, int y) {
        // Returns the first cell whose box contains the point. Left and top edges count as inside,
        // right and bottom edges do not. Points in the gaps between dot boxes return null.
        // Example: a dot spanning 50..250 matches x 50 but not x 250.
        for (PatternCell cell : cells) {
            int leftX = cell.getLeftX();
            int rightX = cell.getRightX();
            if (x >= leftX && x < rightX) {
                int topY = cell.getTopY();
                int bottomY = cell.getBottomY();
                if (y >= topY && y < bottomY)
                    return cell;
            }
        }
        return null;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The view's own canvas only receives the finished bitmap; all lines are drawn earlier
        // into the private canvas.
        canvas.drawBitmap(bitmap, 0, 0, null);
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            // A press on a dot starts the pattern with that dot. A press elsewhere leaves current
            // null, so the first dot reached during the move starts the pattern instead.
            case MotionEvent.ACTION_DOWN:
                lastX = (int) event.getX();
                lastY = (int) event.getY();
                current = findCell(lastX, lastY);
                if (current != null) {
                    current.setSelected(true);
                    password.append(current.getId());
                }
                invalidate();
                return true;

            case MotionEvent.ACTION_MOVE: {
                // Clearing the bitmap and redrawing the committed segments on every move erases
                // the previous line to the finger before the new one is drawn.
                redrawPaths();
                //用户点击到的当前位置
                int x = (int) event.getX();
                int y = (int) event.getY();
                //寻找手指点击到的点
                PatternCell cell = findCell(x, y);
                //既没有上个点，也没有当前点，跳过
                if (current == null && cell == null)
                    return true;
                //如果当前点为空
                else if (current == null) {
                    //点做为当前点
                    current = cell;
                    //被选择
                    current.setSelected(true);
                    password.append(current.getId());
                }
                //如果滑动到的点不为空，且不是当前点也未被选中，则连线到该点，反之画线到手指位置
                if (cell != null && !current.equals(cell) && !cell.isSelected()) {
                    //已点选中，画出路径
                    canvas.drawLine(current.getCenterX(), current.getCenterY(), cell.getCenterX(), cell.getCenterY(), paint);
                    // Marking the dot selected keeps it from being linked again later in the same
                    // gesture.
                    cell.setSelected(true);
                    // Stored so that redrawPaths can restore this segment after each clear.
                    Pair<PatternCell, PatternCell> pair = new Pair<>(current, cell);
                    //路径加入集合
                    this.paths.add(pair);
                    //为了画出下一条线，要把当前点更新成好点
                    current = cell;
                    //密码数字加上当前点的标号
                    password.append(current.getId());
                } else
                    //连线
                    canvas.drawLine(current.getCenterX(), current.getCenterY(), event.getX(), event.getY(), paint);
                invalidate();
            }
            return true;

            // After the listener is notified, the string, the segments, the bitmap and every dot
            // image are reset so the next gesture starts empty. current is left as it is, but the
            // next press reassigns it.
            case MotionEvent.ACTION_UP: {
                //如果监听存在
                if (this.listener != null) {
                    //回调监听中的，用户手指离开的onPatternComplete()方法
                    this.listener.onPatternComplete(password.toString());
                }
                //重置密码
                password = new StringBuilder();
                //重置之前画出的路径
                paths.clear();
                //重置画布
                redrawPaths();
                //重置圆点
                for (PatternCell cell : cells) {
                    cell.setSelected(false);
                }
                invalidate();
            }
            return true;
        }
        return true;
    }

    /**
     * 清除路径，重绘路径
     */
    private void redrawPaths() {
        //清除画布颜色
        canvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
        // CLEAR mode wipes the whole bitmap to transparent. Each stored pair is then redrawn
        // centre to centre with the same paint, in the order the pairs were added.
        for (Pair<PatternCell, PatternCell> pair : paths) {
            canvas.drawLine(pair.first.getCenterX(), pair.first.getCenterY(), pair.second.getCenterX(), pair.second.getCenterY(), paint);
        }
    }
}
