/*
 * Drives a ScrollTextView's vertical ticker with delayed messages. Message 0 moves the text up one
 * step, 2 moves on to the next line after a pause, 3 restarts from the first line after the last,
 * and 1 shifts the text by a given amount. Each of 0, 2 and 3 queues its successor on
 * scrollHandler, so the loop keeps running until the text fits the view.
 */
package com.bellerix.yplan.widget;

import android.os.Handler;
import android.os.Message;

class ScrollTextHandler extends Handler {

    final ScrollTextView scrollTextView;

    ScrollTextHandler(ScrollTextView scrollTextView) {
        this.scrollTextView = scrollTextView;
    }

    @Override
    public void handleMessage(Message message) {
        boolean keepScrolling = true;
        // When all the text fits in the view, the offset is reset and no message is queued, which
        // ends the loop.
        if (this.scrollTextView.textHeight <= this.scrollTextView.getHeight()) {
            this.scrollTextView.offsetY = 0.0F;
            this.scrollTextView.updateCurrentText();
        } else {
            switch(message.what) {
                case 0:
                    this.scrollTextView.offsetY = this.scrollTextView.offsetY - this.scrollTextView.scrollStep;
                    this.scrollTextView.invalidate();
                    // After a whole text height has scrolled by, the restart (message 3) is queued
                    // after pauseInterval.
                    if (this.scrollTextView.offsetY >= this.scrollTextView.textHeight || this.scrollTextView.offsetY <= -this.scrollTextView.textHeight) {
                        this.scrollTextView.scrollHandler.sendEmptyMessageDelayed(3, this.scrollTextView.pauseInterval);
                        keepScrolling = false;
                    }

                    if (!keepScrolling) {
                        return;
                    }

                    // Crossing the next line boundary, lineOffset, pauses on that line before
                    // message 2 advances; a view height of 0 or less also takes this path.
                    if (this.scrollTextView.offsetY >= this.scrollTextView.lineOffset || this.scrollTextView.offsetY <= -this.scrollTextView.lineOffset || this.scrollTextView.getHeight() <= 0) {
                        this.scrollTextView.scrollHandler.sendEmptyMessageDelayed(2, this.scrollTextView.pauseInterval);
                        return;
                    }
                    this.scrollTextView.scrollHandler.sendEmptyMessageDelayed(0, this.scrollTextView.scrollInterval);
                    break;
                case 1:
                    // arg1 adds to the offset directly and nothing is rescheduled; an offset
                    // beyond one text height either way wraps back to 0.
                    this.scrollTextView.offsetY += (float)message.arg1;
                    if (this.scrollTextView.offsetY >= this.scrollTextView.textHeight || this.scrollTextView.offsetY <= -this.scrollTextView.textHeight || this.scrollTextView.getHeight() <= 0) {
                        this.scrollTextView.offsetY = 0.0F;
                    }

                    this.scrollTextView.invalidate();
                    break;
                case 2:
                    // lineOffset grows by one line's share of textHeight; for example, 300 over 3
                    // entries moves the boundary by 100 each time.
                    this.scrollTextView.lineOffset += this.scrollTextView.textHeight / this.scrollTextView.textList.size();
                    ++this.scrollTextView.currentIndex;
                    this.scrollTextView.updateCurrentText();
                    this.scrollTextView.scrollHandler.sendEmptyMessageDelayed(0, this.scrollTextView.scrollInterval);
                    break;
                case 3:
                    this.scrollTextView.offsetY = 0.0F;
                    this.scrollTextView.lineOffset = this.scrollTextView.textHeight / this.scrollTextView.textList.size();
                    this.scrollTextView.currentIndex = 0;
                    this.scrollTextView.updateCurrentText();
                    this.scrollTextView.scrollHandler.sendEmptyMessageDelayed(0, this.scrollTextView.scrollInterval);
            }

        }
    }
}
