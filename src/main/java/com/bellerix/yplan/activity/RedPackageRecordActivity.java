/*
 * Lists the user's red packets page by page from a remote GET endpoint, and lets the user filter
 * them by kind and by state. A slide-down title menu picks the kind (the type field), and three
 * header tabs pick the state (the status field). Both go through resetData, which restarts at page
 * 1 and calls loadData. loadData builds the request from the encoded phone number, type, status
 * and page, replaces the adapter on page 1 and appends on later pages, then advances the page.
 * Pull-down restarts at page 1, pull-up fetches the current page, and returning to the screen
 * reloads from page 1.
 */
package com.bellerix.yplan.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.bellerix.yplan.R;
import com.bellerix.yplan.activity.web.HelpCenterActivity;
import com.bellerix.yplan.adapter.RedPackageRecordAdapter;
import com.bellerix.yplan.base.BaseActivity;
import com.bellerix.yplan.base.CustomProgressDialog;
import com.bellerix.yplan.model.RedPacketInfo;
import com.bellerix.yplan.model.User;
import com.bellerix.yplan.service.IUserRedPackageRecordService;
import com.bellerix.yplan.service.impl.UserServiceImpl;
import com.bellerix.yplan.utils.ConnectionNetWorkUtil;
import com.bellerix.yplan.utils.Utils;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang.StringUtils;

/**
 * 红包记录类
 */
public class RedPackageRecordActivity extends BaseActivity implements View.OnClickListener
{
	// 上方标题的文字
	@ViewInject(R.id.tv_header_title)
	private TextView headerText;
	@ViewInject(R.id.redpack_listview)
	private PullToRefreshListView listView;
	@ViewInject(R.id.redpacket_listview_null)
	private ImageView redpacket_listview_null;
	
	//标题头尾部控件
	// 标题左侧图片
	@ViewInject(R.id.iv_header_left)
	private RelativeLayout iv_header_left;
	// 标题右侧图片
	@ViewInject(R.id.iv_header_right)
	private ImageView rightImageView;
	// 标题右侧按钮
	@ViewInject(R.id.iv_header_helpcenter)
	private RelativeLayout iv_header_helpcenter;
	@ViewInject(R.id.redpack_head_layout)
	private RelativeLayout redpack_head_layout;
	@ViewInject(R.id.redpack_control_list_layout)
	private RelativeLayout control_list_layout;
	@ViewInject(R.id.redpack_control_list)
	private ListView control_list;
	
	@ViewInject(R.id.redpack_unuse_btn)
	private RelativeLayout redpack_unuse_btn;
	@ViewInject(R.id.redpack_unuse_img)
	private ImageView redpack_unuse_img;
	@ViewInject(R.id.redpack_unuse_btn_title)
	private TextView redpack_unuse_btn_title;

	@ViewInject(R.id.redpack_used_btn)
	private RelativeLayout redpack_used_btn;
	@ViewInject(R.id.redpack_used_img)
	private ImageView redpack_used_img;
	@ViewInject(R.id.redpack_used_btn_title)
	private TextView redpack_used_btn_title;

	@ViewInject(R.id.redpack_end_btn)
	private RelativeLayout redpack_end_btn;
	@ViewInject(R.id.redpack_end_img)
	private ImageView redpack_end_img;
	@ViewInject(R.id.redpack_end_btn_title)
	private TextView redpack_end_btn_title;

	/**
	 * Holds only the most recently parsed page; the rows accumulated across pages live in the
	 * adapter's own list.
	 */
	private List<RedPacketInfo> data;
	private String[] titles = { "我的红包","加息券","现金红包"};
	private Context context;
	private LayoutInflater inflater;
	/**
	 * True while the dropdown menu is open. MoveList reads it to pick the slide direction, and
	 * DeleteAnimationListener flips it when the slide ends.
	 */
	private boolean b = false;
	private HttpUtils httpUtils;
	private TextView redpack_record_null;
	private RedPackageRecordAdapter adapter;
	
	/**
	 * Pixel distance the menu slides: one 40 dp row per title plus 1 dp between rows, so 3 titles
	 * give 122 dp, converted by Utils.dip2px.
	 */
	private int height;
	private List<String> list = new ArrayList<>();
	private Gson gson;
	
	/**
	 * Next page to request, counting from 1; it advances only after a successful reply with a
	 * non-empty body.
	 */
	private int  redpacket_page = 1;
	/**
	 * Status sent to the server: 1, 3 or 4 from the three state tabs, starting at 1.
	 */
	private int  status = 1;
	/**
	 * Type sent to the server: 99 for the first title, 2 for the second and 1 for the third; it
	 * starts at 99 to match the first title shown.
	 */
	private int  type = 99;
	private IUserRedPackageRecordService packageRecordService;
	private String mobile_encode;
	
	private UserServiceImpl userService;
	private User user;
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.redpack_record_activity);
		context=this;
		ViewUtils.inject(this);
		
		userService = new UserServiceImpl(RedPackageRecordActivity.this);
		// The stored user must exist here, because its encoded phone number is read at once and
		// goes into every request path.
		user = userService.findUser();
		mobile_encode = user.getUserphonenumber_edcode();
		
		httpUtils = new HttpUtils();
		gson=new Gson();
		inflater = LayoutInflater.from(this);
		control_list.setAdapter(new BaseAdapter()
		{

			@Override
			public int getCount()
			{
				return titles.length;
			}

			@Override
			public Object getItem(int position)
			{
				return titles[position];
			}

			@Override
			public long getItemId(int position)
			{
				return position;
			}

			@Override
			public View getView(int position, View convertView, ViewGroup parent)
			{
				ViewHolder viewHolder;
				if (null == convertView)
				{
					viewHolder = new ViewHolder();
					convertView = inflater.inflate(R.layout.head_list_item_layout, null);
					viewHolder.title = (TextView) convertView.findViewById(R.id.head_item_title);
					convertView.setTag(viewHolder);
				}
				else
				{
					viewHolder = (ViewHolder) convertView.getTag();
				}
				viewHolder.title.setText(titles[position]);
				// The row's id is set to its position so the click handler can index titles
				// through v.getId().
				convertView.setId(position);
				
				convertView.setOnClickListener(new View.OnClickListener() {
					
					@Override
					public void onClick(View v) {
						headerText.setText(titles[v.getId()]);
						// Picking a kind toggles the menu closed, since it is open while its rows
						// can be tapped. The current state tab is kept by passing status back in.
						MoveList(height);
						if("我的红包".equals(titles[v.getId()]))
						{
							resetData(99, status);
						}
						else if("加息券".equals(titles[v.getId()]))
						{
							resetData(2, status);
						}
						else if("现金红包".equals(titles[v.getId()]))
						{
							resetData(1, status);
						}
					}
				});
				return convertView;
			}

		});
		// Starts the menu hidden above the header. With 3 titles it sits at -(3*40 + 2 - 48) = -74
		// dp, so a 122 dp slide brings it to 48 dp, next to the 49 dp open position set in
		// DeleteAnimationListener.
		control_list_layout.setY(-Float.valueOf(Utils.dip2px(this, (titles.length * 40) + (titles.length - 1) - 48)));
		control_list_layout.setVisibility(View.VISIBLE);
		height = Utils.dip2px(this, (titles.length * 40) + (titles.length - 1));
		redpack_head_layout.setOnClickListener(this);
		// initData schedules the first refresh 500 ms later, by which time setListener has
		// attached the listener that performs the load.
		initData();
		setListener();
			
	}
	
	public void initData(){
		listView.setMode(PullToRefreshBase.Mode.BOTH);
		// The adapter is still null here; the first successful page-1 reply creates it and sets it
		// on the list.
		listView.setAdapter(adapter);
		new Handler().postDelayed(new Runnable() {
			
			@Override
			public void run()
			{
				// Entering the refreshing state fires the refresh listener installed by
				// setListener, which performs the first load.
				listView.setRefreshing(true);
			}
		}, 500);
	}
	
	public void loadData(){
		if(ConnectionNetWorkUtil.isConnectInternet(context))
		{
			String path="https://203.0.113.47:15520/Member/Redpacket/index/mm/" + mobile_encode +"/type/" + type + "/status/" + status + "/page/" + redpacket_page;
			// A zero cache expiry keeps a repeated URL, such as page 1 after a pull-down, from
			// being answered by the xUtils HTTP cache.
			httpUtils.configCurrentHttpCacheExpiry(0);
			httpUtils.send(HttpRequest.HttpMethod.GET, path, new RequestCallBack<String>() {

				@Override
				public void onSuccess(ResponseInfo<String> responseInfo)
				{
					CustomProgressDialog.stopProgressDialog();
					listView.onRefreshComplete();
					// Blank bodies and the literal text null are ignored and the page number stays
					// put, so the next pull retries the same page.
					if(!StringUtils.isEmpty(responseInfo.result) && !"null".equals(responseInfo.result))
					{
						String result = responseInfo.result;
						// 解析json，并将数据添加到适配器数据列表中
						data = gson.fromJson(result, new TypeToken<List<RedPacketInfo>>() {}.getType());
						// Page 1 replaces the whole adapter, which drops rows from an earlier type
						// or status; later pages append to the adapter's list.
						if(redpacket_page == 1)
						{
							adapter=new RedPackageRecordAdapter(RedPackageRecordActivity.this, data, mobile_encode, findViewById(R.id.redpack_record_mainLayout));
							listView.setAdapter(adapter);
						}
						else
						{
							adapter.getData().addAll(data);
							adapter.notifyDataSetChanged();
						}
						// The empty image shows when the first page is empty, or when a later page
						// is empty and nothing has been accumulated; otherwise it is hidden.
						if(redpacket_page == 1 && data.size() == 0){
							redpacket_listview_null.setVisibility(View.VISIBLE);
						}
						else if(data.size() == 0 && adapter.getData().size() == 0)
						{
							redpacket_listview_null.setVisibility(View.VISIBLE);
						}
						else
						{
							redpacket_listview_null.setVisibility(View.GONE);
						}
						
						// Example: after page 1 loads the counter is 2, so a pull-up requests page
						// 2 and appends it.
						redpacket_page ++;
					}
				}
				
				@Override
				public void onStart()
				{
					CustomProgressDialog.startProgressDialog(context);
				}
				
				@Override
				public void onFailure(HttpException error, String msg)
				{
					// A failure leaves the page number unchanged, so the next pull asks for the
					// same page again.
					listView.onRefreshComplete();
					CustomProgressDialog.stopProgressDialog();
					new Utils().Toast("网络不给力", getApplicationContext());
				}
			});
		}
		else
		{
			// Without a connection no request or progress dialog starts; only the refresh spinner
			// is ended.
			listView.onRefreshComplete();
			new Utils().Toast("网络不给力", getApplicationContext());
		}
		
	}
	
	public void setListener(){
		listView.setOnRefreshListener(new  PullToRefreshBase.OnRefreshListener2<ListView>() {

			@Override
			public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
				// Pull-down restarts at page 1, which rebuilds the adapter; pull-up reuses the
				// counter already advanced past the last loaded page.
				redpacket_page = 1;
				loadData();
			}

			@Override
			public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
				loadData();
			}
			
		});
	}

	@Override
	@OnClick({R.id.iv_header_left,R.id.redpack_unuse_btn,R.id.redpack_used_btn,R.id.redpack_end_btn,R.id.iv_header_helpcenter,R.id.redpack_head_layout})
	public void onClick(View v)
	{
		switch (v.getId())
		{
		case R.id.iv_header_left:
			finish();
			break;
			
		// Each state tab highlights its own title and marker, greys the other two, and reloads
		// with the current type and status 1, 3 or 4.
		case R.id.redpack_unuse_btn:
			redpack_unuse_btn_title.setTextColor(Color.parseColor("#be9e76"));
			redpack_unuse_img.setVisibility(View.VISIBLE);
			redpack_used_btn_title.setTextColor(Color.parseColor("#959595"));
			redpack_used_img.setVisibility(View.GONE);
			redpack_end_btn_title.setTextColor(Color.parseColor("#959595"));
			redpack_end_img.setVisibility(View.GONE);
			resetData(type, 1);
			break;
			
		case R.id.redpack_used_btn:
			redpack_unuse_btn_title.setTextColor(Color.parseColor("#959595"));
			redpack_unuse_img.setVisibility(View.GONE);
			redpack_used_btn_title.setTextColor(Color.parseColor("#be9e76"));
			redpack_used_img.setVisibility(View.VISIBLE);
			redpack_end_btn_title.setTextColor(Color.parseColor("#959595"));
			redpack_end_img.setVisibility(View.GONE);
			resetData(type, 3);
			break;
			
		case R.id.redpack_end_btn:
			redpack_unuse_btn_title.setTextColor(Color.parseColor("#959595"));
			redpack_unuse_img.setVisibility(View.GONE);
			redpack_used_btn_title.setTextColor(Color.parseColor("#959595"));
			redpack_used_img.setVisibility(View.GONE);
			redpack_end_btn_title.setTextColor(Color.parseColor("#be9e76"));
			redpack_end_img.setVisibility(View.VISIBLE);
			resetData(type, 4);
		    break;
		    
		case R.id.iv_header_helpcenter :
			Intent help_intent=new Intent(this, HelpCenterActivity.class);
			help_intent.putExtra("from", "helpcenter");
			startActivity(help_intent);
			break;
			
		// Tapping the header toggles the menu open or closed.
		case R.id.redpack_head_layout :
			MoveList(height);
			break;
			
		default:
			
			break;
		}
	}
	
	/**
	 * Slides the menu by height pixels: up when b is true (open), down otherwise, and swaps the
	 * header arrow image. Fill-after holds the moved position until DeleteAnimationListener
	 * settles it with setY.
	 */
	private void MoveList(int height)
	{
		if (b)
		{
			TranslateAnimation translateAnimation = new TranslateAnimation(0.0F, 0.0F, 0.0F, -Float.valueOf(height));
			translateAnimation.setDuration(300);
			translateAnimation.setFillEnabled(true);
			translateAnimation.setFillAfter(true);
			translateAnimation.setFillBefore(false);
			rightImageView.setBackgroundResource(R.drawable.head_down_img);
			translateAnimation.setAnimationListener(new DeleteAnimationListener());
			control_list_layout.startAnimation(translateAnimation);
		}
		else
		{
			TranslateAnimation translateAnimation = new TranslateAnimation(0.0F, 0.0F, 0.0F, Float.valueOf(height));
			translateAnimation.setDuration(300);
			rightImageView.setBackgroundResource(R.drawable.head_up_img);
			translateAnimation.setAnimationListener(new DeleteAnimationListener());
			translateAnimation.setFillEnabled(true);
			translateAnimation.setFillAfter(true);
			translateAnimation.setFillBefore(false);
			control_list_layout.startAnimation(translateAnimation);
		}
	}

	class ViewHolder
	{

		TextView title;

	}
	
	/**
	 * 删除动画监听器
	 */
	private class DeleteAnimationListener implements Animation.AnimationListener
	{
		@Override
		public void onAnimationEnd(Animation animation)
		{
			// Closing: parks the menu back at the hidden offset (-74 dp for 3 titles) and marks it
			// closed.
			if (b)
			{
				control_list_layout.setY(-Float.valueOf(Utils.dip2px(RedPackageRecordActivity.this, (titles.length * 40) + (titles.length - 1) - 48)));
				b = false;
			}
			else
			{
				// Opening: the filled animation offset is cleared first so it does not add to the
				// new Y. Then the menu is pinned 49 dp down and a zero-distance animation is
				// attached.
				control_list_layout.clearAnimation();
				control_list_layout.setY(Utils.dip2px(RedPackageRecordActivity.this, 49));
				TranslateAnimation anim = new TranslateAnimation(0, 0, 0, 0);
				control_list_layout.setAnimation(anim);
				b = true;
			}
		}

		@Override
		public void onAnimationRepeat(Animation animation)
		{

		}

		@Override
		public void onAnimationStart(Animation animation)
		{

		}
	}
	
	/**
	 * Any filter change restarts at page 1, so the page-1 branch in loadData replaces the adapter
	 * instead of appending.
	 */
	private void resetData(int type, int status)
	{
		redpacket_page = 1;
		this.type = type;
		this.status = status;
		loadData();
	}
	
	@Override
	protected void onRestart()
	{
		// Returning to this screen reloads from page 1, so the list is fetched again rather than
		// kept from before.
		redpacket_page = 1;
		loadData();
		super.onRestart();
	}
}
