/*
 * Shows a one-month account statement. On create it reads the user's verify code, styles a date
 * picker and requests the bill for the initial month value. updateBillView then copies each
 * MonthBill figure into its text view. The request passes its reply to a BillCallback, and the
 * picker reports to a PickerCallback; both are given this activity. monthBill, month and the
 * request and update methods are package-visible, so classes in this package can reach them.
 * updateBillView expects monthBill to be set before it runs.
 */
package com.bellerix.yplan.activity.mine;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;

import com.google.gson.Gson;
import com.umeng.analytics.MobclickAgent;
import com.bellerix.yplan.R;
import com.bellerix.yplan.base.ApiPaths;
import com.bellerix.yplan.base.BaseActivity;
import com.bellerix.yplan.base.ObjectKeys;
import com.bellerix.yplan.model.MonthBill;
import com.bellerix.yplan.service.UserInfoService;
import com.bellerix.yplan.service.user.UserInfoServiceImpl;
import com.bellerix.yplan.utils.Utils;
import com.bellerix.yplan.utils.network.HttpUtilsForYPlan;

import java.util.Calendar;
import java.util.HashMap;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.activity_monthbill)
public class MonthbillActivity extends BaseActivity {

    @ViewInject(R.id.dis_fund)
    private TextView disFundText;
    @ViewInject(R.id.fast_fund2)
    private TextView fastFund2Text;
    @ViewInject(R.id.dis_fund2)
    private TextView disFund2Text;
    @ViewInject(R.id.rua_fund)
    private TextView ruaFundText;
    @ViewInject(R.id.total_fund)
    private TextView totalFundText;
    @ViewInject(R.id.total_fund2)
    private TextView totalFund2Text;
    @ViewInject(R.id.refund_count)
    private TextView refundCountText;
    @ViewInject(R.id.expire_count)
    private TextView expireCountText;
    @ViewInject(R.id.trans_count)
    private TextView transCountText;
    @ViewInject(R.id.refund_count2)
    private TextView refundCount2Text;
    @ViewInject(R.id.expire_count2)
    private TextView expireCount2Text;
    @ViewInject(R.id.trans_count2)
    private TextView transCount2Text;
    @ViewInject(R.id.cash_redpacket)
    private TextView cashRedpacketText;
    @ViewInject(R.id.other_income)
    private TextView otherIncomeText;
    @ViewInject(R.id.fees)
    private TextView feesText;
    @ViewInject(R.id.others)
    private TextView othersText;


    @ViewInject(R.id.scroll)
    NestedScrollView scrollView;
    @ViewInject(R.id.nobill)
    LinearLayout noBillLayout;
    @ViewInject(R.id.jiezhuan)
    private LinearLayout jiezhuanLayout;
    @ViewInject(R.id.bg)
    private LinearLayout bgLayout;
    @ViewInject(R.id.rl_benjin)
    private LinearLayout rlBenjinLayout;
    @ViewInject(R.id.ll_byljbjhk)
    private LinearLayout llByljbjhkLayout;
    @ViewInject(R.id.ll_byljbjhk2)
    private LinearLayout llByljbjhk2Layout;




    Gson gson;
    /**
     * Set to this activity at the start of onCreate and passed to the user service, the HTTP
     * helper and the picker setup.
     */
    Context context;
    private UserInfoService userService;
    /**
     * Read from UserInfoService in onCreate and sent as the "mm" parameter of every bill request.
     */
    private String verifyCode;
    /**
     * Created in onCreate, styled by Utils.setPickerUI and shown from the calendar button; the
     * choice goes to the PickerCallback passed in initPicker.
     */
    cn.qqtheme.framework.picker.DatePicker picker;
    private Calendar calendar;
    /**
     * Bill on display; every line of updateBillView dereferences it, so it must be non-null there.
     */
    MonthBill monthBill;
    @ViewInject(R.id.time)
    TextView timeText;
    @ViewInject(R.id.entry)
    private TextView entryText;
    @ViewInject(R.id.charge)
    private TextView chargeText;
    @ViewInject(R.id.recharge)
    private TextView rechargeText;
    @ViewInject(R.id.withdraw)
    private TextView withdrawText;
    @ViewInject(R.id.fast_invest)
    private TextView fastInvestText;
    @ViewInject(R.id.fast_count)
    private TextView fastCountText;
    @ViewInject(R.id.disperse)
    private TextView disperseText;
    @ViewInject(R.id.dis_count)
    private TextView disCountText;
    @ViewInject(R.id.trans)
    private TextView transText;
    @ViewInject(R.id.invest_trans_count)
    private TextView investTransCountText;
    @ViewInject(R.id.total_invest)
    private TextView totalInvestText;
    @ViewInject(R.id.fast_income)
    private TextView fastIncomeText;
    @ViewInject(R.id.disperse_income)
    private TextView disperseIncomeText;
    @ViewInject(R.id.run_income)
    private TextView runIncomeText;
    @ViewInject(R.id.total_income)
    private TextView totalIncomeText;
    @ViewInject(R.id.fast_fund)
    private TextView fastFundText;
    /**
     * Sent as the "month" parameter; the first request from onCreate carries this initial value
     * because no date has been picked yet.
     */
    String month = "0";

    /**
     * SetTextI18n is suppressed because each text is built by joining the currency sign, fixed
     * Chinese labels and raw values.
     */
    @SuppressLint("SetTextI18n")
    final void updateBillView() {
        // Exact string match: only when both run_income and rua_fund are literally "0.00" are the
        // carry-over and principal sections hidden and the alternate row shown. A value such as
        // "0" or "0.0" takes the else branch and shows those sections with zeros.
        if (TextUtils.equals("0.00",monthBill.getRun_income()) && TextUtils.equals("0.00",monthBill.getRua_fund())){
            bgLayout.setBackgroundResource(R.mipmap.bill_bg6);
            jiezhuanLayout.setVisibility(View.GONE);
            rlBenjinLayout.setVisibility(View.GONE);

            llByljbjhk2Layout.setVisibility(View.VISIBLE);
            llByljbjhkLayout.setVisibility(View.GONE);
        }else {
            bgLayout.setBackgroundResource(R.mipmap.billnew_bg);
            jiezhuanLayout.setVisibility(View.VISIBLE);
            rlBenjinLayout.setVisibility(View.VISIBLE);
            // These two texts are written only in this branch; after the other branch they keep
            // whatever they held before.
            runIncomeText.setText("¥"+monthBill.getRun_income());
            ruaFundText.setText("¥"+monthBill.getRua_fund());

            llByljbjhk2Layout.setVisibility(View.GONE);
            llByljbjhkLayout.setVisibility(View.VISIBLE);

        }



        // Values are appended exactly as returned, with no number formatting: a fast_invest of
        // "1200.00" shows as "合计¥1200.00" and a fast_count of 3 as "投资3个". A null field shows the
        // text "null".
        entryText.setText("¥" + monthBill.getEntry());
        chargeText.setText("¥" + monthBill.getCharge());
        rechargeText.setText("¥" + monthBill.getRecharge());
        withdrawText.setText("¥" + monthBill.getWithdraw());
        fastInvestText.setText("合计¥" + monthBill.getFast_invest());
        fastCountText.setText("投资" + monthBill.getFast_count() + "个");
        disperseText.setText("合计¥" + monthBill.getDisperse());
        disCountText.setText("投资" + monthBill.getDis_count() + "个");
        transText.setText("合计¥" + monthBill.getTrans());
        investTransCountText.setText("投资" + monthBill.getInvest_trans_count() + "个");
        totalInvestText.setText("¥" + monthBill.getTotal_invest());

        fastIncomeText.setText("¥" + monthBill.getFast_income());
        disperseIncomeText.setText("¥" + monthBill.getDisperse_income());
        totalIncomeText.setText("¥" + monthBill.getTotal_income());

        // Each fund total and each refund, expire and transfer count is written to both the plain
        // and the "2" view, so the two copies match whichever row above is visible.
        fastFundText.setText("¥" + monthBill.getFast_fund());
        disFundText.setText("¥" + monthBill.getDis_fund());
        fastFund2Text.setText("¥" + monthBill.getFast_fund());
        disFund2Text.setText("¥" + monthBill.getDis_fund());
        totalFundText.setText("¥" + monthBill.getTotal_fund());
        totalFund2Text.setText("¥" + monthBill.getTotal_fund());

        refundCountText.setText(monthBill.getRefund_count() + "个");
        expireCountText.setText(monthBill.getExpire_count() + "个");
        transCountText.setText(monthBill.getTrans_count() + "个");

        refundCount2Text.setText(monthBill.getRefund_count() + "个");
        expireCount2Text.setText(monthBill.getExpire_count() + "个");
        transCount2Text.setText(monthBill.getTrans_count() + "个");

        cashRedpacketText.setText("¥" + monthBill.getCash_redpacket());
        otherIncomeText.setText("¥" + monthBill.getOther_income());
        feesText.setText("¥" + monthBill.getFees());
        othersText.setText("¥" + monthBill.getOthers());

    }

    /**
     * Posts the verify code and month to the getMonthBill path under the disperse object key; the
     * reply goes to BillCallback, so nothing here touches the views.
     */
    final void requestBillData() {
        HttpUtilsForYPlan httpUtils = new HttpUtilsForYPlan(context);
        HashMap<String, Object> map = new HashMap<>();
        map.put("mm", verifyCode);
        map.put("month", month);
        httpUtils.sendJava(ObjectKeys.disperseObjectKey, ApiPaths.getMonthBill, map, new BillCallback(this));
    }

    /**
     * Attaches the picker's callback before the first request, so the picker is ready by the time
     * the calendar button can be tapped.
     */
    private void initPicker() {
        Utils utils = new Utils();
        utils.setPickerUI(context, picker, new PickerCallback(this));
        requestBillData();
    }

    /**
     * xUtils binds this to the back arrow and the calendar icon: back closes the screen, calendar
     * opens the picker.
     */
    @Event({R.id.iv_header_left, R.id.calendar})
    private void onClick(View view) {
        switch (view.getId()) {
            default:
                break;
            case R.id.iv_header_left:
                finish();
                break;
            case R.id.calendar:
                picker.show();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // context must be set first, because the user service and initPicker both receive it.
        context = this;
        gson = new Gson();
        userService = new UserInfoServiceImpl(context);
        picker = new cn.qqtheme.framework.picker.DatePicker(MonthbillActivity.this, 1);
        calendar = Calendar.getInstance();
        gson = new Gson();
        userService = new UserInfoServiceImpl(context);
        // Must be read before initPicker, which ends by calling requestBillData and sends this
        // value.
        verifyCode = userService.getVerifyCode();
        initPicker();
    }

    @Override
    public void onPause() {
        super.onPause();
        // The page name must match the one started in onResume, so Umeng pairs the start and end
        // of this page view.
        MobclickAgent.onPageEnd("其他");
        MobclickAgent.onPause(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("其他");
        MobclickAgent.onResume(this);
    }

}
