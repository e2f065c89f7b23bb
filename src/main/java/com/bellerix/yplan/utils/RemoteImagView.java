/*
 * Loads a named image asynchronously. loadDrawable starts a background thread that looks for a
 * cached JPEG in the Recommend folder under ConstUtil.PHOTO_DIR and downloads it from the URL
 * first when it is absent. It then hands the decoded bitmap to a Handler, so the ImageCallback
 * runs on the thread that called loadDrawable. The method itself always returns null, and results
 * arrive only through the callback.
 */
package com.bellerix.yplan.utils;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Message;

import java.io.File;

 public class RemoteImagView  {

	 private DownloadUtil downloadutil;
	 
	 private String photoname;
	 
	 private static File m_ImagesPath=null; // 照片文件路径
	
	 
	 public RemoteImagView() {
		downloadutil=DownloadUtil.getIntance();
	}
	 
	@SuppressLint("HandlerLeak")
	public  Bitmap loadDrawable( final String imageUrl,final String name, final ImageCallback imageCallback){
		 // A Handler built with no arguments binds to the calling thread's Looper, so loadDrawable
		 // must be called from a thread that has one, such as the UI thread.
		 final Handler handler=new Handler(){
			 public void handleMessage(android.os.Message msg) {
				
				 Bitmap drawable = (Bitmap)msg.obj;
				  imageCallback.imageLoaded(drawable);
			 };
		 };
		 // 本地已有缓存则直接读取，否则先下载到本地再读取
		 new Thread(){
			 public void run() {
				Bitmap drawable=null;
				// The cache file name is the given name plus ".jpg". For example, name "p12" maps
				// to PHOTO_DIR + "/Recommend/p12.jpg", so repeated calls with the same name reuse
				// the same file.
				String photoname=name+".jpg";
				if(!SdcardUtil.getInstance().isFileExist(new File(ConstUtil.PHOTO_DIR+"/Recommend/"+photoname))){
					boolean  dowanl=downloadutil.downloadResource(imageUrl, ConstUtil.PHOTO_DIR+"/Recommend/"+photoname);
					// When the download reports failure no message is sent, so the callback is
					// never invoked for that request.
					if (dowanl) {
						 drawable = BitmapFactory.decodeFile(ConstUtil.PHOTO_DIR+"/Recommend/"+photoname);
						 Message message=handler.obtainMessage(0,drawable);
							handler.sendMessage(message);
					}
				}else{
					 // BitmapFactory.decodeFile returns null for a file it cannot decode, and in
					 // that case the callback receives null.
					 drawable = BitmapFactory.decodeFile(ConstUtil.PHOTO_DIR+"/Recommend/"+photoname);
					 Message message=handler.obtainMessage(0,drawable);
						handler.sendMessage(message);
				}
				
				
						}
		 }.start();
		return null;
		};
		
	
	 public static File getM_ImagesPath() {
			return m_ImagesPath;
		}
	 /**设置图片文件路径*/
		public static void setM_ImagesPath(File m_ImagesPath) {
			RemoteImagView.m_ImagesPath = m_ImagesPath;
		}
		
		 public interface ImageCallback {
		     public void imageLoaded(Bitmap imageDrawable);
		 }
		 
		 private String getPhotoName(String url){
				url.length();
		    	String[] urls=url.split("/");
		    	int urls_lengh=urls.length;
		    	return urls[urls_lengh-1];
			}


}
