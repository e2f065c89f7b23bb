package com.bellerix.yplan.utils;

import android.content.Context;
import android.graphics.Bitmap;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Saves bitmaps (the cropped avatar) to a folder, scaled to a given size.
 */
public class BitmapUtil {
    private static BitmapUtil instance;

    public static synchronized BitmapUtil getInstance() {
        if (instance == null) {
            instance = new BitmapUtil();
        }
        return instance;
    }

    /**
     * Writes bitmap, scaled to width x height, as dir + fileName; PNG for a ".png" name, else JPEG.
     */
    public boolean saveBitmap(Context context, String dir, String fileName, Bitmap bitmap, int width, int height) {
        if (bitmap == null) {
            return false;
        }
        File folder = new File(dir);
        if (!folder.exists()) {
            folder.mkdirs();
        }
        Bitmap scaled = Bitmap.createScaledBitmap(bitmap, width, height, true);
        Bitmap.CompressFormat format = fileName.endsWith(".png") ? Bitmap.CompressFormat.PNG : Bitmap.CompressFormat.JPEG;
        try (FileOutputStream out = new FileOutputStream(new File(folder, fileName))) {
            scaled.compress(format, 100, out);
            out.flush();
            return true;
        } catch (IOException e) {
            return false;
        }
    }
}
