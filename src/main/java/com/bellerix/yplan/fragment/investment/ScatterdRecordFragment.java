/*
 * Shows the paged purchase records for the item named by the "dpeId" argument. loadRecords sends
 * the verify code, dpeId and the current page to MyHttpUtils, which posts the parsed
 * ScatterdBuyRecordListBean to the handler holder as message 0. handlerMessage then either shows
 * the empty-data layout or appends one row per record, adding an end-of-list footer on the last
 * page. It then posts message 1 after 100 ms to clear the loading flag. page and loading are
 * package-visible, and the scroll listener built in setupListeners receives this fragment.
 */
package com.bellerix.yplan.fragment.investment;

import android.content.Context;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bellerix.yplan.R;
import com.bellerix.yplan.base.ApiPaths;
import com.bellerix.yplan.base.BaseFragment;
import com.bellerix.yplan.base.ObjectKeys;
import com.bellerix.yplan.model.ScatterdBuyRecordListBean;
import com.bellerix.yplan.model.basebean.HttpResultBean;
import com.bellerix.yplan.service.UserInfoService;
import com.bellerix.yplan.service.user.UserInfoServiceImpl;
import com.bellerix.yplan.utils.HandlerUtils;
import com.bellerix.yplan.utils.Utils;
import com.bellerix.yplan.utils.network.MyHttpUtils;
import com.bellerix.yplan.widget.MyScrollView;

import java.util.HashMap;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

@ContentView(R.layout.fragment_scatterd_record)
public class ScatterdRecordFragment extends BaseFragment implements HandlerUtils.OnReceiveMessageListener {

    private View rootView;

    private Context context;
    @ViewInject(R.id.record_Scrollview)
    MyScrollView scrollView;
    @ViewInject(R.id.scatterd_record_mainlayout)
    LinearLayout mainLayout;
    private HandlerUtils.HandlerHolder handlerHolder;
    private RelativeLayout itemLayout;
    private MyHttpUtils httpUtils;
    private UserInfoService signService;
    private String dpeId;


    ScatterdBuyRecordListBean recordListBean;

    @ViewInject(R.id.null_data_layout)
    private RelativeLayout nullDataLayout;
    private Utils utils = new Utils();

    /**
     * Page number sent by loadRecords; it starts at 1 and is read at call time, so any code that
     * moves to the next page must change it before calling loadRecords.
     */
    int page = 1;
    /**
     * Cleared by message 1, which handlerMessage posts 100 ms after each message 0; nothing in
     * this class sets it to true.
     */
    boolean loading = false;// 是否处于加载状态

    private boolean viewInjected = false;

    final void loadRecords() {
        HashMap<String, Object> map = new HashMap<>();
        map.put("mm", signService.getVerifyCode());
        map.put("dpeId", dpeId);
        map.put("page", page);
        httpUtils.setData(context, ScatterdBuyRecordListBean.class, handlerHolder, ObjectKeys.disperseObjectKey, ApiPaths.dpeInvet, map);
    }

    private void setupListeners() {
        scrollView.setScrollListener(new ScatterdRecordScrollListener(this));
    }

    @Override
    public void handlerMessage(Message msg) {
        switch (msg.what) {
            case 0:
                if (((HttpResultBean) msg.getData().get("result")).getStatus() == 0) {
                    recordListBean = (ScatterdBuyRecordListBean) ((HttpResultBean) msg.getData().get("result")).getResultBean();
                    // A null list leaves the views as they are; message 1 is still posted below.
                    if (recordListBean.getList() != null) {
                        // An empty list counts as no data only on page 1; an empty later page
                        // takes the else branch, adds no rows and keeps the existing rows visible.
                        if ((recordListBean.getList().size() == 0) && page == 1) {
                            nullDataLayout.setVisibility(View.VISIBLE);
                            mainLayout.setVisibility(View.GONE);
                        } else {
                            nullDataLayout.setVisibility(View.GONE);
                            mainLayout.setVisibility(View.VISIBLE);
                            for (int i = 0; i < recordListBean.getList().size(); i++) {
                                itemLayout = (RelativeLayout) LayoutInflater.from(context).inflate(R.layout.scatterd_record_item_layout_two, null);
                                TextView phone = itemLayout.findViewById(R.id.scatterd_record_item_phone);
                                TextView time = itemLayout.findViewById(R.id.scatterd_record_item_time);
                                TextView money = itemLayout.findViewById(R.id.scatterd_record_item_money);
                                phone.setText(recordListBean.getList().get(i).getMobile());
                                time.setText(recordListBean.getList().get(i).getCreated());
                                // The amount is shown as the server gives it with a ¥ prefix, so
                                // an amount of "100.00" shows as ¥100.00.
                                money.setText("¥" + recordListBean.getList().get(i).getAmount());
                                mainLayout.addView(itemLayout);
                            }
                            // The server's `totalPageNum` is compared as a string with the current
                            // page: on the last page the end-of-list footer is appended.
                            if (TextUtils.equals(recordListBean.getTotalPageNum(), page + ""))// 是否与服务器一致
                            {
                                // Example: totalPageNum "3" and page 3 give "3" equal to "3", so
                                // the footer is added when that page arrives; a null totalPageNum
                                // never matches.
                                View v = LayoutInflater.from(context).inflate(R.layout.load_more_load_end_view, null);
                                mainLayout.addView(v);
                            }
                        }

                    }
                } else if (((HttpResultBean) msg.getData().get("result")).getStatus() == 1) {
                    // Status 1 hides the list, shows the empty-data layout and toasts the server
                    // message.
                    nullDataLayout.setVisibility(View.VISIBLE);
                    mainLayout.setVisibility(View.GONE);
                    utils.Toast(((HttpResultBean) msg.getData().get("result")).getMsg(), context);
                }
                // Posted after every message 0, whatever its status, so loading always resets 100
                // ms later.
                handlerHolder.sendEmptyMessageDelayed(1, 100);
                break;
            case 1:
                loading = false;
                break;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_scatterd_record, container, false);
        viewInjected = true;
        return x.view().inject(this, inflater, container);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (!viewInjected) {
            x.view().inject(this, getView());
        }
        context = getActivity();
        // handlerHolder, dpeId, signService and httpUtils are all read by loadRecords, so each is
        // set before it is called.
        handlerHolder = new HandlerUtils.HandlerHolder(this);
        dpeId = getArguments().getString("dpeId");
        signService = new UserInfoServiceImpl(context);
        httpUtils = new MyHttpUtils();
        setupListeners();
        loadRecords();
    }
}
