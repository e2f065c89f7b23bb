/*
 * Keeps the comment counter and send button in step with the typed text after every edit, and
 * copies the text into the activity's commentInput. Over 300 characters, the count shows in red
 * and sending is disabled. From 1 to 300 characters, the count shows in gray and sending is
 * enabled. When the field is empty, the count resets to 0 and sending is disabled.
 */
package com.bellerix.yplan.activity.Information;

import android.graphics.Color;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.TextView;

import com.bellerix.yplan.R;

class InputLengthWatcher implements TextWatcher {

    final ArticleDetailsActivity activity;
    final TextView textView;
    final TextView sendButton;

    InputLengthWatcher(ArticleDetailsActivity articleDetailsActivity, TextView textView, TextView sendButton) {
        activity = articleDetailsActivity;
        this.textView = textView;
        this.sendButton = sendButton;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        // A 301-character draft lands here, with the count in red and the button not clickable, so
        // the limit is 300 inclusive.
        if (s.length() > 300) {
            textView.setText(String.valueOf(s.length()));
            textView.setTextColor(Color.RED);
            sendButton.setBackgroundResource(R.drawable.bg_inputno_radius);
            sendButton.setTextColor(activity.getResources().getColor(R.color.white));
            sendButton.setClickable(false);
        } else {
            if (s.length() >= 1) {
                textView.setText(String.valueOf(s.length()));
                textView.setTextColor(activity.getResources().getColor(R.color.gray_8F8F8F));
                sendButton.setBackgroundResource(R.drawable.bg_inputyes_radius);
                sendButton.setTextColor(activity.getResources().getColor(R.color.white));
                sendButton.setClickable(true);
            } else {
                // The counter is set to the literal "0" here rather than to the length.
                sendButton.setBackgroundResource(R.drawable.bg_inputno_radius);
                sendButton.setTextColor(activity.getResources().getColor(R.color.white));
                textView.setTextColor(activity.getResources().getColor(R.color.gray_8F8F8F));
                textView.setText("0");
                sendButton.setClickable(false);
            }
        }

        // This runs on every branch, so commentInput holds the draft even when it is too long to
        // send.
        activity.commentInput = s.toString();
    }
}
