/*
 * Lists the banks carried by the "banklist" extra so the user can pick one. onCreate needs that
 * extra to hold an AddBankInfo and hands its bank list to AddBankAdapter together with this
 * activity. Item taps go to BankNameItemClickListener, and the header back button only finishes
 * the screen.
 */
package com.bellerix.yplan.activity.bankcard;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.umeng.analytics.MobclickAgent;
import com.bellerix.yplan.R;
import com.bellerix.yplan.adapter.AddBankAdapter;
import com.bellerix.yplan.base.BaseActivity;
import com.bellerix.yplan.model.AddBankInfo;

import java.util.ArrayList;
import java.util.List;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.activity_bank_name)
public class BankNameActivity extends BaseActivity {

    @ViewInject(R.id.list_view)
    private ListView listView;
    @ViewInject(R.id.tv_header_title)
    private TextView titleView;
    private List<String> bankNames = new ArrayList<String>();
    private Context context;
    private AddBankAdapter adapter;
    AddBankInfo addBankInfo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        // The extra is cast to AddBankInfo and used at once, so the caller must supply it under
        // "banklist".
        addBankInfo = (AddBankInfo) getIntent().getSerializableExtra("banklist");
        titleView.setText("选择银行");
        adapter = new AddBankAdapter(context,addBankInfo.getBankList(),this);
        listView.setAdapter(adapter);
        // The listener receives this activity, so the item-tap handling can work with the screen.
        listView.setOnItemClickListener(new BankNameItemClickListener(this));
    }

    @Event(value = {R.id.iv_header_left})
    private void viewOnCilik(View v) {
        switch (v.getId()) {
            case R.id.iv_header_left:
                finish();
                break;
        }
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
}
