/*
 * Shows the information-disclosure list of three entries, with badge dots on the operating-report
 * and asset-audit entries. onCreate reads the two stored target lists and shows each badge only
 * when its list is non-empty. It then loads the user's phone code and registers DisclosureReceiver
 * for ConstUtil.DISCOVERY. onClick opens the report and audit pages, whose URLs end in the phone
 * code, or the info-report page. The right button instead appends the current lists to the user's
 * stored strings and hides both badges. Exceptions in both methods are reported to CrashReport and
 * swallowed.
 */
package com.bellerix.yplan.activity.discovery;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.tencent.bugly.crashreport.CrashReport;
import com.umeng.analytics.MobclickAgent;
import com.bellerix.yplan.R;
import com.bellerix.yplan.base.BaseActivity;
import com.bellerix.yplan.base.EventCodes;
import com.bellerix.yplan.model.UserInfo;
import com.bellerix.yplan.service.UserInfoService;
import com.bellerix.yplan.service.user.UserInfoServiceImpl;
import com.bellerix.yplan.utils.ConnectionNetWorkUtil;
import com.bellerix.yplan.utils.ConstUtil;
import com.bellerix.yplan.utils.Utils;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

/**
 * 
 * 信息披露列表页
 * 
 */
@ContentView(R.layout.activity_discovery_disclosure)
public class DiscoveryDisclosureActivity extends BaseActivity {

	/** 标题头组件区域 */
	@ViewInject(R.id.tv_header_title)
	private TextView titleText;

	/**
	 * The whole switch sits inside the connectivity check, so while offline even the back button
	 * only shows the toast.
	 */
	@Event({ R.id.discovery_operate_layout, R.id.discovery_assetaudit_layout, R.id.discovery_info_report_layout,
			R.id.discovery_right_btn, R.id.iv_header_left })
	private void onClick(View v) {

		try {
			/** 检查网络是否连接 */
			if (ConnectionNetWorkUtil.isConnectInternet(context)) {

				switch (v.getId()) {

				/** 设置 按钮 */
				case R.id.discovery_right_btn:

					// 运营报告
					if (!TextUtils.isEmpty(reportTargetList)) {

						// A stored "0" counts as empty and is replaced, not appended to. Example:
						// stored "0" with list "3,5" becomes "3,5,"; stored "3,5," with list "7"
						// becomes "3,5,7,".
						if (TextUtils.equals("0", userService.getUserInfo().getDis_report())) {

							userService.setDisReport(reportTargetList + ",");
						} else {

							userService.setDisReport(userService.getUserInfo().getDis_report() + reportTargetList + ",");
						}
					}

					// The badge is hidden even when the list was empty and nothing was stored.
					operatePoint.setVisibility(View.GONE);

					// 资产审核
					if (!TextUtils.isEmpty(riskTargetList)) {

						if (TextUtils.equals("0", userService.getUserInfo().getDis_audit())) {

							userService.setDisAudit(riskTargetList + ",");
						} else {

							userService.setDisAudit(userService.getUserInfo().getDis_audit() + riskTargetList + ",");
						}
					}
					assetAuditPoint.setVisibility(View.GONE);
					break;
				/** 返回 按钮 */
				case R.id.iv_header_left:

					finish();
					break;
				/** 运营报告 */
				case R.id.discovery_operate_layout:
					MobclickAgent.onEvent(DiscoveryDisclosureActivity.this, EventCodes.d3XpYybg);
					Intent reportIntent = new Intent(context, DiscoveryOperateActivity.class);
					// userPhone is never null here, because onCreate turns null into "", so the
					// URL cannot end in "null".
					reportIntent.putExtra("url", "https://www.disclosure.example/appwebc/index.php/App/discover/report/mm/" + userPhone);
					context.startActivity(reportIntent);
					break;
				/** 资产审核 */
				case R.id.discovery_assetaudit_layout:
					MobclickAgent.onEvent(DiscoveryDisclosureActivity.this, EventCodes.d3XpZcshbg);
					Intent auditIntent = new Intent(context, DiscoveryAssetAuditActivity.class);
					auditIntent.putExtra("url", "https://www.disclosure.example/appwebc/index.php/App/discover/risk/mm/" + userPhone);
					context.startActivity(auditIntent);
					break;
				/** 信息报告 */
				case R.id.discovery_info_report_layout:
					MobclickAgent.onEvent(DiscoveryDisclosureActivity.this, EventCodes.d3XpXpbg);
					// This page receives no url extra, unlike the other two entries.
					Intent inforeportIntent = new Intent(context, DiscoveryInfoReportActivity.class);
					context.startActivity(inforeportIntent);
					break;
				default:
					break;
				}
			} else {
				/** 网络不可用 */
				new Utils().Toast("网络连接失败，请检查网络", context);
			}
		} catch (Exception e) {
			e.printStackTrace();
		    // The exception is reported and then dropped, so a failed click leaves the screen as
		    // it was.
		    CrashReport.postCatchedException(e);
		}
	}

	/***************************************************
	 * 公共组件区 注意命名规范：+变量名+类型
	 ***************************************************/
	private IntentFilter receiverFilter;
	private BroadcastReceiver receiver;
	// 资产审核角标判断数组
	private String riskTargetList;
	private Context context;
	// 运营报告角标
	@ViewInject(R.id.discovery_operate_point)
	ImageView operatePoint;
	// 资产审核角标
	@ViewInject(R.id.discovery_assetaudit_point)
	ImageView assetAuditPoint;

	// 角标判断数组
	private String reportTargetList;

	/** 用户信息存储对象 */
	private UserInfo userInfo;

	/** 用户信息接口 */
	private UserInfoService userService;
	private String userPhone;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// 获取角标判断数组
		try {
			context = this;
			riskTargetList = getStoredValue("riskTargetList");
			reportTargetList = getStoredValue("reportTargetList");
			// 标题栏文字
			titleText.setText("信息披露");
			// 获取用户手机号码
			userService = new UserInfoServiceImpl(context);
			userInfo = userService.getUserInfo();
			userPhone = userInfo.getUserphonenumber_edcode();
			if (null == userPhone) {
				userPhone = "";
			}
			// 判断运营报告角标
			if (TextUtils.isEmpty(reportTargetList)) {

				operatePoint.setVisibility(View.GONE);
			} else {

				operatePoint.setVisibility(View.VISIBLE);
			}

			// 判断资产审核角标
			if (TextUtils.isEmpty(riskTargetList)) {
				assetAuditPoint.setVisibility(View.GONE);
			} else {
				assetAuditPoint.setVisibility(View.VISIBLE);
			}
			// The receiver is registered last inside the try; if an earlier step throws, receiver
			// stays null and onDestroy skips unregistering.
			receiver = new DisclosureReceiver(this);
			receiverFilter = new IntentFilter(ConstUtil.DISCOVERY);
			registerReceiver(receiver, receiverFilter);
			/** 注册广播 */
		} catch (Exception e) {
			e.printStackTrace();
		    CrashReport.postCatchedException(e);
		}

	}

	/** 资源回收 */
	@Override
	protected void onDestroy() {
		if (receiver != null) {
			try {
				// The IllegalArgumentException that unregisterReceiver throws for an unregistered
				// receiver is caught, so destruction always reaches super.onDestroy.
				unregisterReceiver(receiver);
			} catch (IllegalArgumentException e) {
				e.printStackTrace();
			}
		}
		super.onDestroy();
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd("Y3-信息披露列表页");  
	    MobclickAgent.onPause(this); 
	}

	@Override
	public void onResume() {
		super.onResume();
		MobclickAgent.onPageStart("Y3-信息披露列表页"); //统计页面
		 MobclickAgent.onResume(this);
	}

}
