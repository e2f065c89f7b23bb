/*
 * Shows the red packets carried in a DingcunbaoBuyInfo intent extra, one row each, and returns the
 * one the user taps. Each row's view id is the packet's numeric id. The row whose id matches the
 * incoming "red" extra (default -1) makes its marker image visible. A tap writes redpacket_id,
 * redpacket_type and redpacket_value into the launching intent and finishes with result code 3001;
 * the back button finishes without setting a result.
 */
package com.bellerix.yplan.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.bellerix.yplan.R;
import com.bellerix.yplan.base.BaseActivity;
import com.bellerix.yplan.model.DingcunbaoBuyInfo;

/**
 * 选择红包的类
 */
public class RedPacketChooseActivity extends BaseActivity
{
	@ViewInject(R.id.tv_header_title)	
	private TextView tv_header_title;
	@ViewInject(R.id.redpacket_choose_list_layout)	
	private LinearLayout redpacket_choose_list_layout;
	@ViewInject(R.id.iv_header_left)	
	private RelativeLayout iv_header_left;
	
	private DingcunbaoBuyInfo dingcunbaoBuyInfo;
	/**
	 * Id of the packet already chosen, from the "red" extra, or -1 when that extra is absent.
	 */
	private int redpacket_id;
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.redpacket_choose_layout);
		ViewUtils.inject(this);

		tv_header_title.setText("选择红包");
		// The caller must pass dingcunbaoBuyInfo; its packet list drives one inflated row per
		// entry.
		dingcunbaoBuyInfo = (DingcunbaoBuyInfo) getIntent().getExtras().get("dingcunbaoBuyInfo");
		redpacket_id = getIntent().getIntExtra("red", -1);
		
		for (int i = 0; i < dingcunbaoBuyInfo.getRedpacket().size(); i++)
		{
			RelativeLayout layout = (RelativeLayout) LayoutInflater.from(this).inflate(R.layout.redpacket_choose_item, null);
			
			TextView redpacket_choose_item_name = (TextView) layout.findViewById(R.id.redpacket_choose_item_name);
			redpacket_choose_item_name.setText(dingcunbaoBuyInfo.getRedpacket().get(i).getProductType());
			
			TextView redpacket_choose_item_num = (TextView) layout.findViewById(R.id.redpacket_choose_item_num);
			redpacket_choose_item_num.setText(dingcunbaoBuyInfo.getRedpacket().get(i).getGiveValue());
			
			TextView redpack_item_symbol = (TextView) layout.findViewById(R.id.redpack_item_symbol);
			// The font size shrinks with value length. More than 6 characters gives 16/10, 5 or 6
			// gives 20/14, and up to 4 gives 30/20; for example, a 7-character value draws its
			// number at 16.
			if(dingcunbaoBuyInfo.getRedpacket().get(i).getGiveValue().length() > 6)
			{
				redpacket_choose_item_num.setTextSize(16);
				redpack_item_symbol.setTextSize(10);
			}
			else if(dingcunbaoBuyInfo.getRedpacket().get(i).getGiveValue().length() > 4 && dingcunbaoBuyInfo.getRedpacket().get(i).getGiveValue().length() <= 6)
			{
				redpacket_choose_item_num.setTextSize(20);
				redpack_item_symbol.setTextSize(14);
			}
			else
			{
				redpacket_choose_item_num.setTextSize(30);
				redpack_item_symbol.setTextSize(20);
			}
			
			TextView redpacket_choose_item_start_time = (TextView) layout.findViewById(R.id.redpacket_choose_item_start_time);
			redpacket_choose_item_start_time.setText(dingcunbaoBuyInfo.getRedpacket().get(i).getGetTime());
			
			TextView redpacket_choose_item_name_txt = (TextView) layout.findViewById(R.id.redpacket_choose_item_name_txt);
			redpacket_choose_item_name_txt.setText(dingcunbaoBuyInfo.getRedpacket().get(i).getName());
			
			TextView redpacket_choose_item_endtime_txt = (TextView) layout.findViewById(R.id.redpacket_choose_item_endtime_txt);
			redpacket_choose_item_endtime_txt.setText(dingcunbaoBuyInfo.getRedpacket().get(i).getUseFinishTime());
			
			ImageView recharge_choose_item_img = (ImageView) layout.findViewById(R.id.recharge_choose_item_img);
			
			// Packet ids must be decimal integer strings, or parseInt throws here.
			if(Integer.parseInt(dingcunbaoBuyInfo.getRedpacket().get(i).getId()) == redpacket_id)
			{
				recharge_choose_item_img.setVisibility(View.VISIBLE);
			}
			
			// The row keeps the packet id as its view id so the click handler can find the packet
			// again.
			layout.setId(Integer.parseInt(dingcunbaoBuyInfo.getRedpacket().get(i).getId()));
			
			layout.setOnClickListener(new View.OnClickListener()
			{
				@Override
				public void onClick(View v)
				{
					// The launching intent is reused, so its original extras travel back along
					// with the three new ones.
					Intent intent=getIntent();
					intent.putExtra("redpacket_id", v.getId());
					// Looks up the tapped packet by id; if ids repeat, the last match sets the
					// type and value.
					for (int i = 0; i < dingcunbaoBuyInfo.getRedpacket().size(); i++)
					{
						if(Integer.parseInt(dingcunbaoBuyInfo.getRedpacket().get(i).getId()) == v.getId()){
							intent.putExtra("redpacket_type", dingcunbaoBuyInfo.getRedpacket().get(i).getProductType());
							intent.putExtra("redpacket_value", dingcunbaoBuyInfo.getRedpacket().get(i).getGiveValue());
						}
					}
					setResult(3001, intent);
					finish();
				}
			});
			
			redpacket_choose_list_layout.addView(layout);
		}
	}
	
	@OnClick({ R.id.iv_header_left })
	public void onClick(View v)
	{
		switch (v.getId())
		{
		case R.id.iv_header_left:
			// Finishing here sets no result, so the caller receives RESULT_CANCELED.
			finish();
			break;
		default:
			break;
		}
	}
	
}
