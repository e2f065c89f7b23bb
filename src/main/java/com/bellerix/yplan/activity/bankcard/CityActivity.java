/*
 * Lists city names in a list view, then reports page start and end to analytics under the page
 * name "其他". The city names come from a string-array resource chosen by a province index. Tapping
 * the header's left button closes the page.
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

import java.util.Arrays;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

/**
 * Lists the cities of the province whose index AddBankcardActivity passes as "provinceId"; a click
 * returns the city through CityItemClickListener (result 1003).
 */
@ContentView(R.layout.activity_bank_name)
public class CityActivity extends BaseActivity {

	@ViewInject(R.id.tv_header_title)
	private TextView titleView;

	@ViewInject(R.id.list_view)
	private ListView listView;

	private Context context;
	NameListAdapter cityAdapter;


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		context = this;
		titleView.setText("选择城市");
		// A missing extra defaults to 0, the first entry of provinceArrayIds. An index past the
		// end of that array throws here.
		int provinceId = getIntent().getIntExtra("provinceId", 0);
		String[] cityNames = getResources().getStringArray(AddBankcardActivity.provinceArrayIds[provinceId]);
		// Arrays.asList keeps the resource order, so a list position matches the index in
		// cityNames.
		cityAdapter = new NameListAdapter(context, Arrays.asList(cityNames));
		listView.setAdapter(cityAdapter);
		listView.setOnItemClickListener(new CityItemClickListener(this));
	}

	@Override
	public void onPause() {
		// The page-end call and onPause mirror the page-start call and onResume below, keeping
		// each visit paired.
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

	@Event(R.id.iv_header_left)
	private void viewOnCilik(View view) {
		// Only iv_header_left is bound through @Event, so the switch has a single case.
		switch (view.getId()) {
		case R.id.iv_header_left:
			finish();
			break;
		}
	}
}
