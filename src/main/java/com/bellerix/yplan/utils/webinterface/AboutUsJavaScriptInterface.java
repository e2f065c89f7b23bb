/*
 * Exposes two methods to a WebView's JavaScript, both of which act only when the flag given to the
 * constructor is 0. intoYuyin opens the customer chat with the stored user's name, phone and icon,
 * or the login screen when no username is stored. saveImage switches to the UI thread to show a
 * toast and a one-item action sheet; choosing the item starts a background thread that downloads a
 * fixed image twice, once into the camera folder and once into a qr_code folder under
 * ConstUtil.PHOTO_DIR. The second download's result drives a toast, after which that file is
 * inserted into MediaStore and the camera copy is passed to the media scanner.
 */
package com.bellerix.yplan.utils.webinterface;

import android.content.Intent;
import android.graphics.Color;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.widget.AdapterView;

import androidx.fragment.app.FragmentActivity;

import com.flyco.dialog.widget.ActionSheetDialog;
import com.bellerix.yplan.R;
import com.bellerix.yplan.activity.login.LoginActivity;
import com.bellerix.yplan.service.UserInfoService;
import com.bellerix.yplan.service.user.UserInfoServiceImpl;
import com.bellerix.yplan.utils.ConstUtil;
import com.bellerix.yplan.utils.DownloadUtil;
import com.bellerix.yplan.utils.GotoMQChatUtils;
import com.bellerix.yplan.utils.Utils;

import java.io.File;
import java.io.FileNotFoundException;

public class AboutUsJavaScriptInterface {
    /**
     * Replaced on each saveImage call; the item listener dismisses whichever dialog this field
     * holds at click time.
     */
    private ActionSheetDialog dialog;//dialog类型
    private String[] items;//弹出dialog的item项
    private DownloadUtil downloadutil;
    private Utils utils;
    private FragmentActivity mActivity;
    /**
     * Any value other than 0 turns every bridge method into a no-op.
     */
    private int mIsApply;
    private UserInfoService realmService;
    public AboutUsJavaScriptInterface(FragmentActivity activity, int isapply) {
        downloadutil = DownloadUtil.getIntance();
        utils = new Utils();
        mActivity = activity;
        mIsApply = isapply;
        realmService = new UserInfoServiceImpl(mActivity);
    }

    /**
     * 点击进入客服聊天，未登录时跳转到登录页
     */
    @JavascriptInterface
    public void intoYuyin(){
        if (mIsApply == 0){
            // A null username is taken as logged out; getUserInfo is read again for each field
            // passed to the chat.
            if (realmService.getUserInfo().getUsername() == null){
                mActivity.startActivity(new Intent(mActivity, LoginActivity.class));
            }else {
                GotoMQChatUtils.gotoMQChat(mActivity, realmService.getUserInfo().getUsername(), realmService.getUserInfo().getUserphonenumber(), realmService.getUserInfo().getIcon_url());
            }
        }
    }
    /**
     * js保存二维码图片到相册
     */
    @JavascriptInterface
    public void saveImage(){
        if (mIsApply == 0){
            // Called on the bridge thread: the toast and the dialog are made and shown on the UI thread.
            mActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Shown as soon as the sheet opens, before any save is chosen.
                    utils.Toast("保存",mActivity);
                    //原始item项
                    items = new String[] {  "保存二维码图片"};
                    //实例化对话框，传入当前上下文，item项
                    dialog = new ActionSheetDialog(mActivity, items, null);
                    dialog.titleTextColor(R.color.black);
                    dialog.itemTextColor(Color.parseColor("#0076ff"));
                    dialog.lvBgColor(5);
                    dialog.show();
                    dialog.isTitleShow(false);
                    dialog.setOnOperItemClickL(new com.flyco.dialog.listener.OnOperItemClickL() {
                        @Override
                        public void onOperItemClick(AdapterView<?> parent, View view, int position, long id) {
                            // Position 0 is the only item in the sheet.
                            if (position == 0){
                                // The download runs off the UI thread (a network call on it throws); the toast is shown back on it.
                                new Thread() {
                                    @Override
                                    public void run() {
                                        //判断文件夹是否存在
                                        if(!new File(ConstUtil.PHOTO_DIR+"/qr_code/").exists()){
                                            //创建文件夹
                                            new File(ConstUtil.PHOTO_DIR+"/qr_code/").mkdir();
                                        }
                                        // The same image is fetched for both target paths below.
                                        String downloadUrl = "http://203.0.113.10:26631/Public/qrcode.png";
                                        //要保存的文件
                                        String file = ConstUtil.PHOTO_DIR+"/qr_code/picture.png";
                                        new File(ConstUtil.PHOTO_DIR+"/qr_code/picture.png");
                                        //相机目录下的图片文件
                                        File cameraFile = new File(Environment.getExternalStorageDirectory() + "/" + Environment.DIRECTORY_DCIM + "/Camera/picture.png");
                                        //下载到相机目录
                                        downloadutil.downloadResource(downloadUrl,Environment.getExternalStorageDirectory() + "/" + Environment.DIRECTORY_DCIM + "/Camera/" + "picture.png");
                                        // Only this second download sets the toast; the result of
                                        // the camera-folder download above is ignored.
                                        final boolean saved = downloadutil.downloadResource(downloadUrl,file);
                                        // Posted back because this runs on the download thread and
                                        // toasts need the UI thread.
                                        mActivity.runOnUiThread(new Runnable() {
                                            @Override
                                            public void run() {
                                                if (saved){
                                                    utils.Toast("保存成功！",mActivity);
                                                }else {
                                                    utils.Toast("保存失败！",mActivity);
                                                }
                                            }
                                        });
                                        try {
                                            // Runs whether or not the download succeeded; a
                                            // missing file is only printed.
                                            MediaStore.Images.Media.insertImage(mActivity.getContentResolver(),file, "picture.png", "");
                                        } catch (FileNotFoundException e) {
                                            e.printStackTrace();
                                        }
                                        // Scans the camera-folder copy so the gallery can index
                                        // it; the completion listener does nothing.
                                        MediaScannerConnection.scanFile(mActivity,
                                                new String[]{cameraFile.getPath()}, null,
                                                new MediaScannerConnection.OnScanCompletedListener() {
                                                    @Override
                                                    public void onScanCompleted(String path, Uri uri) {
                                                    }
                                                });
                                    }
                                }.start();
                            }
                            // Dismisses after any item click, right away, without waiting for the
                            // download thread.
                            dialog.dismiss();
                        }
                    });

                }
            });
        }

    }

}
