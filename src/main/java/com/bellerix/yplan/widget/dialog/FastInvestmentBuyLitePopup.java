/*
 * Shows a full-screen purchase-confirmation popup for an instant investment. The constructor
 * inflates the layout, fills in the amount, income, pay amount, product name, safety text and
 * payment-type hint, and wires the click and key listeners. Callers show or hide it through
 * toggle. A buy tap disables the button, reports to LiteBuyListener according to payType, then
 * plays popupOutAnim, and LitePopupDismissListener closes the window when that animation ends. The
 * back key and toggle close the window at once instead.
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
 * 瞬投购买弹框
 */
public class FastInvestmentBuyLitePopup extends PopupWindow implements View.OnTouchListener, View.OnKeyListener, View.OnClickListener {
	private Context context;

	private LayoutInflater inflater;

	private View contentView;

	/**
	 * 用户信息服务
	 */
	private UserInfoService accountService;


	/** 购买金额 **/
	private TextView buyText;
	/**
	 * ￥预计收益TextView
	 */
	private TextView incomeText;
	/**
	 *  支付金额
	 */
	private TextView payText;
	/**
	 * 投资信息显示提示
	 */
	private TextView infoText;
	private TextView payTypeText;
	/**
	 * 描述
	 */
	private TextView descText;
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
	private String desc;

	/**
	 * 1 selects the account-balance label and routes the buy tap to onConfirm. Any other value
	 * selects the other label, may show the remark, and routes the tap to onCancel.
	 */
	private int payType;

	private LiteBuyListener listener;

	/**
	 * Grouping pattern with no fraction digits: 12345.67 is shown as "12,346" under
	 * DecimalFormat's default half-even rounding.
	 */
	private DecimalFormat wholeFormat=new DecimalFormat("###,###,###");

	private DecimalFormat decimalFormat=new DecimalFormat("###,###,###.00");

	/**
	 * amount must be plain numeric text that BigDecimal can parse, with no grouping commas, or
	 * construction throws. incomeStr and payAmount are shown exactly as given, and name fills the
	 * description line.
	 */
	public FastInvestmentBuyLitePopup(Context context , String name, String amount, String incomeStr, String payAmount,String remark, int payType ,LiteBuyListener listener) {
		super(context);
		this.context = context;
		this.listener=listener;
		this.amount = amount;
		income = incomeStr;
		this.desc = payAmount;
		this.remark = remark;
		this.payType=payType;
		inflater = LayoutInflater.from(this.context);
		contentView = inflater.inflate(R.layout.fast_investment_buy_info_layout, null);

		setContentView(contentView);
		setHeight(LayoutParams.MATCH_PARENT);
		setWidth(LayoutParams.MATCH_PARENT);
		setFocusable(true);
		setOutsideTouchable(false);
		update();
		setBackgroundDrawable(new ColorDrawable(0000000000));
		contentView.setOnTouchListener(this);
		contentView.setOnKeyListener(this);
		// The content view must be focusable in touch mode to receive the back key that onKey
		// handles.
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
		descText=(TextView) contentView.findViewById(R.id.desc1);
		contentLayout = (LinearLayout) contentView.findViewById(R.id.ll_all);
		dismissLayout = (RelativeLayout) contentView.findViewById(R.id.dismiss_lay);
		accountModeImage = (ImageView) contentView.findViewById(R.id.account_mode_img);
		huoqiModeImage = (ImageView) contentView.findViewById(R.id.huoqi_mode_img);
		safetyText=(TextView) contentView.findViewById(R.id.safety_txt);
		// Any other value from getJixin, including null, selects the older safety text.
		if ("1".equals(accountService.getJixin())){
			safetyText.setText(context.getResources().getString(R.string.safty_text));
		}else{
			safetyText.setText(context.getResources().getString(R.string.safty_text_old));
		}
		buyText.setText(wholeFormat.format(new BigDecimal(amount)));
		incomeText.setText(incomeStr);
		payText.setText(payAmount);
		descText.setText(name);
		if (payType==1){
			payTypeText.setText("需账户余额支付");
			infoText.setVisibility(View.GONE);
		}else {
			payTypeText.setText("需零钱计划支付");
			// Only an empty remark hides the hint here; the text is assigned after every branch
			// either way.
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

		// Loaded once and reused by every click-driven exit. Its listener dismisses the popup when
		// the animation ends, so the window stays open while the panel slides out.
		popupOutAnim = AnimationUtils.loadAnimation(context, R.anim.popup_out);
		popupOutAnim.setAnimationListener(new LitePopupDismissListener(this));
	}



	public void toggle(View anchor) {
		if (!isShowing()) {
			// Re-enables the button that an earlier buy tap disabled, because the same instance
			// can be shown again.
			buyButton.setEnabled(true);
			showAtLocation(anchor, Gravity.BOTTOM, 0, 0);
			contentLayout.setAnimation(AnimationUtils.loadAnimation(context, R.anim.popup_in));
			dismissLayout.setAnimation(AnimationUtils.loadAnimation(context, R.anim.alpha_in));
		} else {
			// Closes immediately, without waiting for an animation the way the click path does.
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
		// Consumes the back key only while showing; otherwise the key passes on.
		if ((keyCode == KeyEvent.KEYCODE_BACK) && isShowing()) {
			dismiss();
			contentLayout.setAnimation(AnimationUtils.loadAnimation(context, R.anim.popup_out));
			return true;
		} else {
			return false;
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.dingcun_buy_btn:
				// Disabled before notifying, so a second tap during the exit animation cannot call
				// the listener again.
				buyButton.setEnabled(false);
				if (payType==1){
					listener.onConfirm();
				}else {
					listener.onCancel();
				}
				contentLayout.startAnimation(popupOutAnim);
				break;
			case R.id.rl_close:
				contentLayout.startAnimation(popupOutAnim);
				break;
		}
	}

	/**
	 * Both callbacks come from the buy button and are picked by payType; the close button calls
	 * neither.
	 */
	public interface LiteBuyListener {
		/**
		 * 账户余额支付时点击购买
		 **/
		void onConfirm();

		/**
		 * 其他支付方式时点击购买
		 **/
		void onCancel();
	}

}
