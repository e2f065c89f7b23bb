/*
 * Shows a full-screen purchase-confirmation popup with a title, comma-formatted amounts, the
 * expected income and a payment-type hint. Callers open and close it through toggle. A buy tap
 * disables the button, calls FastBuyListener's onConfirm or onCancel depending on payType, then
 * plays popupOutAnim. A close tap or an outside-area tap only plays that animation.
 * DismissAnimationListener is attached to popupOutAnim, and the back key or toggle dismiss the
 * window directly.
 */
package com.bellerix.yplan.widget.dialog;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bellerix.yplan.R;
import com.bellerix.yplan.service.UserInfoService;
import com.bellerix.yplan.service.user.UserInfoServiceImpl;

import java.math.BigDecimal;
import java.text.DecimalFormat;

/**
 * 定存宝购买弹框
 *
 */
public class FastInvestmentBuyPopup extends PopupWindow implements View.OnTouchListener, View.OnKeyListener, View.OnClickListener {
	private Context context;
	
	private LayoutInflater inflater;
	
	private View contentView;
	
	/**
	 * 用户信息服务
	 */
	private UserInfoService accountService;

	/**
	 * ￥购买金额TextView
	 */
	private TextView buyText;
	/**
	 * ￥预计收益TextView
	 */
	private TextView incomeText;
	/**
	 * ￥支付金额TextView
	 */
	private TextView payText;
	/**
	 * 投资信息显示提示
	 */
	private TextView infoText;
	private TextView payTypeText;
	/**
	 * 标题
	 */
	private TextView titleText;
	/**
	 * 安全保障
	 */
	private TextView safetyText;
	/**
	 * 关闭图标 （x）
	 */
	private RelativeLayout closeLayout;
	/**
	 * 确认购买Button
	 */
	private Button buyButton;
	/**
	 * 主体界面
	 */
	private LinearLayout contentLayout;
	/**
	 * 除主体界面
	 */
	private RelativeLayout dismissLayout;
	/**
	 * 弹框退出动画，结束后关闭弹框
	 */
	private Animation popupOutAnim;
	/**
	 * 账户模式图片
	 */
	private ImageView accountModeImage;
	/**
	 * 活期模式图片
	 */
	private ImageView huoqiModeImage;

	/**
	 * 提示语
	 */
	private String remark;
	// 金额
	private String amount;
	/**
	 * 预计收益
	 */
	private String income;
	/**
	 * 支付金额
	 */
	private String payAmount;
	/**
	 * 支付方式
	 */
	private int payType;

	private FastBuyListener listener;

	/**
	 * Always two fraction digits and at least one integer digit: 0.5 becomes "0.50" and 1234.5
	 * becomes "1,234.50".
	 */
	private DecimalFormat priceFormat=new DecimalFormat("###,###,##0.00");

	/**
	 * @param payType  1:账户余额支付  其他:零钱计划支付
	 */
	public FastInvestmentBuyPopup(Context context ,String title, String amount, String incomeStr, String payAmount,String remark, int payType ,FastBuyListener listener) {
		super(context);
		this.context = context;
		this.listener=listener;
		this.amount = amount;
		income = incomeStr;
		this.payAmount = payAmount;
		this.remark = remark;
		this.payType=payType;
		inflater = LayoutInflater.from(this.context);
		contentView = inflater.inflate(R.layout.fast_investment_buy_info_layout, null);

		setContentView(contentView);
		setHeight(LayoutParams.MATCH_PARENT);
		setWidth(LayoutParams.MATCH_PARENT);
		setFocusable(true);
		setOutsideTouchable(true);
		update();
		setBackgroundDrawable(new ColorDrawable(0000000000));
		contentView.setOnTouchListener(this);
		contentView.setOnKeyListener(this);
		// Focus in touch mode lets the content view receive the back key handled in onKey.
		contentView.setFocusable(true);
		contentView.setFocusableInTouchMode(true);
		accountService=new UserInfoServiceImpl(context);
		closeLayout = (RelativeLayout) contentView.findViewById(R.id.rl_close);
		buyButton = (Button) contentView.findViewById(R.id.dingcun_buy_btn);
		buyText = (TextView) contentView.findViewById(R.id.product_buy_layout_buy_txt);
		incomeText = (TextView) contentView.findViewById(R. id.product_buy_layout_income_txt);
		payTypeText = (TextView) contentView.findViewById(R. id.product_buy_layout_pay_type);
		payText = (TextView) contentView.findViewById(R. id.product_buy_layout_pay_txt);
		infoText=(TextView) contentView.findViewById(R.id.product_buy_info_txt);
		contentLayout = (LinearLayout) contentView.findViewById(R.id.ll_all);
		dismissLayout = (RelativeLayout) contentView.findViewById(R.id.dismiss_lay);
		titleText = (TextView) contentView.findViewById(R.id.revenue_title);
		accountModeImage = (ImageView) contentView.findViewById(R.id.account_mode_img);
		huoqiModeImage = (ImageView) contentView.findViewById(R.id.huoqi_mode_img);
		safetyText=(TextView) contentView.findViewById(R.id.safety_txt);
		// Only "1" from getJixin selects the current safety text; any other value, including null,
		// selects the old one.
		if ("1".equals(accountService.getJixin())){
			safetyText.setText(context.getResources().getString(R.string.safty_text));
		}else{
			safetyText.setText(context.getResources().getString(R.string.safty_text_old));
		}
		// For amount "12,345.6" the comma is removed, BigDecimal parses 12345.6, and the field
		// shows "12,345.60".
		buyText.setText(priceFormat.format(new BigDecimal(amount.replace(",",""))));
		incomeText.setText(incomeStr);
		payText.setText(priceFormat.format(new BigDecimal(payAmount.replace(",",""))));
		titleText.setText(title);
		if (payType==1){
			payTypeText.setText("需账户余额支付");
			infoText.setVisibility(View.GONE);
		}else {
			payTypeText.setText("需零钱计划支付");
			// Only an empty remark hides the hint for this payment type; the text is set
			// afterwards in every case.
			if (!"".equals(remark)) {
				infoText.setVisibility(View.VISIBLE);
			}else {
				infoText.setVisibility(View.GONE);
			}
		}
		infoText.setText(remark);

		closeLayout.setOnClickListener(this);
		buyButton.setOnClickListener(this);
		dismissLayout.setOnClickListener(this);

		// Loaded once and reused by every click-driven exit, so the window closes only when this
		// animation finishes.
		popupOutAnim = AnimationUtils.loadAnimation(context, R.anim.popup_out);
		popupOutAnim.setAnimationListener(new DismissAnimationListener(this));
	}

	public void toggle(View anchor)
	{
		if (!isShowing())
		{

			// The button may still be disabled from an earlier buy tap on this same instance.
			buyButton.setEnabled(true);
			showAtLocation(anchor, Gravity.BOTTOM, 0, 0);
			contentLayout.setAnimation(AnimationUtils.loadAnimation(context, R.anim.popup_in));
			dismissLayout.setAnimation(AnimationUtils.loadAnimation(context, R.anim.alpha_in));
		}
		else
		{
			// Closes at once rather than after the exit animation.
			dismiss();
			contentLayout.setAnimation(AnimationUtils.loadAnimation(context, R.anim.popup_out));
		}

	}

	@Override
	public boolean onTouch(View view, MotionEvent event) {
		// Returning false leaves every touch to normal view handling.
		return false;
	}

	@Override
	public boolean onKey(View view, int keyCode, KeyEvent keyEvent) {
		// Consumes the back key only while the popup is showing.
		if ((keyCode == KeyEvent.KEYCODE_BACK) && isShowing())
		{
			dismiss();
			contentLayout.setAnimation(AnimationUtils.loadAnimation(context, R.anim.popup_out));
			return true;
		} else
		{
			return false;
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()){
			case R.id.dingcun_buy_btn:
				// Disabled before the listener runs, so repeated taps during the exit animation
				// cannot submit twice.
				buyButton.setEnabled(false);
				if (payType==1){
					listener.onConfirm();
				}else {
					listener.onCancel();
				}
				contentLayout.startAnimation(popupOutAnim);
				break;
			// A tap on the area outside the main panel closes the popup the same way as the close
			// icon, with the exit animation.
			case R.id.dismiss_lay:
			case R.id.rl_close:
				contentLayout.startAnimation(popupOutAnim);
				break;
		}
	}

	/**
	 * Both methods are reached only through the buy button; payType decides which one runs.
	 */
	public interface FastBuyListener{
		/**账户余额支付时点击购买**/
		void onConfirm();
		/**其他支付方式时点击购买**/
		void onCancel();
	}

}
