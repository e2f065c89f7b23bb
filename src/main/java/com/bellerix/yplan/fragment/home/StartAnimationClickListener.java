/*
 * Starts the given animation on the popup layout when the bound view is clicked. The layout and
 * animation are fixed at construction, so each click replays the same animation.
 */
package com.bellerix.yplan.fragment.home;

import android.view.View;
import android.view.animation.Animation;
import android.widget.RelativeLayout;

class StartAnimationClickListener implements View.OnClickListener {
    final HomenewFragment fragment;
    final RelativeLayout layout;
    final Animation animation;

    StartAnimationClickListener(HomenewFragment fragment, RelativeLayout layout, Animation animation) {
        this.fragment = fragment;
        this.layout = layout;
        this.animation = animation;
    }

    @Override
    public void onClick(View view) {
        layout.startAnimation(animation);
    }
}
