/*
 * Holds one dot of the 3x3 gesture grid: its pixel box inside the grid, a centre point derived
 * from that box, its 1-based id and the ImageView that draws it. The path view hit-tests touches
 * against the box, draws lines between centres and appends ids to the entered pattern. setSelected
 * keeps the selected flag and the dot's background image in step.
 */
package com.obrinor.jscizizen.new_ui.mine.settings.security.gesture;

import android.widget.ImageView;

import com.obrinor.jscizizen.R;

/**
 * 手势密码点
 */

public class PatternCell {
    //点的左边距
    private int leftX;
    //点的上边距
    private int topY;
    //点的右边距
    private int rightX;
    //点的下边界
    private int bottomY;
    //点的中心X坐标
    private int centerX;
    //点的中心Y坐标
    private int centerY;
    private ImageView imageView;
    //是否被选择中
    private boolean selected;
    //点的唯一标识，最小为1，最大为9
    private int id;

    /**
     * The centre is the integer midpoint of the box and is computed only here. The box setters do
     * not recompute it, so the centre changes only through setCenterX and setCenterY. Example:
     * left 50 and right 250 give centerX 150.
     */
    public PatternCell(int leftX, int rightX, int topY, int bottomY, ImageView imageView, int id) {
        this.leftX = leftX;
        this.rightX = rightX;
        this.topY = topY;
        this.bottomY = bottomY;
        this.imageView = imageView;
        this.centerX = (leftX + rightX) / 2;
        this.centerY = (topY + bottomY) / 2;
        this.id = id;
    }

    public int getBottomY() {
        return bottomY;
    }

    public int getCenterX() {
        return centerX;
    }

    public int getCenterY() {
        return centerY;
    }

    public void setLeftX(int leftX) {
        this.leftX = leftX;
    }

    public int getLeftX() {
        return leftX;
    }

    /**
     * Compares only the four box edges and the ImageView; id, selected and the centre are ignored.
     * The path view relies on this to tell whether the finger is still over the dot it last
     * linked.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj)
            return true;
        if (obj == null)
            return false;
        if (PatternCell.class != obj.getClass())
            return false;
        PatternCell other = (PatternCell) obj;
        if (bottomY != other.bottomY) {
            return false;
        }
        if (imageView == null) {
            if (other.imageView != null)
                return false;
        } else if (!imageView.equals(other.imageView))
            return false;
        if (leftX != other.leftX) {
            return false;
        }
        if (rightX != other.rightX) {
            return false;
        }
        if (topY != other.topY) {
            return false;
        }
        return true;
    }

    public void setRightX(int rightX) {
        this.rightX = rightX;
    }

    public int getRightX() {
        return rightX;
    }

    public int getTopY() {
        return topY;
    }

    /**
     * Combines the same five fields that equals compares, so equal cells give equal hashes.
     */
    @Override
    public int hashCode() {
        final int prime = 31;
        int result = 1;
        result = prime * result + bottomY;
        result = prime * result + ((imageView == null) ? 0 : imageView.hashCode());
        result = prime * result + leftX;
        result = prime * result + rightX;
        result = prime * result + topY;
        return result;
    }

    public boolean isSelected() {
        return selected;
    }

    @Override
    public String toString() {
        return "Point [leftX=" + leftX + ", rightX=" + rightX + ", topY=" + topY
                + ", bottomY=" + bottomY + "]";
    }

    public void setBottomY(int bottomY) {
        this.bottomY = bottomY;
    }

    public void setCenterX(int centerX) {
        this.centerX = centerX;
    }

    public void setCenterY(int centerY) {
        this.centerY = centerY;
    }

    public ImageView getImageView() {
        return imageView;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getId() {
        return id;
    }

    public void setTopY(int topY) {
        this.topY = topY;
    }

    public void setImageView(ImageView imageView) {
        this.imageView = imageView;
    }

    /**
     * Besides storing the flag, this swaps the dot's background drawable, so it needs a non-null
     * ImageView. Passing the current state again just reapplies the same drawable.
     */
    public void setSelected(boolean selected) {
        this.selected = selected;
        if (selected) {
            imageView.setBackgroundResource(R.drawable.circl_gesture_select);
        } else {
            imageView.setBackgroundResource(R.drawable.circl_gesture_nomal);
        }
    }
}
