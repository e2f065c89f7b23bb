/*
 * Builds a 3×3 grid of node images sized from the screen width, with a matching list of
 * GesturePoint bounds. It then creates a GestureDrawline over that same list, so layout and touch
 * hit-testing share one geometry. setParentView adds the line view and then this grid to the
 * parent, both as squares three blocks wide.
 */
package com.bellerix.yplan.widget;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bellerix.yplan.R;
import com.bellerix.yplan.event.GesturePoint;

import java.util.ArrayList;
import java.util.List;

/**
 * 手势密码容器：九个节点图片，上面叠一层GestureDrawline处理触摸
 */
public class GestureContentView extends ViewGroup {
    private final int blockWidth;
    private final List<GesturePoint> list = new ArrayList<GesturePoint>();
    private final GestureDrawline gestureDrawline;

    /**
     * @param isVerify 是否校验模式（解锁），否则为设置模式
     * @param passWord 校验模式下的手势密码
     */
    public GestureContentView(Context context, boolean isVerify, String passWord,
                              GestureDrawline.GestureDrawListener callBack) {
        super(context);
        // Each block is a third of the screen width, with a fifth of a block as margin on each
        // side; at 1080 px, a block is 360 and spacing 72, so node 1 spans 72 to 288 and node 5
        // spans 432 to 648 on both axes.
        blockWidth = context.getResources().getDisplayMetrics().widthPixels / 3;
        int baseSpacing = blockWidth / 5;
        for (int i = 0; i < 9; i++) {
            ImageView image = new ImageView(context);
            image.setBackgroundResource(R.mipmap.gesturebutton_normal);
            addView(image);
            int row = i / 3;
            int col = i % 3;
            int left = col * blockWidth + baseSpacing;
            int top = row * blockWidth + baseSpacing;
            // Indices run from 1 to 9, row by row, and these digits make up the pattern string.
            list.add(new GesturePoint(left, left + blockWidth - 2 * baseSpacing, top,
                    top + blockWidth - 2 * baseSpacing, image, i + 1));
        }
        gestureDrawline = new GestureDrawline(context, list, isVerify, passWord, callBack);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        for (int i = 0; i < getChildCount(); i++) {
            // Children were added in the same order as list, so child i takes the bounds of point
            // i.
            GesturePoint point = list.get(i);
            getChildAt(i).layout(point.getLeftX(), point.getTopY(), point.getRightX(), point.getBottomY());
        }
    }

    /**
     * 把手势区域加入父容器
     */
    public void setParentView(ViewGroup parent) {
        int width = blockWidth * 3;
        // Three blocks square, matching the grid bounds worked out in the constructor.
        parent.addView(gestureDrawline, new LayoutParams(width, width));
        parent.addView(this, new LayoutParams(width, width));
    }

    public void clearDrawlineState(long delayTime) {
        gestureDrawline.clearDrawlineState(delayTime);
    }

    /**
     * Has the same effect as clearDrawlineState.
     */
    public void clearDrawLine(long delayTime) {
        gestureDrawline.clearDrawlineState(delayTime);
    }
}
