/*
 * Shows a fixed list of bank names and returns the chosen one to the screen that started it.
 * onCreate fills the list through initData, hands it to a NameListAdapter, and a tap puts the
 * picked name into the launching Intent under the key "bankName" with result code 1001 before
 * finishing. The header's left control closes the screen without setting a result.
 */
package com.bellerix.yplan.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.bellerix.yplan.R;
import com.bellerix.yplan.adapter.NameListAdapter;
import com.bellerix.yplan.base.BaseActivity;

import java.util.ArrayList;
import java.util.List;

public class BankNameActivity extends BaseActivity{
	private Context context;
	/**
	 * Filled once by initData before the adapter is built, and the adapter is created over this
	 * same list.
	 */
	private List<String> data = new ArrayList<String>();
	private NameListAdapter bankNameAdapter;
	@ViewInject(R.id.iv_header_left)
	  private RelativeLayout leftImageView;
	  @ViewInject(R.id.tv_header_title)
	  private TextView headerText;
	  @ViewInject(R.id.iv_header_right)
	  private ImageView rightImageView;
	  @ViewInject(R.id.list_view)
	  private ListView listView;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.bank_name_activity);
		context = this;
		ViewUtils.inject(this);
		headerText.setText("选择银行");
		rightImageView.setVisibility(View.GONE);
		// initData must run before the adapter is constructed so that all twelve names are there
		// when the list first shows.
		initData();
		bankNameAdapter=new NameListAdapter(context,data);
		listView.setAdapter(bankNameAdapter);
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
				 Intent intent = getIntent();
				// The row id, cast to int, picks the name from the adapter's list. The name is
				// stored in the Intent that started this screen, which is then sent back as the
				// result.
				intent.putExtra("bankName", bankNameAdapter.getBankNames().get((int)  id));
				 // Code 1001 is what the caller receives with the result, so it can tell this
				 // result apart from others.
				 BankNameActivity.this.setResult(1001, intent);
				 BankNameActivity.this.finish();
			}
		});
	}

	
	  @OnClick({R.id.iv_header_left})
	  public void viewOnCilik(View view)
	  {
	    switch (view.getId())
	    {
	      case R.id.iv_header_left:
	        finish();
	      default:
	    }
	  }
	  /**
	   * Appends to data rather than replacing it, so each call adds another twelve entries.
	   * onCreate calls it once.
	   */
	  public void initData(){
		  data.add("中国工商银行");
		  data.add("招商银行");
		  data.add("中国农业银行");
		  data.add("中国建设银行");
		  data.add("中国交通银行");
		  data.add("兴业银行");
		  data.add("中国民生银行");
		  data.add("中国光大银行");
		  data.add("中国银行");
		  data.add("广东发展银行");
		  data.add("平安银行");
		  data.add("中国邮政储蓄银行");
	  }
	
}
