/*
 * Holds one node of a gesture grid: its bounding rectangle, the derived center, an index, and the
 * ImageView that draws it. setState records the state and swaps the view's background for
 * PointState NORMAL, SELECTED or ERROR. equals and hashCode look only at the four bounds and the
 * image view, so state, index and center play no part in equality.
 */
package com.bellerix.yplan.event;

import android.widget.ImageView;

import com.bellerix.yplan.R;
import com.bellerix.yplan.constant.PointState;

public class GesturePoint {

    private int leftX;//左上角X坐标
    private int topY;//左上角Y坐标
    private int rightX;//右下角X坐标
    private int bottomY;//右下角Y坐标
    /**
     * Starts at 0 and changes only through setState; the constructor sets no image.
     */
    private int state;//节点状态
    private int centerX;//中心X坐标
    private int centerY;//中心Y坐标
    private int index;//下标
    private ImageView imageView;//图片

    /**
     * 构造函数
     */
    public GesturePoint(int leftX, int rightX, int topY, int bottomY, ImageView imageView, int index) {
        // The arguments arrive as left, right, top, bottom, which is not the field order.
        this.leftX = leftX;
        this.rightX = rightX;
        this.topY = topY;
        this.bottomY = bottomY;
        this.imageView = imageView;
        // Integer division truncates, so left 100 and right 201 give centerX 150.
        this.centerX = (leftX + rightX) / 2;
        this.centerY = (topY + bottomY) / 2;
        this.index = index;
    }

    /**
     * 获取下边界
     *
     * @return 下边界
     */
    public int getBottomY() {
        return bottomY;
    }

    /**
     * 获取下标
     *
     * @return 下标
     */
    public int getIndex() {
        return index;
    }

    /**
     * 获取中心X坐标
     *
     * @return 中心X坐标
     */
    public int getCenterX() {
        return centerX;
    }

    /**
     * 获取中心Y坐标
     *
     * @return 中心Y坐标
     */
    public int getCenterY() {
        return centerY;
    }

    /**
     * 获取左边界
     *
     * @return 左边界
     */
    public int getLeftX() {
        return leftX;
    }

    /**
     * 获取节点状态
     *
     * @return 节点状态
     */
    public int getState() {
        return state;
    }

    /**
     * 设置节点状态
     */
    public void setState(int state) {
        this.state = state;
        // Any value other than the three PointState cases is stored, but the background keeps its
        // previous image.
        switch (state) {
            case PointState.NORMAL: //正常状态
                imageView.setBackgroundResource(R.mipmap.gesturebutton_normal);
                break;
            case PointState.SELECTED: //按下状态
                imageView.setBackgroundResource(R.mipmap.gesture_node_selected);
                break;
            case PointState.ERROR: //错误状态
                imageView.setBackgroundResource(R.mipmap.gesture_error);
                break;
            default:
                break;
        }
    }

    /**
     * 获取右边界
     *
     * @return 右边界
     */
    public int getRightX() {
        return rightX;
    }

    /**
     * 获取上边界
     *
     * @return 上边界
     */
    public int getTopY() {
        return topY;
    }

    @Override
    public int hashCode() {
        final int prime = 31;
        int result = 1;
        // Folds bottomY, imageView, leftX, rightX and topY with multiplier 31, the same fields
        // equals compares, so equal points hash alike.
        result = prime * result + bottomY;
        result = prime * result + ((imageView == null) ? 0 : imageView.hashCode());
        result = prime * result + leftX;
        result = prime * result + rightX;
        result = prime * result + topY;
        return result;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) return true;
        if (obj == null) return false;
        // An exact class match is required, so an instance of a subclass never equals a plain
        // GesturePoint.
        if (GesturePoint.class != obj.getClass()) return false;
        GesturePoint other = (GesturePoint) obj;
        if (bottomY != other.bottomY) return false;
        if (imageView == null) {
            if (other.imageView != null)
                return false;
        } else if (!imageView.equals(other.imageView))
            return false;
        if (leftX != other.leftX) return false;
        if (rightX != other.rightX) return false;
        if (topY != other.topY) return false;
        return true;
    }

    @Override
    public String toString() {
        // Only the four bounds are printed; state, index and center are left out.
        return "Point [leftX=" + leftX + ", rightX=" + rightX + ", topY="
                + topY + ", bottomY=" + bottomY + "]";
    }
}
