/*
 * Finishes the given transfer activity when run, so closing the activity can be posted as a task.
 */
package com.bellerix.yplan.activity.scatterd;

class FinishRunnable implements Runnable {
    final ScatterZhuanRangActivity activity;
    FinishRunnable(ScatterZhuanRangActivity activity) { this.activity = activity; }
    @Override public void run() { activity.finish(); }
}
