/*
 * Singleton helper for external storage: mount state, file existence, and directory deletion
 * handed to Utils.
 */
package com.bellerix.yplan.utils;

import android.os.Environment;

import java.io.File;

/**
 * 存储卡：是否可用、文件是否存在、删除目录
 */
public class SdcardUtil {

    private static SdcardUtil instance;

    public static SdcardUtil getInstance() {
        if (instance == null) {
            instance = new SdcardUtil();
        }
        return instance;
    }

    public boolean isEabled() {
        // Only the fully mounted state counts; a read-only mount returns false.
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
    }

    public boolean isFileExist(File file) {
        return file.exists();
    }

    public void deleteDir(File dir) {
        Utils.deleteDir(dir.getPath());
    }
}
