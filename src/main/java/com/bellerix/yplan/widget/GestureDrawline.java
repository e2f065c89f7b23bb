/*
 * Draws the gesture path over the node grid and turns it into a digit string. Each down or move
 * event hit-tests the shared point list, then appends an unvisited node and marks it selected. On
 * finger up, the visited indices are joined and either compared with the stored password or handed
 * on as a new pattern. Drawing stays disabled until clearDrawlineState runs, which resets the
 * nodes and the path after an optional delay.
 */
package com.bellerix.yplan.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.MotionEvent;
import android.view.View;

import com.bellerix.yplan.constant.PointState;
import com.bellerix.yplan.event.GesturePoint;

import java.util.ArrayList;
import java.util.List;

/**
 * 手势密码路径绘制：跟踪手指经过的节点，画出连线，抬起时把节点序号拼成密码交给回调
 */
public class GestureDrawline extends View {
    private final List<GesturePoint> list;
    private final List<GesturePoint> passList = new ArrayList<GesturePoint>();
    private final boolean isVerify;
    private final String passWord;
    private final GestureDrawListener callBack;
    private final Paint paint;
    /**
     * False from finger up until a clear completes; while false, every touch is consumed and
     * ignored.
     */
    private boolean isDrawEnable = true;
    /**
     * Last touch position, used for the loose segment from the last node to the finger.
     */
    private int currentX;
    private int currentY;

    public GestureDrawline(Context context, List<GesturePoint> list, boolean isVerify, String passWord,
                           GestureDrawListener callBack) {
        super(context);
        this.list = list;
        this.isVerify = isVerify;
        this.passWord = passWord;
        this.callBack = callBack;
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(10);
        paint.setColor(Color.parseColor("#ff7700"));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Starting at 1 draws one segment per consecutive pair, so a single node draws nothing
        // here.
        for (int i = 1; i < passList.size(); i++) {
            GesturePoint from = passList.get(i - 1);
            GesturePoint to = passList.get(i);
            canvas.drawLine(from.getCenterX(), from.getCenterY(), to.getCenterX(), to.getCenterY(), paint);
        }
        // The trailing segment is drawn only while input is active, so after finger up only the
        // node-to-node path remains.
        if (isDrawEnable && !passList.isEmpty()) {
            GesturePoint last = passList.get(passList.size() - 1);
            canvas.drawLine(last.getCenterX(), last.getCenterY(), currentX, currentY, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isDrawEnable) {
            // Returning true still consumes the touch, so views below do not react.
            return true;
        }
        currentX = (int) event.getX();
        currentY = (int) event.getY();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
                GesturePoint point = getPointAt(currentX, currentY);
                // contains stops a node from being counted twice; a node joins only when the touch
                // lands inside its box, so a path from 1 to 3 adds 2 only if it crosses 2's box.
                if (point != null && !passList.contains(point)) {
                    point.setState(PointState.SELECTED);
                    passList.add(point);
                }
                invalidate();
                break;
            case MotionEvent.ACTION_UP:
                if (passList.isEmpty()) {
                    // A lift that touched no node neither disables drawing nor calls back.
                    return true;
                }
                isDrawEnable = false;
                StringBuilder code = new StringBuilder();
                for (GesturePoint p : passList) {
                    code.append(p.getIndex());
                }
                if (isVerify) {
                    // Compared as plain text, so the password must list the digits in visiting
                    // order; an L drawn down the left column and then right is "1478".
                    if (code.toString().equals(passWord)) {
                        callBack.onUnlockSuccess();
                    } else {
                        callBack.onWrongAttempt();
                    }
                } else {
                    callBack.onPatternTouched(code.toString());
                }
                invalidate();
                break;
        }
        return true;
    }

    private GesturePoint getPointAt(int x, int y) {
        for (GesturePoint point : list) {
            // Right and bottom edges are exclusive and only the inner box counts, so the margin
            // around each node never selects it.
            if (x >= point.getLeftX() && x < point.getRightX() && y >= point.getTopY() && y < point.getBottomY()) {
                return point;
            }
        }
        return null;
    }

    /**
     * 清除连线；delayTime大于0时先把已选节点标成错误状态，延时后再清除
     */
    public void clearDrawlineState(long delayTime) {
        // A positive delay first shows the path in the error state and locks input until the clear
        // runs.
        if (delayTime > 0) {
            isDrawEnable = false;
            for (GesturePoint p : passList) {
                p.setState(PointState.ERROR);
            }
            invalidate();
        }
        // Even with a delay of 0 the reset is posted, so it runs on a later pass of the message
        // queue rather than inside this call.
        postDelayed(new Runnable() {
            @Override
            public void run() {
                for (GesturePoint p : passList) {
                    p.setState(PointState.NORMAL);
                }
                passList.clear();
                isDrawEnable = true;
                invalidate();
            }
        }, delayTime);
    }

    public interface GestureDrawListener {
        /** 设置模式：画完一次图案 */
        void onPatternTouched(String pattern);

        /** 验证模式：图案与密码一致 */
        void onUnlockSuccess();

        /** 验证模式：图案与密码不一致 */
        void onWrongAttempt();
    }
}
