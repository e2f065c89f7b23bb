/*
 * Run as a Runnable, this focuses the edit field and then asks InputMethodManager to show the soft
 * keyboard for it.
 */
package com.bellerix.yplan.activity.Information;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

class ShowKeyboardRunnable implements Runnable {
   final ArticleDetailsActivity activity;
   final EditText editText;

    ShowKeyboardRunnable(ArticleDetailsActivity articleDetailsActivity, EditText editText) {
       activity = articleDetailsActivity;
       this.editText = editText;
    }

    @Override
    public void run() {
        // Focus comes first because showSoftInput acts on the focused view.
        editText.requestFocus();
        InputMethodManager imm = (InputMethodManager) activity.context.getSystemService(Context.INPUT_METHOD_SERVICE);
        // Without the service, the field stays focused but no keyboard appears.
        if (imm != null) {
            imm.showSoftInput(editText, 0);
        }
    }
}
