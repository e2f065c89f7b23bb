/*
 * Lists the province names from the province_item string array under the title "选择省份";
 * ProvinceClickListener returns the tapped one to the caller. xUtils annotations inject the layout
 * and views, and MobclickAgent records page start, end, pause and resume as page "其他".
 */
package com.bellerix.yplan.activity.bankcard;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.umeng.analytics.MobclickAgent;
import com.bellerix.yplan.R;
import com.bellerix.yplan.adapter.NameListAdapter;
import com.bellerix.yplan.base.BaseActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

/**
 * 选择省份界面
 *
 */
@ContentView(R.layout.activity_bank_name)
public class ProvinceActivity extends BaseActivity {

	@ViewInject(R.id.tv_header_title)
	private TextView titleView;

	@ViewInject(R.id.list_view)
	private ListView listView;

	private Context context;
	/**
	 * Package-private so ProvinceClickListener can read the names back.
	 */
	NameListAdapter adapter;
	/**
	 * onCreate replaces this with the fixed-size list from Arrays.asList, so add or remove on it
	 * would throw.
	 */
	private List<String> provinces = new ArrayList<>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		context = this;
		titleView.setText("选择省份");
		String[] provinceNames = getResources().getStringArray(R.array.province_item);
		provinces = Arrays.asList(provinceNames);
		adapter = new NameListAdapter(context, provinces);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(new ProvinceClickListener(this));
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd("其他");
		MobclickAgent.onPause(this);
	}

	@Override
	public void onResume() {
		super.onResume();
		MobclickAgent.onPageStart("其他");
		MobclickAgent.onResume(this);
	}

	/**
	 * xUtils binds this to the header's left icon. The switch handles only that id, which closes
	 * the screen without setting a result.
	 */
	@Event(R.id.iv_header_left)
	private void viewOnCilik(View view) {
		switch (view.getId()) {
		case R.id.iv_header_left:
			finish();
			break;
		}
	}

}
