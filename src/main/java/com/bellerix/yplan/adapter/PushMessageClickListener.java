/*
 * Routes a tapped push message by its type string: types "2" and "3" open
 * MessageRecordInfoActivity with the message id and content, "1" opens HomeWebViewActivity and "5"
 * opens HomeWebViewNoTitleActivity, each with the url, title and a push origin marker.
 */
package com.bellerix.yplan.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.bellerix.yplan.activity.mine.MessageRecordInfoActivity;
import com.bellerix.yplan.activity.web.HomeWebViewActivity;
import com.bellerix.yplan.activity.web.HomeWebViewNoTitleActivity;
import com.bellerix.yplan.model.PushMessageListBean;

class PushMessageClickListener implements View.OnClickListener {
    final PushMessageListAdapter adapter;
    final PushMessageListBean.ListBean bean;

    PushMessageClickListener(PushMessageListAdapter pushMessageListAdapter, PushMessageListBean.ListBean bean) {
        adapter = pushMessageListAdapter;
        this.bean = bean;
    }

    @Override
    public void onClick(View v) {
        Intent intent;
        Context context;
        // Calling equals on the literal keeps a null type from throwing; such a message falls
        // through to the final else.
        if ("3".equals(bean.getType())) {
            intent = new Intent(v.getContext(), MessageRecordInfoActivity.class);
            intent.putExtra("content", bean.getContent());
            intent.putExtra("id", bean.getId());
            context = v.getContext();
        } else if ("2".equals(bean.getType())) {
            intent = new Intent(v.getContext(), MessageRecordInfoActivity.class);
            intent.putExtra("id", bean.getId());
            intent.putExtra("content", bean.getContent());
            context = v.getContext();
        } else if ("1".equals(bean.getType())) {
            intent = new Intent(v.getContext(), HomeWebViewActivity.class);
            intent.putExtra("urlString", bean.getUrl());
            intent.putExtra("title", bean.getTitle());
            intent.putExtra("from", "isPush");
            context = v.getContext();
        } else if ("5".equals(bean.getType())) {
            intent = new Intent(v.getContext(), HomeWebViewNoTitleActivity.class);
            intent.putExtra("urlString", bean.getUrl());
            intent.putExtra("title", bean.getTitle());
            intent.putExtra("from", "isPush");
            context = v.getContext();
        } else {
            return;
        }
        // Each handled branch sets both intent and context, so this single call serves all four
        // types.
        context.startActivity(intent);
    }
}
