/*
 * Wraps RxPermissions to request Android runtime permissions for a FragmentActivity and sort the
 * outcome into three callbacks. The named helper methods each pass fixed permission names to
 * requestPermission, which drops names already granted, requests the rest in one batch, and splits
 * denials into those that may be asked again and those marked never ask again. For the second
 * kind, showFailureWithAskNeverAgainDialog maps a permission name to a string resource and shows
 * one QMUI dialog whose confirm action opens the app's permission settings.
 */
package com.bellerix.yplan.utils.permission;

import android.Manifest;
import android.content.Context;
import android.util.Log;

import androidx.fragment.app.FragmentActivity;

import com.qmuiteam.qmui.widget.dialog.QMUIDialog;
import com.qmuiteam.qmui.widget.dialog.QMUIDialogAction;
import com.tbruyelle.rxpermissions2.Permission;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.bellerix.yplan.R;
import com.bellerix.yplan.utils.RxErrorHandlerUtil;
import com.bellerix.yplan.utils.gosetting.PermissionSetting;

import io.reactivex.annotations.NonNull;

import java.util.ArrayList;
import java.util.List;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;

public class NewPermissionUtil {
    public static final String TAG = "Permission";

    /**
     * Success is called only when nothing is left denied; the two failure methods can both be
     * called for one request when denials are mixed.
     */
    public interface RequestPermission {
        void onRequestPermissionSuccess();
        void onRequestPermissionFailure(List<String> permissions);
        void onRequestPermissionFailureWithAskNeverAgain(List<String> permissions);
    }

    private final RxPermissions rxPermissions;
    private final RxErrorHandler errorHandler;
    /**
     * Kept so showMsgfailureWithAskNeverAgainDialog can refuse to open a second dialog while this
     * one is showing.
     */
    private QMUIDialog qmuiDialog;
    private Context mContext;
    /**
     * The activity also serves as the Context for string lookups and the dialog.
     */
    public NewPermissionUtil(FragmentActivity activity) {
        rxPermissions = new RxPermissions(activity);
        errorHandler = RxErrorHandlerUtil.get(activity);
        mContext = activity;
    }
    /**
     * 拨号权限
     *
     * @param requestPermission
     */
    public void callPhone(final RequestPermission requestPermission) {
        requestPermission(requestPermission, Manifest.permission.CALL_PHONE);
    }

    /**
     * 存储权限
     *
     * @param requestPermission
     */
    public void externalStorage(final RequestPermission requestPermission) {
        requestPermission(requestPermission, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    /**
     * 开启摄像头 - 相机权限、读写存储权限
     *
     * @param requestPermission
     */
    public void launchCamera(final RequestPermission requestPermission) {
        requestPermission(requestPermission, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
    }

    /**
     * 录音权限 - 麦克风权限
     *
     * @param requestPermission
     */
    public void launchRecordAudio(final RequestPermission requestPermission) {
        requestPermission(requestPermission, Manifest.permission.RECORD_AUDIO);
    }

    /**
     * 定位权限
     *
     * @param requestPermission
     */
    public void locationState(final RequestPermission requestPermission) {
        requestPermission(requestPermission, Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
    }

    /**
     * 读取手机信息
     *
     * @param requestPermission
     */
    public void readPhoneState(final RequestPermission requestPermission) {
        requestPermission(requestPermission, Manifest.permission.READ_PHONE_STATE);
    }

    /**
     * 申请危险权限
     *
     * @param requestPermission
     * @param permissions       需要申请的动态危险权限 --- 可多个（例如：Manifest.permission.CALL_PHONE）
     */
    public void requestPermission(final RequestPermission requestPermission, String... permissions) {
        // With no names given, none of the callbacks is called.
        if (null == permissions || 0 == permissions.length) return;

        final List<String> need = new ArrayList<>();
        // If isGranted throws, the loop stops and the names after that one are not added to need.
        try {
            for (String permission : permissions) {
                //检查应用是否被授予了权限 - 应用是否已经被授予权限。应用可以请求它还没被授予的权限。
                // 若权限已被授予，则返回 true，否则返回 false
                //排除已经被授予过权限的列表
                if (!rxPermissions.isGranted(permission)) {
                    need.add(permission);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        //所有的权限已经被授予权限了
        if (need.isEmpty()) {
            // Reported synchronously, with no system prompt shown.
            requestPermission.onRequestPermissionSuccess();
            return;
        }

        //还有权限没有被授予
        rxPermissions
                .requestEach(need.toArray(new String[0]))
                .buffer(permissions.length)
                .subscribe(new ErrorHandleSubscriber<List<Permission>>(errorHandler) {
                    // buffer collects the per-permission results into one list, sized by the full
                    // permissions array even though only the names in need were requested; for
                    // example, CAMERA plus storage with storage already granted gives need of size
                    // 1 and a buffer size of 2.
                    @Override
                    public void onNext(@NonNull List<Permission> permissions) {
                        // Each denied entry goes to exactly one list: rationale true means it can
                        // be asked again, false means never ask again.
                        final List<String> requestFailure = new ArrayList<>();
                        final List<String> requestFailureWithAskNeverAgain = new ArrayList<>();
                        for (Permission permission : permissions) {
                            //排除授予的权限
                            if (permission.granted) continue;

                            if (permission.shouldShowRequestPermissionRationale) {
                                //shouldShowRequestPermissionRationale=true：说明允许下次申请该权限时，是可以再有一次申请机会的
                                //说明之前是拒绝了该权限而让没有被授予权限
                                requestFailure.add(permission.name);
                            } else {
                                //shouldShowRequestPermissionRationale=false：说明之前该权限被勾选了不再提示
                                //也就说明，该权限的申请并没有被同意授予权限
                                requestFailureWithAskNeverAgain.add(permission.name);
                            }
                        }
                        //将没有同意的权限返回，提供回调方法
                        if (requestFailure.size() > 0) {
                            Log.d(TAG, "Request permissions failure");
                            // Called before the never-ask-again callback when both lists are
                            // non-empty.
                            requestPermission.onRequestPermissionFailure(requestFailure);

                        }
                        //将当前授权失败的权限返回，提供回调方法
                        if (requestFailureWithAskNeverAgain.size() > 0) {
                            Log.d(TAG, "Request permissions failure with ask never again");
                            requestPermission.onRequestPermissionFailureWithAskNeverAgain(requestFailureWithAskNeverAgain);
                        }
                        // Reached only when every entry in the list was granted.
                        if (0 == requestFailure.size() && 0 == requestFailureWithAskNeverAgain.size()) {
                            Log.d(TAG, "Request permissions success");
                            requestPermission.onRequestPermissionSuccess();
                        }
                    }
                });
    }

    /**
     * 发送短信
     *
     * @param requestPermission
     */
    public void sendSms(final RequestPermission requestPermission) {
        requestPermission(requestPermission, Manifest.permission.SEND_SMS);
    }

    /**
     * 请求用户打开权限对话框
     *
     * @param permission 需要请求用户打开的权限
     */
    public void showFailureWithAskNeverAgainDialog(String permission) {
        // Both location permissions share one message; a name with no case, such as SEND_SMS,
        // falls to default and shows nothing.
        switch (permission) {
            case Manifest.permission.CALL_PHONE:
                showMsgfailureWithAskNeverAgainDialog(mContext.getString(R.string.CALL_PHONE));
                break;
            case Manifest.permission.WRITE_EXTERNAL_STORAGE:
                showMsgfailureWithAskNeverAgainDialog(mContext.getString(R.string.WRITE_EXTERNAL_STORAGE));
                break;
            case Manifest.permission.CAMERA:
                showMsgfailureWithAskNeverAgainDialog(mContext.getString(R.string.CAMERA));
                break;
            case Manifest.permission.RECORD_AUDIO:
                showMsgfailureWithAskNeverAgainDialog(mContext.getString(R.string.RECORD_AUDIO));
                break;
            case Manifest.permission.ACCESS_FINE_LOCATION:
            case Manifest.permission.ACCESS_COARSE_LOCATION:
                showMsgfailureWithAskNeverAgainDialog(mContext.getString(R.string.ACCESS_FINE_LOCATION));
                break;
            case Manifest.permission.READ_PHONE_STATE:
                showMsgfailureWithAskNeverAgainDialog(mContext.getString(R.string.READ_PHONE_STATE));
                break;
            default:
                break;
        }
    }

    /**
     * 展示权限被永久拒绝时的提示对话框
     *
     * @param msg
     */
    public void showMsgfailureWithAskNeverAgainDialog(String msg) {
        // A dialog that was dismissed is replaced by a new one; only a dialog still showing blocks
        // the call.
        if (qmuiDialog!=null){
            if (qmuiDialog.isShowing()){
                return;
            }
        }
            // The dialog cannot be cancelled by back or an outside touch, so it closes only
            // through one of its two actions.
            qmuiDialog = new QMUIDialog.MessageDialogBuilder(mContext)
                    .setTitle("提示")
                    .setMessage(msg)
                    .addAction("取消", new QMUIDialogAction.ActionListener() {
                        @Override
                        public void onClick(QMUIDialog dialog, int index) {
                            dialog.dismiss();
                        }
                    })
                    .addAction("确定", new QMUIDialogAction.ActionListener() {
                        @Override
                        public void onClick(QMUIDialog dialog, int index) {
                            // Dismissed before leaving for settings so it is not left open on
                            // return.
                            dialog.dismiss();
                            // 跳转到应用的权限设置页
                            PermissionSetting.toPermissionSetting(mContext);
                        }
                    })
                    .setCanceledOnTouchOutside(false)
                    .setCancelable(false)
                    .create(R.style.QMUI_Dialog);
        qmuiDialog.show();
    }

}
