/*
 * Turns a tap on one star of a MyRatingBar into a new rating. A tap on any star other than the
 * last lit one sets the rating to that star's position. A tap on the last lit star toggles it
 * between full and half, unless steps are whole stars.
 */
package com.bellerix.yplan.widget;

import android.view.View;
import android.widget.ImageView;

import java.math.BigDecimal;

class RatingBarClickListener implements View.OnClickListener {

    final MyRatingBar ratingBar;
    final ImageView starView;

    RatingBarClickListener(MyRatingBar ratingBar, ImageView starView) {
        this.ratingBar = ratingBar;
        this.starView = starView;
    }

    @Override
    public void onClick(View view) {
        if (this.ratingBar.clickable) {
            float star = this.ratingBar.rating;
            BigDecimal ratingDecimal = new BigDecimal(Float.toString(this.ratingBar.rating));
            BigDecimal integerDecimal = new BigDecimal(Integer.toString((int)star));
            // fullIndex becomes the index of the last star that is at least half lit, so 3.0 gives
            // 2 and 2.5 also gives 2. BigDecimal built from the float's text tests the fraction
            // without binary rounding.
            int fullIndex = (int)star;
            if (ratingDecimal.subtract(integerDecimal).floatValue() == 0.0F) {
                --fullIndex;
            }

            if (this.ratingBar.indexOfChild(view) <= fullIndex) {
                if (this.ratingBar.indexOfChild(view) == fullIndex) {
                    if (this.ratingBar.stepSize == MyRatingBar.StepSize.Full) {
                        return;
                    }

                    // Example: at a rating of 3.0, tapping index 2 gives 2.5 if that star does not
                    // currently show the half drawable, and 3.0 if it does.
                    if (this.starView.getDrawable().getCurrent().getConstantState().equals(this.ratingBar.starHalfDrawable.getConstantState())) {
                        star = (float)(this.ratingBar.indexOfChild(view) + 1);
                    } else {
                        star = (float)this.ratingBar.indexOfChild(view) + 0.5F;
                    }
                } else {
                    star = (float)this.ratingBar.indexOfChild(view) + 1.0F;
                }
            } else {
                star = (float)(this.ratingBar.indexOfChild(view) + 1);
            }

            this.ratingBar.setStar(star);
        }

    }
}
