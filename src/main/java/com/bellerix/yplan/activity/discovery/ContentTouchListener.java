/*
 * Keeps the web view's parent views from intercepting touches during a gesture and lets them
 * intercept again once the finger lifts.
 */
package com.bellerix.yplan.activity.discovery;

import android.view.MotionEvent;
import android.view.View;

class ContentTouchListener implements View.OnTouchListener {
  final DiscoveryContentActivity activity;

  ContentTouchListener(DiscoveryContentActivity activity) {
    this.activity = activity;
  }

  public boolean onTouch(View view, MotionEvent event) {
    // Action 1 is MotionEvent.ACTION_UP. Every other action, including moves, blocks interception
    // again.
    if (event.getAction() == 1) {
      this.activity.webView.requestDisallowInterceptTouchEvent(false);
    } else {
      this.activity.webView.requestDisallowInterceptTouchEvent(true);
    }

    // Returning false leaves the event unconsumed, so the view still handles it.
    return false;
  }
}
