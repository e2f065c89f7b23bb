/*
 * Mirrors the length of a password field in six dot views of PasswordView and passes the full text
 * to its finish listener. Only afterTextChanged acts, since the other two callbacks are empty. So
 * each edit leads to one listener call followed by one dot update.
 */
package com.bellerix.yplan.widget;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

class PasswordTextWatcher implements TextWatcher {

    /**
     * Owner view whose finishListener and six dot views are read on every change; it is set once
     * at construction.
     */
    final PasswordView passwordView;

    PasswordTextWatcher(PasswordView passwordView) {
        this.passwordView = passwordView;
    }

    @Override
    public void onTextChanged(CharSequence text, int start, int before, int count) {
    }

    @Override
    public void beforeTextChanged(CharSequence text, int start, int count, int after) {
    }

    @Override
    public void afterTextChanged(Editable editable) {
        // The listener is called on every edit, before the dots change and whatever the length. It
        // therefore also receives partial input, and any completeness check is up to it.
        this.passwordView.finishListener.onPasswordComplete(editable.toString());
        // Cases 1 to 6 show exactly that many dots from the left and hide the rest. For example, a
        // length of 3 shows dots one to three and hides four to six.
        switch(editable.length()) {
            // A length of 0, or anything above 6, lands here and hides all six dots.
            default:
                // INVISIBLE rather than GONE keeps each dot's space, so the row does not shift as
                // dots appear.
                this.passwordView.dotOne.setVisibility(View.INVISIBLE);
                this.passwordView.dotTwo.setVisibility(View.INVISIBLE);
                this.passwordView.dotThree.setVisibility(View.INVISIBLE);
                this.passwordView.dotFour.setVisibility(View.INVISIBLE);
                this.passwordView.dotFive.setVisibility(View.INVISIBLE);
                this.passwordView.dotSix.setVisibility(View.INVISIBLE);
                break;
            case 1:
                this.passwordView.dotOne.setVisibility(View.VISIBLE);
                this.passwordView.dotTwo.setVisibility(View.INVISIBLE);
                this.passwordView.dotThree.setVisibility(View.INVISIBLE);
                this.passwordView.dotFour.setVisibility(View.INVISIBLE);
                this.passwordView.dotFive.setVisibility(View.INVISIBLE);
                this.passwordView.dotSix.setVisibility(View.INVISIBLE);
                break;
            case 2:
                this.passwordView.dotOne.setVisibility(View.VISIBLE);
                this.passwordView.dotTwo.setVisibility(View.VISIBLE);
                this.passwordView.dotThree.setVisibility(View.INVISIBLE);
                this.passwordView.dotFour.setVisibility(View.INVISIBLE);
                this.passwordView.dotFive.setVisibility(View.INVISIBLE);
                this.passwordView.dotSix.setVisibility(View.INVISIBLE);
                break;
            case 3:
                this.passwordView.dotOne.setVisibility(View.VISIBLE);
                this.passwordView.dotTwo.setVisibility(View.VISIBLE);
                this.passwordView.dotThree.setVisibility(View.VISIBLE);
                this.passwordView.dotFour.setVisibility(View.INVISIBLE);
                this.passwordView.dotFive.setVisibility(View.INVISIBLE);
                this.passwordView.dotSix.setVisibility(View.INVISIBLE);
                break;
            case 4:
                this.passwordView.dotOne.setVisibility(View.VISIBLE);
                this.passwordView.dotTwo.setVisibility(View.VISIBLE);
                this.passwordView.dotThree.setVisibility(View.VISIBLE);
                this.passwordView.dotFour.setVisibility(View.VISIBLE);
                this.passwordView.dotFive.setVisibility(View.INVISIBLE);
                this.passwordView.dotSix.setVisibility(View.INVISIBLE);
                break;
            case 5:
                this.passwordView.dotOne.setVisibility(View.VISIBLE);
                this.passwordView.dotTwo.setVisibility(View.VISIBLE);
                this.passwordView.dotThree.setVisibility(View.VISIBLE);
                this.passwordView.dotFour.setVisibility(View.VISIBLE);
                this.passwordView.dotFive.setVisibility(View.VISIBLE);
                this.passwordView.dotSix.setVisibility(View.INVISIBLE);
                break;
            // At six characters every dot is shown. This case has no break, but it is the last
            // branch, so nothing falls through.
            case 6:
                this.passwordView.dotOne.setVisibility(View.VISIBLE);
                this.passwordView.dotTwo.setVisibility(View.VISIBLE);
                this.passwordView.dotThree.setVisibility(View.VISIBLE);
                this.passwordView.dotFour.setVisibility(View.VISIBLE);
                this.passwordView.dotFive.setVisibility(View.VISIBLE);
                this.passwordView.dotSix.setVisibility(View.VISIBLE);
        }

    }
}
