/*
 * Asks the server how far the user has got in opening a depository bank account, then sends the
 * user to the matching screen or lets the caller go on. checkDepositoryUser stores the view,
 * listener and the two return values in fields and sends the request without a loading dialog. On
 * success, the response message is parsed into bankDepositoryStatusInfo and check() picks a branch
 * from its step, bank and page values. Because check() reads those fields only when the response
 * arrives, a second call made before the first response replaces the values that response will
 * use.
 */
package com.bellerix.yplan.utils.check;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.google.gson.Gson;
import com.bellerix.yplan.activity.bankcard.OpenBankDepositoryWebActivity;
import com.bellerix.yplan.activity.bankcard.OpenBankDepositoryWebviewActivity;
import com.bellerix.yplan.activity.setting.SettingNewActivity;
import com.bellerix.yplan.base.ApiPaths;
import com.bellerix.yplan.base.ObjectKeys;
import com.bellerix.yplan.base.AnimatedProgressDialog;
import com.bellerix.yplan.model.BankDepositoryStatusInfo;
import com.bellerix.yplan.service.user.UserInfoServiceImpl;
import com.bellerix.yplan.utils.GsonUtils;
import com.bellerix.yplan.utils.network.HttpUtilsForYPlan;
import com.bellerix.yplan.widget.dialog.BankCardPopup;
import com.bellerix.yplan.widget.dialog.DepositDialog;

import java.util.HashMap;

public class ProcessCheckUtil {
    private BankDepositoryStatusInfo bankDepositoryStatusInfo;
    private Context mContext;
    private Gson gson;
    private UserInfoServiceImpl realmService;
    private String mReturnValue;
    private AnimatedProgressDialog customProgressDialog;
    private String mSubmitReturnValue;
    /**
     * When the returnValue given to checkDepositoryUser equals this number, a step-0, bank-0
     * result opens SettingNewActivity instead of the card popup or the web page.
     */
    public static final int SETTING_NEW_ACTICITY = 9527;
    private OnCheckedListener mListener;
    private TopButtonListener mTopButtonListener;
    private boolean mShowDialog;
    /**
     * Built on the first step-1 result and reused on later ones for this instance; its submit
     * callback reads mSubmitReturnValue when pressed, so it always sends the latest value.
     */
    private DepositDialog homeOpenDepositDialog = null;
    private View mView;

    public ProcessCheckUtil(Context mContext) {
        this.mContext = mContext;
        gson = new Gson();
        realmService = new UserInfoServiceImpl(mContext);
        customProgressDialog = AnimatedProgressDialog.create(mContext);
    }

    public void setTopButtonListener(TopButtonListener mTopButtonListener) {
        this.mTopButtonListener = mTopButtonListener;
    }

    /**
     * 检测流程
     */
    public void checkDepositoryUser(View view, String bank, Boolean isShow, int submitReturnValue, int returnValue, OnCheckedListener listener) {
        // These fields carry the call's arguments over to check(), which runs later inside the
        // network callback.
        mListener = listener;
        mView = view;
        mShowDialog = true;
        // Both ints are kept as strings: check() parses mReturnValue back with Integer.valueOf,
        // and both strings are sent as the "from" extra, e.g. returnValue 9527 becomes "9527".
        mReturnValue = "" + returnValue;
        mSubmitReturnValue = "" + submitReturnValue;
        HttpUtilsForYPlan httpUtilsForYPlan = new HttpUtilsForYPlan(mContext);
        //实例化参数
        HashMap<String, Object> requestParams = new HashMap<>();
        // The user service supplies the "mm" value; the bank argument goes out as m_bank_type.
        requestParams.put("mm", realmService.getVerifyCode());
        requestParams.put("m_bank_type", bank);
        //发送请求
        httpUtilsForYPlan.sendJavaNoLoading(ObjectKeys.nonmajorKey, ApiPaths.getAccountOpenStep,
                requestParams, new HttpUtilsForYPlan.HttpJavaCallBack() {
            // Status-1 responses arrive here and are dropped, so no dialog, screen or listener
            // follows.
            @Override
            public void onHandleFailure(String message) {
            }

            @Override
            public void onHandleSuccess(String result) {
                // Only the message part of the response is parsed, and check() runs only from
                // here, never before a response.
                bankDepositoryStatusInfo = gson.fromJson(new GsonUtils().getMsg(result), BankDepositoryStatusInfo.class);
                check();
            }
        });
    }

    public interface OnCheckedListener{
        void checkedOk();
    }

    /**
     * Only step 0 with bank 1 reaches the listener; a negative step, or step 0 with a bank other
     * than 0 or 1, matches no branch and does nothing.
     */
    private void check(){
        Intent intent;
        if (bankDepositoryStatusInfo.getStep() == 1){ // 未开户
            if (homeOpenDepositDialog == null) {
                homeOpenDepositDialog = new DepositDialog(mContext, new DepositDialog.DepositCallback() {
                    @Override
                    public void close() {
                        homeOpenDepositDialog.dismiss();
                    }

                    @Override
                    public void submit() {
                        // The submit path passes mSubmitReturnValue as "from", while the step-0
                        // web path below passes mReturnValue.
                        mContext.startActivity(new Intent(mContext, OpenBankDepositoryWebviewActivity.class).putExtra("from",mSubmitReturnValue));
                        homeOpenDepositDialog.dismiss();
                    }
                });
            }
            homeOpenDepositDialog.show();
        } else if (bankDepositoryStatusInfo.getStep() > 1){
            intent = new Intent(mContext, OpenBankDepositoryWebActivity.class);
            mContext.startActivity(intent);
        } else if (bankDepositoryStatusInfo.getStep() == 0){
            if (bankDepositoryStatusInfo.getBank() == 1){
                mListener.checkedOk();
            } else if (bankDepositoryStatusInfo.getBank() == 0) {
                // Example: returnValue 9527 opens settings; any other value with page 1 shows the
                // card popup anchored to the stored view; otherwise the web page opens with "from"
                // set to that value.
                if (Integer.valueOf(mReturnValue) == SETTING_NEW_ACTICITY){
                    intent = new Intent(mContext, SettingNewActivity.class);
                    mContext.startActivity(intent);
                } else if(bankDepositoryStatusInfo.getPage() == 1){
                    new BankCardPopup(mContext).show(mView);

                } else {
                    intent = new Intent(mContext, OpenBankDepositoryWebviewActivity.class).putExtra("from",mReturnValue);
                    mContext.startActivity(intent);
                }
            }

        }
    }

    abstract public static class TopButtonListener{
        public abstract void onClick(int view);
    }
}
