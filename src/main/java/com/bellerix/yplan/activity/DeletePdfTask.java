/*
 * Timer task that deletes the PDF downloaded by PDFActivity when it runs, if the file still
 * exists.
 */
package com.bellerix.yplan.activity;

import java.util.TimerTask;

class DeletePdfTask extends TimerTask {
    final PDFActivity pdfActivity;
    DeletePdfTask(PDFActivity pdfActivity) {
        this.pdfActivity = pdfActivity;
    }
    @Override
    public void run() {
        // Runs on the Timer's thread, and PDFActivity schedules it only when pdfFile is non-null.
        if (pdfActivity.pdfFile.exists()) {
            pdfActivity.pdfFile.delete();
        }
    }
}
