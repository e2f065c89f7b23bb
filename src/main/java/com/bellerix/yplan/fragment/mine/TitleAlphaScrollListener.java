/*
 * Fades MineFragment's title bar in as its scroll view moves down. Above 120 dp and below 150 dp
 * its alpha rises linearly, at 150 dp or more it is opaque, and at 120 dp or less it is hidden.
 * The visible states set lightStatusBar true and the hidden state sets it false, and each then
 * calls updateStatusBar.
 */
package com.bellerix.yplan.fragment.mine;

import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import com.bellerix.yplan.R;
import com.bellerix.yplan.utils.Utils;
import com.bellerix.yplan.widget.ObservableScrollView;

class TitleAlphaScrollListener implements ObservableScrollView.ScrollChangedListener {
    final MineFragment fragment;
    int alpha = 0;
    float ratio = 0;

    TitleAlphaScrollListener(MineFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onScrollPositionChanged(ObservableScrollView scrollView, int x, int y, int oldX, int oldY) {
        int y_distance = Utils.dip2px(fragment.mContext, 30);
        int mine_criticalheight = Utils.dip2px(fragment.mContext, 120);
        int bottomHeight = Utils.dip2px(fragment.mContext, 150);
        if (y > mine_criticalheight && y < bottomHeight) {
            // Alpha rises by 255 over 30 dp. At density 3, 120 dp is 360 px, so y 405 gives ratio
            // 0.5 and alpha 127.
            ratio = (y - mine_criticalheight) / (float) y_distance;
            alpha = (int) (ratio * 255);
            // mutate() gives each view its own drawable state, so changing the alpha does not
            // affect other users of the same drawable.
            fragment.rlTitle.getBackground().mutate().setAlpha(alpha);
            fragment.statusBarViewTop.getBackground().mutate().setAlpha(alpha);
            fragment.vTopLine.getBackground().mutate().setAlpha(alpha);
            fragment.clUserInfoTop.setImageAlpha(alpha);
            fragment.ivVip.setImageAlpha(alpha);
            fragment.tvTitle2.setTextColor(Color.argb(alpha, 0x33, 0x33, 0x33));
        } else if (y < bottomHeight) {
            fragment.rlTitle.setVisibility(View.GONE);
            fragment.lightStatusBar = false;
            fragment.updateStatusBar();
            return ;
        } else {
            fragment.rlTitle.getBackground().mutate().setAlpha(255);
            fragment.statusBarViewTop.getBackground().mutate().setAlpha(255);
            fragment.vTopLine.getBackground().mutate().setAlpha(255);
            fragment.clUserInfoTop.setImageAlpha(255);
            fragment.ivVip.setImageAlpha(255);
            fragment.tvTitle2.setTextColor(fragment.getActivity().getResources().getColor(R.color.black_333333));
        }
        fragment.rlTitle.setVisibility(View.VISIBLE);
        fragment.lightStatusBar = true;
        fragment.updateStatusBar();
    }
}
