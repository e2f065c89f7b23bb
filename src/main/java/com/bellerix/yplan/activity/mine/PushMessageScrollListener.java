/*
 * Fades the push message list's title bar in as the list scrolls, based on the total vertical
 * scroll offset. It sets the alpha of the back image, the title background and the title text, and
 * shows or hides the title layout.
 */
package com.bellerix.yplan.activity.mine;

import android.graphics.Color;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bellerix.yplan.R;
import com.bellerix.yplan.utils.Utils;

class PushMessageScrollListener extends RecyclerView.OnScrollListener {
    final PushMessageListActivity activity;
    /**
     * alpha and ratio keep the last values computed while the offset was inside the fade band.
     */
    int alpha=0;
    float ratio=0.0f;

    PushMessageScrollListener(PushMessageListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
    }

    @Override
    public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        int top = recyclerView.computeVerticalScrollOffset();
        int show = Utils.dip2px(activity, 30);
        int top1 = Utils.dip2px(activity, 120);
        int top2 = Utils.dip2px(activity, 150);
        // Offsets strictly between 120 and 150 dp fade in linearly over the 30 dp span; for
        // example, 135 dp gives a ratio of about 0.5 and an alpha of 127. An offset of 120 dp or
        // less hides the bar, and 150 dp or more makes it fully opaque.
        if (top > top1 && top < top2) {
            ratio = (float) (top - top1) / show;
            alpha = (int) (255 * ratio);
            activity.backImage.setImageAlpha(alpha);
            // mutate gives this view its own background drawable state, so the alpha change does
            // not reach other views sharing that drawable.
            activity.titleLayout.getBackground().mutate().setAlpha(alpha);
            activity.titleText.setTextColor(Color.argb(alpha, 0x33, 0x33, 0x33));
            activity.titleLayout.setVisibility(View.VISIBLE);
            activity.backImage.setImageAlpha(alpha);
        } else if (top < top2) {
            activity.titleLayout.setVisibility(View.GONE);
        } else {
            activity.titleLayout.getBackground().mutate().setAlpha(255);
            activity.backImage.setImageAlpha(255);
            activity.titleText.setTextColor(activity.getResources().getColor(R.color.black_333333));
            activity.titleLayout.setVisibility(View.VISIBLE);
            activity.backImage.setImageAlpha(255);
        }
    }
}
