/*
 * Fetches a list of activity entries from the server, shows each one as an image row, and opens
 * the entry's page in HomeWebViewActivity when a row is tapped. The request callback parses the
 * JSON data array into homeList and messages the handler, which installs a BaseAdapter over that
 * list. Each row's thumbnail is cached on disk as position.jpg, and the image URL it came from is
 * saved in shared preferences under listimg plus the position. If the saved URL still matches, the
 * file is reused; otherwise the image is downloaded again. Rows are sized to the screen width and
 * animated in, and two back presses within two seconds exit.
 */
package com.bellerix.yplan.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.RotateAnimation;
import android.view.animation.ScaleAnimation;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.bellerix.yplan.R;
import com.bellerix.yplan.base.BaseActivity;
import com.bellerix.yplan.base.CustomProgressDialog;
import com.bellerix.yplan.model.HomeBottomItemInfo;
import com.bellerix.yplan.activity.web.HomeWebViewActivity;
import com.bellerix.yplan.utils.ConstUtil;
import com.bellerix.yplan.utils.DownloadUtil;
import com.bellerix.yplan.utils.SharedPreferencesUtil;
import com.bellerix.yplan.utils.Utils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

@SuppressLint("DefaultLocale")
public class DiscoveryActivityActivity extends BaseActivity {
	@ViewInject(R.id.discovery_listview)
	private ListView discovery_list;
	private HttpUtils mHttpUtil;
	/**
	 * Filled by the network callback and read by the adapter; it is cleared at the start of each
	 * parse.
	 */
	private List<HomeBottomItemInfo> homeList = new ArrayList<HomeBottomItemInfo>();
	/**
	 * Created in onCreate, so its messages are handled on the main thread, where the adapter is
	 * set.
	 */
	private Handler handler;
	
	private SharedPreferencesUtil spu = new SharedPreferencesUtil();
	private DownloadUtil downloadutil = DownloadUtil.getIntance();
	
	/**
	 * Screen width in pixels, used to set each thumbnail's height so the image keeps its aspect
	 * ratio.
	 */
	private int width=0;

	// 退出时的时间
	private long mExitTime;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.discovery_activity_layout);
		ViewUtils.inject(this);
		
		width=Utils.getScreenDispaly(DiscoveryActivityActivity.this)[0];
		System.out.println("width:   "+Utils.getScreenDispaly(DiscoveryActivityActivity.this)[0]);

		handler = new Handler() {
			@SuppressLint("InflateParams")
			@Override
			public void handleMessage(Message msg) {
				switch (msg.what) {
				case 0:
					// Message 0 means homeList has been filled. A new adapter is set each time, so
					// the whole list is rebuilt.
					discovery_list.setAdapter(new BaseAdapter() {
						LayoutInflater inflater = LayoutInflater.from(DiscoveryActivityActivity.this);

						@Override
						public int getCount() {
							return homeList.size();
						}

						@Override
						public Object getItem(int position) {
							return homeList.get(position);
						}

						@Override
						public long getItemId(int position) {
							return position;
						}

						@SuppressLint("ViewHolder")
						@Override
						public View getView(final int position,
								View convertView, ViewGroup parent) {
							// A new row is inflated on every call and convertView is not reused,
							// so each scroll repeats the cache check and the animation below.
							convertView = inflater.inflate(
									R.layout.item_layout, null);
							final HomeBottomItemInfo clickedInfo = homeList.get(position);
							// The entry id becomes the row's view id. parseInt throws on an id
							// that is not numeric.
							convertView.setId(Integer.parseInt(clickedInfo.getId()));
							convertView.setOnClickListener(new View.OnClickListener(){
								@Override
								public void onClick(View v) {
									Intent intent = new Intent(DiscoveryActivityActivity.this,HomeWebViewActivity.class);
									intent.putExtra("urlString", clickedInfo.getUrl());
									intent.putExtra("title", clickedInfo.getName());
									intent.putExtra("from", "discovery");
									startActivity(intent);	
								}
							});	
							
							// mkdir creates only the last directory level, so ConstUtil.PHOTO_DIR
							// must already exist for the cache folder to be made.
							if(!new File(ConstUtil.PHOTO_DIR+"/homelistImage/").exists()){
								new File(ConstUtil.PHOTO_DIR+"/homelistImage/").mkdir();
							}
							
							ImageView img=(ImageView) convertView.findViewById(R.id.item_layout_img);
							String imgurl=clickedInfo.getThumb();
							// Cache check: the thumb URL saved for this position must equal the
							// current one. A different URL at the same position means the file
							// stored there belongs to an older image.
							if(imgurl.equals(spu.getValueByKey(DiscoveryActivityActivity.this, "listimg" + position, ""))){
								// If the URL matches but the file is gone, the image is downloaded
								// again to the same path without rewriting the preference, which
								// already holds this URL.
								if(new File(ConstUtil.PHOTO_DIR+"/homelistImage/"+position+".jpg").exists()){
									
									Bitmap imageBitmap=BitmapFactory.decodeFile(ConstUtil.PHOTO_DIR+"/homelistImage/"+position+".jpg");
									
									if(imageBitmap!=null){
										// Height is width × bitmap height / bitmap width in
										// integer math. For example, a width of 1080 and a 600×300
										// bitmap give 1080*300/600 = 540. This step is skipped
										// when decoding returns null, which leaves the layout's
										// own size.
										RelativeLayout.LayoutParams layoutParams =new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.FILL_PARENT, width*imageBitmap.getHeight()/imageBitmap.getWidth());
										img.setLayoutParams(layoutParams);
									}
									
									img.setImageBitmap(imageBitmap);
									setScale(img);
								}else{
									downloadutil.downloadResource(clickedInfo.getThumb(), ConstUtil.PHOTO_DIR+"/homelistImage/"+position+".jpg");
									
									Bitmap imageBitmap=BitmapFactory.decodeFile(ConstUtil.PHOTO_DIR+"/homelistImage/"+position+".jpg");
							
									if(imageBitmap!=null){
										RelativeLayout.LayoutParams layoutParams =new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.FILL_PARENT, width*imageBitmap.getHeight()/imageBitmap.getWidth());
										img.setLayoutParams(layoutParams);
									}
									
									img.setImageBitmap(imageBitmap);
									setScale(img);
								}
							}else{
								//下载图片
								downloadutil.downloadResource(clickedInfo.getThumb(), ConstUtil.PHOTO_DIR+"/homelistImage/"+position+".jpg");
								//写入图片标识
								spu.writeValueByKey(DiscoveryActivityActivity.this, "listimg" + position,
										clickedInfo.getThumb());
								
								// The URL is recorded before the file is decoded, so the next call
								// for this position takes the cached branch if the file is
								// present.
								Bitmap imageBitmap=BitmapFactory.decodeFile(ConstUtil.PHOTO_DIR+"/homelistImage/"+position+".jpg");
								
								if(imageBitmap!=null){
									RelativeLayout.LayoutParams layoutParams =new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.FILL_PARENT, width*imageBitmap.getHeight()/imageBitmap.getWidth());
									img.setLayoutParams(layoutParams);
								}

								img.setImageBitmap(imageBitmap);
								
								setScale(img);
							}
							return convertView;
						}
					});
					break;
				default:
					break;
				}
			}
		};
		mHttpUtil = new HttpUtils();
		// The request is sent from a new thread, and the results reach the list through homeList
		// and handler message 0.
		new Thread() {
			public void run() {
				mHttpUtil.send(
						HttpRequest.HttpMethod.GET,
						"https://203.0.113.47:15520/Member/Activity/index",
						new RequestCallBack<String>() {
							@Override
							public void onSuccess(
									ResponseInfo<String> responseInfo) {
								CustomProgressDialog.stopProgressDialog();
								String result = responseInfo.result;
								System.out.println("result:    " + result);
								JSONObject mJSONObject = null;
								try {
									// On a JSONException no message is sent and a toast is shown
									// instead.
									homeList.clear();
									mJSONObject = new JSONObject(result);
									JSONArray mJSONArray = mJSONObject
											.getJSONArray("data");
									// Walks the array from its end, so rows appear in reverse
									// server order: data [A, B, C] becomes homeList [C, B, A].
									// Each field is read with getString, which throws when a key
									// is missing.
									for (int i = mJSONArray.length() - 1; i >= 0; i--) {
										HomeBottomItemInfo info = new HomeBottomItemInfo();
										info.setId(mJSONArray.getJSONObject(i)
												.getString("id"));
										info.setName(mJSONArray.getJSONObject(i)
												.getString("name"));
										info.setThumb(mJSONArray
												.getJSONObject(i).getString(
														"thumb"));
										info.setUrl(mJSONArray.getJSONObject(i)
												.getString("url"));
										info.setStatus(mJSONArray.getJSONObject(
												i).getString("status"));
										info.setSort(mJSONArray.getJSONObject(i)
												.getString("sort"));
										info.setCreated(mJSONArray
												.getJSONObject(i).getString(
														"created"));
										homeList.add(info);
									}
									handler.sendEmptyMessage(0);
								} catch (JSONException e) {
									e.printStackTrace();
									new Utils().Toast("error",
											getApplicationContext());
								}
							}

							@Override
							public void onStart() {
								// The dialog opened here is closed in both onSuccess and
								// onFailure.
								CustomProgressDialog
										.startProgressDialog(DiscoveryActivityActivity.this);
							}

							@Override
							public void onFailure(HttpException error, String msg) {
								CustomProgressDialog.stopProgressDialog();
								new Utils().Toast("error",
										getApplicationContext());
							}
						});
			};
		}.start();
	}
	
	/**
	 * Builds the entry animation for a row image: a scale from 60% to full size around its centre
	 * plus a fade in from transparent, both lasting 1000 ms and sharing one interpolator.
	 * setAnimation attaches the set so it runs when the view is next drawn.
	 */
	private void setScale(final ImageView img) {
		AnimationSet animationSet=new AnimationSet(true);
		
		ScaleAnimation animation = new ScaleAnimation(0.6f, 1.0f,
				0.6f, 1.0f, Animation.RELATIVE_TO_SELF,
				0.5f, Animation.RELATIVE_TO_SELF,
				0.5f);
		animation.setDuration(1000);
		
		RotateAnimation rotateAnimation=new RotateAnimation(180, 360, 
				Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
		rotateAnimation.setDuration(1000);
		
		AlphaAnimation alphaAnimation=new AlphaAnimation(0.0f, 1f);
		alphaAnimation.setDuration(1000);
		
		animationSet.addAnimation(animation);
		animationSet.addAnimation(alphaAnimation);
		
		img.setAnimation(animationSet);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean isHandle = true;
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// mExitTime starts at 0, so the first press always shows the hint. A second press
			// within 2000 ms finishes the screen, while a later press shows the hint again and
			// restarts the window. Other keys go to the default handling.
			if ((System.currentTimeMillis() - mExitTime) > 2000) {
				new Utils().Toast("再按一次退出程序", getApplicationContext());
				mExitTime = System.currentTimeMillis();
			} else {
				finish();
			}
		} else {
			isHandle = super.onKeyDown(keyCode, event);
		}
		return isHandle;
	}
}
