/*
 * Account-settings screen: it shows which credentials are set, and routes each tapped row to an
 * editor screen, an analytics event or a network request. onResume copies the verify code from the
 * user service into verifyCode, which most requests send as "mm", and then requests the settings
 * summary. Results come back through handlerHolder as message codes, which handlerMessage turns
 * into screen updates, toasts and changes to the loading dialog. The avatar flow goes from an
 * action sheet to the camera or gallery, then through a crop, a save under PHOTO_DIR/HeadPortrait
 * named by phoneNumber, and a multipart upload. EventBus events refresh the avatar and user name
 * while the screen is registered.
 */
package com.bellerix.yplan.activity.setting;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Message;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.core.content.FileProvider;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.flyco.dialog.widget.ActionSheetDialog;
import com.google.gson.Gson;
import com.qmuiteam.qmui.widget.dialog.QMUIDialog;
import com.umeng.analytics.MobclickAgent;
import com.bellerix.yplan.R;
import com.bellerix.yplan.activity.login.CreateGesturePasswordActivity;
import com.bellerix.yplan.activity.mine.EnterQuesionnaireActivity;
import com.bellerix.yplan.activity.mine.QuestionnaireFinishActivity;
import com.bellerix.yplan.base.ApiPaths;
import com.bellerix.yplan.base.BaseActivity;
import com.bellerix.yplan.base.ObjectKeys;
import com.bellerix.yplan.base.EventCodes;
import com.bellerix.yplan.base.AnimatedProgressDialog;
import com.bellerix.yplan.event.ActionEvent;
import com.bellerix.yplan.model.BankDepositoryStatusInfo;
import com.bellerix.yplan.model.PayPsdStatusInfo;
import com.bellerix.yplan.model.ResponseMessage;
import com.bellerix.yplan.model.SettingCenterInfo;
import com.bellerix.yplan.model.UploadPictureResultInfo;
import com.bellerix.yplan.service.UserInfoService;
import com.bellerix.yplan.service.user.UserInfoServiceImpl;
import com.bellerix.yplan.utils.BitmapUtil;
import com.bellerix.yplan.utils.ConnectionNetWorkUtil;
import com.bellerix.yplan.utils.ConstUtil;
import com.bellerix.yplan.utils.HandlerUtils;
import com.bellerix.yplan.utils.SharedPreferencesUtil;
import com.bellerix.yplan.utils.UISwitchButton;
import com.bellerix.yplan.utils.Utils;
import com.bellerix.yplan.utils.check.ProcessCheckUtil;
import com.bellerix.yplan.utils.network.HttpUtilsForYPlan;
import com.bellerix.yplan.utils.permission.NewPermissionUtil;
import com.bellerix.yplan.widget.dialog.DepositDialog;

import java.io.File;
import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.xutils.http.HttpMethod;
import org.xutils.http.RequestParams;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.activity_new_setting)
public class SettingNewActivity extends BaseActivity implements HandlerUtils.OnReceiveMessageListener {

    /**
     * Static and shared by all instances; only the request-code 0 branch of onActivityResult reads
     * it, cropping whatever file it holds.
     */
    static File tempImageFile;
    @ViewInject(R.id.setting_icon)
    private ImageView avatarView;

    /**
     * The file sent by the most recent avatar upload, set in both the 10001 and the 3 branch of
     * onActivityResult.
     */
    File avatarFile;
    private String cropOutputPath;
    private Bitmap avatarBitmap;
    private HttpUtilsForYPlan httpUtils;
    Context context;
    private AnimatedProgressDialog loadingDialog;
    private ConnectionNetWorkUtil networkUtil;
    NewPermissionUtil permissionChecker;
    NewPermissionUtil cameraPermissionUtil;
    /**
     * Target of the camera capture; onSaveInstanceState saves its path and onCreate restores it,
     * so request 2 can rebuild the same uri after the activity is recreated.
     */
    private File cameraImageFile;
    private String avatarUrl;

    Gson gson;
    Utils utils;
    QMUIDialog cameraPermissionDialog;


    UserInfoService userService;
    HandlerUtils.HandlerHolder handlerHolder;
    String userName;
    ResponseMessage response;
    /**
     * Refreshed from userService on every onResume and sent as the "mm" parameter by most requests
     * here.
     */
    String verifyCode;
    SettingCenterInfo settingInfo;
    String phoneNumber;
    BankDepositoryStatusInfo bankStatusInfo;
    PayPsdStatusInfo payPsdStatus;
    UploadPictureResultInfo uploadResult;
    DepositDialog depositDialog;

    @ViewInject(R.id.setting_mobile_txt)
    TextView mobileText;
    @ViewInject(R.id.setting_username_txt)
    TextView usernameText;
    @ViewInject(R.id.tv_header_title)
    private TextView titleText;
    @ViewInject(R.id.tv_login_passwd)
    private TextView loginPasswordText;
    @ViewInject(R.id.tv_platform_pay_pwd)
    private TextView payPasswordText;
    @ViewInject(R.id.tv_bank)
    private TextView bankText;
    @ViewInject(R.id.emergency_contact_txt)
    private TextView emergencyContactText;
    @ViewInject(R.id.exception_alert_btn)
    private UISwitchButton exceptionAlertSwitch;
    PopupWindow exitPopup;
    private ViewGroup popupView;
    private Button confirmButton;
    private Button cancelButton;
    private TextView popupTitleText;
    private TextView popupDescriptionText;
    ActionSheetDialog actionSheetDialog;
    int pendingState = -1;

    /**
     * Create crop intent for the given image uri.
     *
     * @param imageUri the image uri
     */
    public static Intent createCropIntent(Uri imageUri) {

        // Builds an 80x80 square crop request on the system crop action; callers start it with
        // request code 10001.
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(imageUri, "image/*");
        intent.putExtra("crop", "true");
        // 设置宽高的比例
        intent.putExtra("aspectX", 1);
        intent.putExtra("aspectY", 1);
        // 设置裁剪图片宽高
        intent.putExtra("outputX", 80);
        intent.putExtra("outputY", 80);
        // With return-data true the cropped bitmap comes back inside the result Intent's extras
        // under "data", which the 10001 branch reads instead of a file.
        intent.putExtra("return-data", true);
        return intent;
    }

    /**
     * 更新预警设置
     */
    void updateRemindSetting(String lemind) {
        // Sends the alert value without showing the loading dialog, together with the current
        // verifyCode; the response goes to SettingNewHttpCallback.
        HashMap<String, Object> updatemap = new HashMap<String, Object>();
        updatemap.put("mm", verifyCode);
        updatemap.put("lemind", lemind);
        httpUtils.sendJavaNoLoading(ObjectKeys.nonmajorKey, ApiPaths.lemindPost, updatemap, new SettingNewHttpCallback(this));

    }

    private void requestAccountOpenStep() {
        HashMap<String, Object> map = new HashMap<String, Object>();
        // Sends getVerifyCode() directly. onResume stores the same value in verifyCode, which
        // the other requests send as "mm".
        map.put("mm", userService.getVerifyCode());
        httpUtils.sendJava(ObjectKeys.nonmajorKey, ApiPaths.getAccountOpenStep, map, new BankDepositoryStatusCallback(this));

    }

    /**
     * open gallery for avatar upload
     */
    final void openGalleryForAvatar() {
        // The picked image returns as request code 4, which passes its uri to cropImageUri.
        Intent intent = new Intent(Intent.ACTION_PICK);
        intent.setType("image/*");
        startActivityForResult(intent, 4);
    }

    /**
     * open camera to take photo for avatar
     */
    final void openCameraForAvatar() {
        // The name comes from the current time in milliseconds, so each capture gets a new file in
        // the external storage root.
        cameraImageFile = new File(Environment.getExternalStorageDirectory().getPath(), System.currentTimeMillis() + ".png");
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            intent.setFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            //兼容android 7.0
            Uri imageUri = FileProvider.getUriForFile(this, getPackageName() + ".file_provider", cameraImageFile);
            intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
            Log.e("getPicFromCamera", imageUri.toString());
        } else {
            intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(cameraImageFile));
        }
        // Request code 2 makes onActivityResult rebuild the uri from cameraImageFile, because the
        // camera may return no data Intent when EXTRA_OUTPUT is set.
        startActivityForResult(intent, 2);
    }

    /**
     * 显示退出登录窗口
     */
    private void showExitLoginPopup() {
        // A new popup view is inflated on every call, before the check below.
        LayoutInflater layoutInflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        popupView = (ViewGroup) layoutInflater.inflate(R.layout.popup_exitlogin, null, true);

        // A new popup is built only when none is showing, so repeated taps do not stack windows.
        if (exitPopup == null || !exitPopup.isShowing()) {
            // Full-screen and focusable, so the popup takes key and touch input while shown.
            exitPopup = new PopupWindow(popupView, LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.FILL_PARENT, true);
            exitPopup.setBackgroundDrawable(new BitmapDrawable());
            exitPopup.showAtLocation((View) findViewById(R.id.setting_mainLayout), Gravity.CENTER_HORIZONTAL, 0, 30);
            popupDescriptionText = (TextView) popupView.findViewById(R.id.tv_version_update_description);
            popupDescriptionText.setText("此操作将清除本地数据");
            popupTitleText = (TextView) popupView.findViewById(R.id.tv_title);
            popupTitleText.setText("退出提示");
            confirmButton = (Button) popupView.findViewById(R.id.btn_versionupdate_sure);
            cancelButton = (Button) popupView.findViewById(R.id.btn_versionupdate_cancel);
            // Confirm goes to LogoutClickListener and cancel to DismissClickListener, both bound
            // to this activity.
            confirmButton.setOnClickListener(new LogoutClickListener(this));

            cancelButton.setOnClickListener(new DismissClickListener(this));
        }

    }

    /**
     * 展示权限申请提示框
     */
    final void showCameraPermissionDialog() {
        // The dialog is built once and reused; if it is already showing the method returns, so
        // show is not called a second time.
        if (cameraPermissionDialog == null) {
            QMUIDialog.MessageDialogBuilder builder = new QMUIDialog.MessageDialogBuilder(this);
            builder.setTitle("提示");
            builder.setMessage((CharSequence) "您的操作需要“相机”权限，请到“设置”给应用“相机”权限");
            builder.addAction("确定", new PermissionSettingClickListener(this));
            // Outside touches and back presses do not close it, so the only way out is the single
            // action, handled by PermissionSettingClickListener.
            builder.setCanceledOnTouchOutside(false);
            builder.setCancelable(false);
            cameraPermissionDialog = builder.create(R.style.QMUI_Dialog);
        } else {
            if (cameraPermissionDialog.isShowing()) {
                return;
            }
        }
        cameraPermissionDialog.show();
    }

    /**
     * xUtils sends clicks on the listed views to this method, which dispatches on the view id; an
     * id that matches no case falls through to default and does nothing.
     */
    @Event({2131297172, 2131296461, 2131296477, 2131296466, 2131296482, 2131296480, 2131296486, 2131296468, 2131297771,
            2131297768, 2131296469, 2131297215, 2131297476, 2131297466})
    private void viewOnCilik(View view) {
        switch (view.getId()) {
            case R.id.iv_header_left:
                finish();
                break;
            case R.id.setting_icon_layout:
                MobclickAgent.onEvent(context, EventCodes.d4SzTx);

                // Two choices, taking a photo or picking from the album; SettingItemClickListener
                // handles the choice.
                actionSheetDialog = new ActionSheetDialog(SettingNewActivity.this, new String[]{"拍照", "从手机相册中选取"}, null);
                actionSheetDialog.cancelTextColor(Color.parseColor("#666666"));
                actionSheetDialog.titleTextColor(Color.parseColor("#000000"));
                actionSheetDialog.itemTextColor(Color.parseColor("#ff7700"));
                actionSheetDialog.cornerRadius(14.0F);
                actionSheetDialog.show();
                actionSheetDialog.isTitleShow(false);
                actionSheetDialog.setOnOperItemClickL(new SettingItemClickListener(this));
                break;
            case R.id.setting_username_layout:
                MobclickAgent.onEvent(context, EventCodes.d4SzNc);
                openActivity(EditUserNameActivity.class, null);
                break;
            case R.id.btn_depository_setting:
                MobclickAgent.onEvent(context, EventCodes.d4SzYhcgzh);
                requestAccountOpenStep();
                break;
            case R.id.btn_bank:
                ProcessCheckUtil processCheckUtil = new ProcessCheckUtil(context);
                // The bank screen is reached only through the depository check, whose outcome goes
                // to BankCenterCheckListener.
                processCheckUtil.checkDepositoryUser(titleText, "a26", false, 8, 8, new BankCenterCheckListener(SettingNewActivity.this));
                break;
            case R.id.btn_risk_assessment:
                Intent intent;
                // Only an evaluation of exactly "0" opens the questionnaire entry; any other
                // value, null included, opens the finished screen.
                if ("0".equals(userService.getUserInfo().getEvaluation())) {
                    intent = new Intent(context, EnterQuesionnaireActivity.class);
                } else {
                    intent = new Intent(context, QuestionnaireFinishActivity.class);
                }

                context.startActivity(intent);
                break;
            case R.id.btn_login_passwd:
                // Until the first summary has been stored in settingInfo the tap does nothing;
                // afterwards the login-password flag is passed as "type".
                if (settingInfo != null) {
                    MobclickAgent.onEvent(this, EventCodes.d4SzDlmm);
                    Intent passwdIntent = new Intent(context, EditPasswordActivity.class);
                    passwdIntent.putExtra("type", settingInfo.getPassword());
                    startActivity(passwdIntent);
                }

                break;
            case R.id.btn_updatepassword:
                MobclickAgent.onEvent(context, EventCodes.d4SzXgss);
                Intent glassPwdIntent = new Intent(this, CreateGesturePasswordActivity.class);
                glassPwdIntent.putExtra("from", "setting");
                startActivity(glassPwdIntent);
                break;
            case R.id.btn_platform_pay_pwd:
                HashMap<String, Object> map = new HashMap<String, Object>();
                // Requests the pay-password status; handlerMessage case 0 later opens the editor
                // only if payPsdStatus is non-null.
                map.put("mm", verifyCode);
                httpUtils.sendJava(ObjectKeys.nonmajorKey, ApiPaths.payPasswordGet, map, new PayPsdStatusCallback(SettingNewActivity.this));
                break;
            case R.id.btn_emergency_contact:
                MobclickAgent.onEvent(context, EventCodes.d4SzJjlxr);
                openActivity(EmergencyContactActivity.class, null);
                break;

            case R.id.btn_exit_btn:
                MobclickAgent.onEvent(context, EventCodes.d4SzAqtc);
                showExitLoginPopup();

                break;
            default:
                break;
        }
    }

    /**
     * Maps the summary's "0"/"1" flags onto row labels. For the login password only "1" and "0"
     * change the text, so any other value keeps the earlier label; for pay password, bank and
     * emergency contact only "0" reads as unset, and any other value, null included, shows as set.
     */
    public void bindSettingInfo(SettingCenterInfo data) {
        if ("1".equals(data.getPassword())) {
            loginPasswordText.setText("已设置并加密");
        } else if ("0".equals(data.getPassword())) {
            loginPasswordText.setText("请设置");
        }
        if ("0".equals(data.getPayPassword())) {
            payPasswordText.setText("请设置");
        } else {
            payPasswordText.setText("已设置并加密");
        }

        if ("0".equals(data.getBank())) {
            bankText.setText("请绑定");
        } else {
            bankText.setText("已绑定");
        }

        if ("0".equals(data.getEmergencyContacts())) {
            emergencyContactText.setText("请设置");
        } else {
            emergencyContactText.setText("已设置");
        }

        // Only "0" or "1" move the switch; any other lemind value leaves it where it was.
        if ("0".equals(data.getLemind())) {
            exceptionAlertSwitch.setChecked(false);
        } else if ("1".equals(data.getLemind())) {
            exceptionAlertSwitch.setChecked(true);
        }

        // A new listener replaces the old one on every bind, and each bind runs after a summary
        // refresh.
        exceptionAlertSwitch.setOnCheckedChangeListener(new SettingNewCheckedListener(this));


    }

    /**
     * Starts the crop activity for the given file.
     */
    protected void cropImageFile(File file) {
        // The catch covers any failure while building or starting the intent, for example a device
        // with no crop activity or a null file, and shows a toast instead.
        try {
            Uri uri = Uri.fromFile(file);
            // Use existing crop activity.
            Intent intent = createCropIntent(uri);

            // Start activity for result
            startActivityForResult(intent, 10001);
        } catch (Exception e) {

            // Device does not have a crop action.
            utils.Toast("失败", this);
        }

    }

    /** 裁剪图片方法实现 */
    protected void cropImageUri(Uri uri) {

        // A null uri is only logged; the crop intent is still built and started with it.
        if (uri == null) {
            Log.i("tag", "The uri is not exist.");
        }
        Intent intent = new Intent("com.android.camera.action.CROP");
        // Read and write grants let the crop app open a FileProvider content uri from the camera
        // branch.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        intent.setDataAndType(uri, "image/*");
        intent.putExtra("crop", "true");
        // aspectX aspectY 是宽高的比例
        intent.putExtra("aspectX", 1);
        intent.putExtra("aspectY", 1);
        // outputX,outputY 是剪裁图片的宽高
        intent.putExtra("outputX", 100);
        intent.putExtra("outputY", 100);
        // With return-data false the crop writes to the EXTRA_OUTPUT file below, and the
        // request-code 3 branch decodes it from that path.
        intent.putExtra("return-data", false);

        File cropFile = new File(getCropOutputPath());
        // Creates the parent directory if it is missing, so the crop app has somewhere to write
        // the output file.
        if (!cropFile.getParentFile().exists()) {
            cropFile.getParentFile().mkdirs();
        }
        Uri imageUri = Uri.fromFile(cropFile);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);

        startActivityForResult(intent, 3);
    }

    public String getCropOutputPath() {
        // Computed lazily from a fixed template, so a recreated activity gets the same path the
        // crop was told to write to.
        if (this.cropOutputPath == null) {
            this.cropOutputPath = Environment.getExternalStorageDirectory() + "/wode/outtemp.png";
        }
        return this.cropOutputPath;
    }

    public void refreshSettingInfo() {
        // Fetches the settings summary with the current verifyCode; message 4 in handlerMessage
        // binds settingInfo to the views.
        HashMap<String, Object> map = new HashMap<String, Object>();
        map.put("mm", verifyCode);
        httpUtils.sendJava(ObjectKeys.nonmajorKey, ApiPaths.indexGet, map, new SettingCenterCallback(SettingNewActivity.this));

    }

    /**
     * 收到消息时调用，参数为收到的消息
     *
     * @param msg 收到的消息
     */
    @Override
    public void handlerMessage(Message msg) {
        // Codes 0 to 4 carry request results through the fields filled for them; 10000 to 10003
        // control the loading dialog and network-failure toasts.
        switch (msg.what) {
            case 0:
                if (payPsdStatus != null) {
                    startActivity(new Intent(this, EditPayPasswordActivity.class).putExtra("pwd", payPsdStatus.getPayPassword()));
                }
                break;
            case 1:
                utils.Toast(response.getMsg(), context);
                break;
            case 2:
                utils.Toast("上传头像成功", this);
                // Storing the new avatar url under "user_icon" lets onCreate and event code 2 load
                // it later.
                SharedPreferencesUtil.writeValueByKey(this, "user_icon", uploadResult.getAvatar());
                Glide.with(this).load(uploadResult.getAvatar()).diskCacheStrategy(DiskCacheStrategy.AUTOMATIC).placeholder(R.mipmap.et_left_icon).into(avatarView);
                loadingDialog.dismissSafely(this);
                break;
            case 3:
                utils.Toast("上传头像失败", this);
                loadingDialog.dismissSafely(this);
                break;
            case 4:
                bindSettingInfo(settingInfo);
                break;
            case 10000:
                loadingDialog.showSafely(this);
                break;
            case 10001:
                loadingDialog.dismissSafely(this);
                break;
            // 10002 also dismisses the loading dialog, while 10003 only shows the toast.
            case 10002:
                loadingDialog.dismissSafely(this);
                utils.Toast("网络连接失败", context);
                break;
            case 10003:
                utils.Toast("网络连接失败", context);
                break;
            default:
                break;
        }
    }


    /**
     * 系统相机拍照完成或者相册类型选择之后回调方法
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Cancelled or failed results are ignored, so nothing is cropped or uploaded.
        if (resultCode != Activity.RESULT_OK)
            return;
        //开始分析回调过来的Action
        switch (requestCode) {
            case 0:
                cropImageFile(tempImageFile);
                break;
            // The uri is rebuilt the same way openCameraForAvatar built it, so the crop reads the
            // exact file the camera wrote.
            case 2:
                Uri imageUri;
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    imageUri = FileProvider.getUriForFile(this, getPackageName() + ".file_provider", cameraImageFile);
                } else {
                    imageUri = Uri.fromFile(cameraImageFile);
                }
                cropImageUri(imageUri);
                break;
            case 4:
                cropImageUri(data.getData());
                break;
            case 1:
                // Request code 1 crops through createCropIntent, so the bitmap arrives in extras
                // and is handled under 10001.
                startActivityForResult(createCropIntent(data.getData()), 10001);
                break;
            case 10001:
                // With return-data set the bitmap comes back in extras; missing extras or a
                // missing "data" entry stops with a toast before anything is saved.
                Bundle extras = data.getExtras();
                if (extras == null) {
                    utils.Toast("请选择图库或者文件夹中的图片文件！", this);
                    return;
                }

                if (extras.get("data") == null) {
                    utils.Toast("系统获取图片失败，请重试！", this);
                    return;
                }
                avatarBitmap = (Bitmap) extras.get("data");
                // Saved as phoneNumber + ".jpg" and then reopened by the same path for upload. The
                // request 3 branch uses ".png", so the two paths never overwrite each other's
                // file.
                BitmapUtil.getInstance().saveBitmap(this, ConstUtil.PHOTO_DIR + "/HeadPortrait/", phoneNumber + ".jpg", avatarBitmap, 80, 80);
                avatarFile = new File(ConstUtil.PHOTO_DIR + "/HeadPortrait/" + phoneNumber + ".jpg");

                // Multipart POST with verifyCode as "mm" and the saved file as "file".
                RequestParams params = new RequestParams("https://www.app-service.example/papic/Member/Safety/avatar");
                params.addBodyParameter("mm", verifyCode);
                params.addBodyParameter("file", avatarFile);
                params.setMultipart(true);
                // Message 10000 shows the loading dialog before the request starts; the upload
                // callback is expected to post 2 or 3, which dismiss it.
                handlerHolder.sendEmptyMessage(10000);
                // 30000 ms means a 30-second connect timeout.
                params.setConnectTimeout(30000);
                org.xutils.x.http().request(HttpMethod.POST, params, new SettingPictureUploadCallback(SettingNewActivity.this));
                break;
            case 3:
                // Stops only when there is no result Intent and also no output file; a missing
                // Intent with an existing file still goes on.
                if (data == null && !new File(getCropOutputPath()).exists()) {
                    Log.e("data", "data为空");
                    return;
                }
                // getCropOutputPath() gives the fixed path cropImageUri() passed as the crop's
                // EXTRA_OUTPUT, also after the activity was recreated; the crop may write it and
                // return no Intent.
                Bitmap bitmap = BitmapFactory.decodeFile(getCropOutputPath());
                BitmapUtil.getInstance().saveBitmap(this, ConstUtil.PHOTO_DIR + "/HeadPortrait/", phoneNumber + ".png", bitmap, 80, 80);
                avatarFile = new File(ConstUtil.PHOTO_DIR + "/HeadPortrait/" + phoneNumber + ".png");
                RequestParams params2 = new RequestParams("https://www.app-service.example/papic/Member/Safety/avatar");
                params2.addBodyParameter("mm", verifyCode);
                params2.addBodyParameter("file", avatarFile);
                params2.setMultipart(true);
                handlerHolder.sendEmptyMessage(10000);
                params2.setConnectTimeout(30000);
                // Same request as in the 10001 branch, but the response goes to
                // SettingPictureUploadRetryCallback.
                org.xutils.x.http().request(HttpMethod.POST, params2, new SettingPictureUploadRetryCallback(SettingNewActivity.this));
                break;
            default:
                break;
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Restores the camera target saved in onSaveInstanceState, so request code 2 can still
        // find the file if the activity was recreated while the camera was open.
        String savedCameraPath = savedInstanceState == null ? null : savedInstanceState.getString("camera_image_file");
        if (savedCameraPath != null) {
            cameraImageFile = new File(savedCameraPath);
        }
        // Paired with the unregister in onDestroy; events are delivered only between the two
        // calls.
        EventBus.getDefault().register(this);
        titleText.setText("账户设置");
        httpUtils = new HttpUtilsForYPlan(this);

        // Assigned before the dialog, utilities and user service below, since they are created
        // with it.
        context = this;
        loadingDialog = AnimatedProgressDialog.create(context);
        // Because this activity implements OnReceiveMessageListener, messages sent through
        // handlerHolder reach handlerMessage.
        handlerHolder = new HandlerUtils.HandlerHolder(this);
        utils = new Utils();
        networkUtil = new ConnectionNetWorkUtil();
        permissionChecker = new NewPermissionUtil(this);
        gson = new Gson();
        cameraPermissionUtil = new NewPermissionUtil(SettingNewActivity.this);


        userService = new UserInfoServiceImpl(context);
        // A caller can ask for the "please set a trading password" toast by passing the boolean
        // extra "toast".
        if (getIntent().getBooleanExtra("toast", false)) {
            utils.Toast("请设置交易密码", context);
        }
        new Thread(new UserInfoRefresher(this)).start();
        // Shows the cached avatar at once; an empty stored value skips Glide and leaves the
        // layout's image.
        avatarUrl = SharedPreferencesUtil.getValueByKey(this, "user_icon", "");
        if (!TextUtils.isEmpty(avatarUrl)) {
            Glide.with(this).load(avatarUrl).diskCacheStrategy(DiskCacheStrategy.AUTOMATIC).placeholder(R.mipmap.et_left_icon).into(avatarView);
        }

    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (cameraImageFile != null) {
            outState.putString("camera_image_file", cameraImageFile.getPath());
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(ActionEvent event) {
        int code = event.getCode();
        if (code == 2) {
            // Prefers the stored "user_icon" url and falls back to settingInfo's avatar only when
            // the stored value is empty.
            avatarUrl = TextUtils.isEmpty(SharedPreferencesUtil.getValueByKey(context, "user_icon", "")) ? settingInfo.getAvatar() : SharedPreferencesUtil.getValueByKey(context, "user_icon", "");
            Glide.with(context).load(avatarUrl).diskCacheStrategy(DiskCacheStrategy.AUTOMATIC).placeholder(R.mipmap.et_left_icon).into(avatarView);
        } else if (code == 6) {
            // Event code 6 reloads the user name from the user service into its label.
            userName = userService.getUserInfo().getUsername();
            usernameText.setText(userName);
        }

    }

    @Override
    protected void onNewIntent(Intent intent) {
        // The new Intent is neither read nor stored; only the summary is requested again with the
        // current verifyCode.
        refreshSettingInfo();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Ends the analytics page that onResume starts under the same name.
        MobclickAgent.onPageEnd("Y4-账户设置");
        MobclickAgent.onPause(this);
    }


    @Override
    public void onResume() {
        super.onResume();
        // Recreating the service and re-reading the verify code on every resume means the summary
        // request below, and later taps, use the current value.
        userService = new UserInfoServiceImpl(context);
        verifyCode = userService.getVerifyCode();
        refreshSettingInfo();
        MobclickAgent.onPageStart("Y4-账户设置");
        MobclickAgent.onResume(this);
    }


}
