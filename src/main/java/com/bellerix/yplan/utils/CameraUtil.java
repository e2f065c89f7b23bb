/*
 * A shared, lazily created instance that starts the system camera or a gallery intent for a
 * result. Camera launches use request code 0 and the gallery uses request code 1, so the caller's
 * onActivityResult can tell them apart.
 */
package com.bellerix.yplan.utils;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;

import androidx.core.content.FileProvider;

import java.io.File;

/**
 * CameraUtil：调用相机拍照的Util类
 */
public class CameraUtil {

	private static CameraUtil cameraUtil = null;

	public static CameraUtil getIntance() {
		if (cameraUtil == null) {
			cameraUtil = new CameraUtil();
		}
		return cameraUtil;
	}

	
	/**
	 * 调用系统相机拍照
	 * @param activity
	 */
	public void getSystemCamera(Activity activity) {
		Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE); // 打开系统相机意图
		activity.startActivityForResult(intent, 0);
	}
	
	/**
	 * 调用系统相机拍照
	 * @param activity
	 * @param intent
	 */
	public void getSystemCamera(Activity activity,Intent intent) {
		activity.startActivityForResult(intent, 0);
	}
	
	/**
	 * 调用系统相机拍照，并且拍摄之后得照片存放到指定的文件内
	 * @param activity
	 * @param file
	 */
	public void getSystemCamera(Activity activity,File file){
		Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE); // 打开系统相机意图
		intent.putExtra(MediaStore.EXTRA_OUTPUT, Build.VERSION.SDK_INT >= Build.VERSION_CODES.N
				? FileProvider.getUriForFile(activity, activity.getPackageName() + ".file_provider", file) : Uri.fromFile(file));
		activity.startActivityForResult(intent, 0);
	}
	
	/**
	 * 调用系统相册
	 * @param activity
	 * @param intent
	 * @return boolean 是否成功
	 */
	public boolean getSystemPhoto(Activity activity,Intent intent){
		// The gallery intent starts only when SdcardUtil reports storage as available; otherwise
		// nothing is launched and false is returned.
		if(SdcardUtil.getInstance().isEabled()){
			activity.startActivityForResult(intent, 1);
			return true;
		}
		return false;
	}

}
