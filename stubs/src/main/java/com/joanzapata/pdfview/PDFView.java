// Replacement written for this project: pdfview (com.joanzapata.pdfview) is not served. A view
// that shows one page of a PDF file at a time, drawn with android.graphics.pdf.PdfRenderer and
// fitted to the view's width; a horizontal swipe turns to the next or previous page. Pages are
// numbered from 1, as in the original library.
package com.joanzapata.pdfview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.pdf.PdfRenderer;
import android.os.ParcelFileDescriptor;
import android.util.AttributeSet;
import android.util.Log;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import java.io.File;
import java.io.IOException;

public class PDFView extends View {
    private static final String TAG = "PDFView";

    private final GestureDetector gestures;
    private ParcelFileDescriptor descriptor;
    private PdfRenderer renderer;
    private int currentPage = 1;
    private Bitmap pageBitmap;

    public PDFView(Context context) {
        this(context, null);
    }

    public PDFView(Context context, AttributeSet attrs) {
        super(context, attrs);
        gestures = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                return true;
            }

            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                if (Math.abs(velocityX) <= Math.abs(velocityY)) {
                    return false;
                }
                jumpTo(velocityX < 0 ? currentPage + 1 : currentPage - 1);
                return true;
            }
        });
    }

    /** Starts the set-up of showing the given PDF file; Configurator.load() shows it. */
    public Configurator fromFile(File file) {
        return new Configurator(file);
    }

    /** Shows the given page (from 1), kept within the document. */
    public void jumpTo(int page) {
        if (renderer == null || renderer.getPageCount() == 0) {
            return;
        }
        int target = Math.max(1, Math.min(page, renderer.getPageCount()));
        if (target != currentPage || pageBitmap == null) {
            currentPage = target;
            renderPage();
        }
    }

    private void load(File file, int defaultPage) {
        recycle();
        try {
            descriptor = ParcelFileDescriptor.open(file, ParcelFileDescriptor.MODE_READ_ONLY);
            renderer = new PdfRenderer(descriptor);
        } catch (IOException | RuntimeException e) {
            Log.e(TAG, "Cannot open " + file, e);
            recycle();
            return;
        }
        currentPage = defaultPage;
        pageBitmap = null;
        jumpTo(defaultPage);
    }

    /**
     * Each page is rendered on the calling thread in this stub, whereas the library's PDFView
     * decodes and renders pages in background tasks.
     */
    private void renderPage() {
        if (renderer == null || renderer.getPageCount() == 0) {
            return;
        }
        PdfRenderer.Page page = renderer.openPage(currentPage - 1);
        try {
            int width = getWidth() > 0 ? getWidth() : page.getWidth();
            int height = page.getWidth() > 0 ? (int) ((long) page.getHeight() * width / page.getWidth()) : 0;
            if (width <= 0 || height <= 0) {
                pageBitmap = null;
            } else {
                Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
                bitmap.eraseColor(Color.WHITE);
                page.render(bitmap, null, null, PdfRenderer.Page.RENDER_MODE_FOR_DISPLAY);
                pageBitmap = bitmap;
            }
        } finally {
            page.close();
        }
        invalidate();
    }

    private void recycle() {
        if (renderer != null) {
            renderer.close();
            renderer = null;
        }
        if (descriptor != null) {
            try {
                descriptor.close();
            } catch (IOException ignored) {
                // already closed
            }
            descriptor = null;
        }
        pageBitmap = null;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (w != oldw && renderer != null) {
            renderPage();
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (pageBitmap != null) {
            float top = Math.max(0, (getHeight() - pageBitmap.getHeight()) / 2f);
            canvas.drawBitmap(pageBitmap, 0, top, null);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Only a horizontal fling is handled in this stub: there is no pinch or double-tap zoom
        // and no dragging, which the library's PDFView offers.
        return gestures.onTouchEvent(event) || super.onTouchEvent(event);
    }

    @Override
    protected void onDetachedFromWindow() {
        recycle();
        super.onDetachedFromWindow();
    }

    /** The set-up of what a PDFView shows, ended by load(). */
    public class Configurator {
        private final File file;
        private int defaultPage = 1;

        private Configurator(File file) {
            this.file = file;
        }

        /** The page shown first, from 1. */
        public Configurator defaultPage(int defaultPage) {
            this.defaultPage = defaultPage;
            return this;
        }

        public void load() {
            PDFView.this.load(file, defaultPage);
        }
    }
}
