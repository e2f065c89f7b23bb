package com.bellerix.yplan.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.bellerix.yplan.activity.mine.MessageRecordInfoActivity;
import com.bellerix.yplan.activity.web.HomeWebViewActivity;
import com.bellerix.yplan.activity.web.HomeWebViewNoTitleActivity;
import com.bellerix.yplan.model.PushMessageListBean;

/**
 * Routes a tapped push message by its type string.
 */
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
        // Types "3" and "2" both open the message record screen with the same id and content
        // extras.
        if ("3".equals(bean.getType())) {
            intent = new Intent(adapter.mContext, MessageRecordInfoActivity.class);
            intent.putExtra("content", bean.getContent());
            intent.putExtra("id", bean.getId());
            context = adapter.mContext;
        } else if ("2".equals(bean.getType())) {
            intent = new Intent(adapter.mContext, MessageRecordInfoActivity.class);
            intent.putExtra("id", bean.getId());
            intent.putExtra("content", bean.getContent());
            context = adapter.mContext;
        } else if ("1".equals(bean.getType())) {
            intent = new Intent(adapter.mContext, HomeWebViewActivity.class);
            intent.putExtra("urlString", bean.getUrl());
            intent.putExtra("title", bean.getTitle());
            intent.putExtra("from", "isPush");
            context = adapter.mContext;
        } else if ("5".equals(bean.getType())) {
            intent = new Intent(adapter.mContext, HomeWebViewNoTitleActivity.class);
            intent.putExtra("urlString", bean.getUrl());
            intent.putExtra("title", bean.getTitle());
            intent.putExtra("from", "isPush");
            context = adapter.mContext;
        } else {
            // Any other type, including null, does nothing.
            return;
        }
        context.startActivity(intent);
    }
}
