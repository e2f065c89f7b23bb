/*
 * Loads a fixed FAQ list and shows each question with its answer. onViewCreated injects views if
 * needed, creates the HTTP helper and handler holder, attaches the scroll listener, then calls
 * loadFaqs. loadFaqs asks MyHttpUtils to fetch the list, parse it into ScatterdFaqListBean and
 * post it to the handler holder. handlerMessage reads the HttpResultBean stored under the "result"
 * key of message 0: status 0 appends one inflated row per entry to mainLayout, and status 1 shows
 * the server message as a toast.
 */
package com.bellerix.yplan.fragment.investment;

import android.content.Context;
import android.os.Bundle;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bellerix.yplan.R;
import com.bellerix.yplan.base.ApiPaths;
import com.bellerix.yplan.base.BaseFragment;
import com.bellerix.yplan.base.ObjectKeys;
import com.bellerix.yplan.model.ScatterdFaqListBean;
import com.bellerix.yplan.model.basebean.HttpResultBean;
import com.bellerix.yplan.utils.HandlerUtils;
import com.bellerix.yplan.utils.Utils;
import com.bellerix.yplan.utils.network.MyHttpUtils;
import com.bellerix.yplan.widget.MyScrollView;

import java.util.HashMap;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

@ContentView(R.layout.fragment_scatterd_question)
public class ScatterdQuestionFragment extends BaseFragment implements HandlerUtils.OnReceiveMessageListener {

    private View rootView;

    @ViewInject(R.id.scatterd_question_mainLayout)
    private LinearLayout mainLayout;

    @ViewInject(R.id.question_Scrollview)
    private MyScrollView scrollView;

    private HandlerUtils.HandlerHolder handlerHolder;
    //问题列表
    private ScatterdFaqListBean faqListBean;

    private LinearLayout itemLayout;
    private Context context;
    private MyHttpUtils httpUtils;
    private Utils utils;

    private boolean viewInjected = false;

    /**
     * 加载常见问题
     */
    private void loadFaqs() {
        HashMap<String, Object> map = new HashMap<>();
        // Both parameters are constants, so every instance requests the same list.
        map.put("type", "1");
        map.put("aid", 46);
        httpUtils.setData(context, ScatterdFaqListBean.class, handlerHolder, ObjectKeys.disperseObjectKey, ApiPaths.dpeFAQ, map);
    }

    /**
     * 事件处理
     */
    private void setupListeners() {
        scrollView.setScrollListener(new ScatterdQuestionScrollListener(this));
    }

    @Override
    public void handlerMessage(Message msg) {
        switch (msg.what) {
            case 0:
                // Statuses other than 0 and 1 are ignored, as are message codes other than 0.
                if (((HttpResultBean) msg.getData().get("result")).getStatus() == 0) {
                    faqListBean = (ScatterdFaqListBean) ((HttpResultBean) msg.getData().get("result")).getResultBean();
                    // Rows are appended, not replaced: a list of 4 entries adds 4 rows, each
                    // filled with one question and its answer.
                    for (int i = 0; i < faqListBean.getList().size(); i++) {
                        itemLayout = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.scatterd_question_item_layout, null);
                        TextView q1 = itemLayout.findViewById(R.id.txt_q1);
                        TextView a1 = itemLayout.findViewById(R.id.txt_a1);

                        q1.setText(faqListBean.getList().get(i).getQq());
                        a1.setText(faqListBean.getList().get(i).getBb());
                        mainLayout.addView(itemLayout);
                    }
                } else if (((HttpResultBean) msg.getData().get("result")).getStatus() == 1) {
                    utils.Toast(((HttpResultBean) msg.getData().get("result")).getMsg(), context);
                }
                break;
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_scatterd_question, container, false);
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
        httpUtils = new MyHttpUtils();
        // handlerHolder must exist before loadFaqs, since it is passed to MyHttpUtils to receive
        // the result.
        handlerHolder = new HandlerUtils.HandlerHolder(this);
        utils = new Utils();
        setupListeners();
        loadFaqs();
    }
}
