/*
 * Shows a bank picker list whose entries come from an OpenDepositoryBankMapInfo passed in the
 * "banklist" extra. onCreate feeds that object's bank list to a BankNameAdapter and hands item
 * clicks to OpenDepositoryBankClickListener, and the header back button simply finishes.
 */
package com.bellerix.yplan.activity.bankcard;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.umeng.analytics.MobclickAgent;
import com.bellerix.yplan.R;
import com.bellerix.yplan.adapter.BankNameAdapter;
import com.bellerix.yplan.base.BaseActivity;
import com.bellerix.yplan.model.OpenDepositoryBankMapInfo;

import java.util.ArrayList;
import java.util.List;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.activity_bank_name)
public class OpenDepositoryBankNameActivity extends BaseActivity {

    private Context context;
    @ViewInject(R.id.tv_header_title)
    private TextView titleView;
    @ViewInject(R.id.list_view)
    private ListView listView;
    private BankNameAdapter adapter;
    OpenDepositoryBankMapInfo bankMapInfo;
    private List<String> bankNames = new ArrayList<>();

    @Event(R.id.iv_header_left)
    private void viewOnCilik(View v) {
        switch (v.getId()) {
            case R.id.iv_header_left:
                finish();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        // Precondition: the caller must pass an OpenDepositoryBankMapInfo under "banklist", since
        // getBank_list is called on it right away.
        bankMapInfo = (OpenDepositoryBankMapInfo) getIntent().getSerializableExtra("banklist");
        titleView.setText("选择银行");
        adapter = new BankNameAdapter(context, bankMapInfo.getBank_list());
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new OpenDepositoryBankClickListener(this));

    }

    @Override
    public void onPause() {
        super.onPause();
        // Analytics page events are paired: ended here and started in onResume under the same page
        // name.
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
