/*
 * Opens the announcement details screen when an announcement row is tapped, passing that row's id
 * and title as intent extras.
 */
package com.bellerix.yplan.adapter;

import android.content.Intent;
import android.view.View;

import com.bellerix.yplan.activity.discovery.OfficialAnnouncementDetailsActivity;
import com.bellerix.yplan.model.OfficialBean;

class AnnouncementItemClickListener implements View.OnClickListener{
	final OfficialAnnouncementAdapter adapter;
	final OfficialBean.AnnouncementListBean bean;
	
	AnnouncementItemClickListener(OfficialAnnouncementAdapter adapter, OfficialBean.AnnouncementListBean bean) {
		this.adapter = adapter;
		this.bean = bean;
	}
	
	@Override
	public void onClick(View item) {
		// Starts from the tapped view's context; appending the id to "" sends it as a String
		// extra.
		item.getContext().startActivity(new Intent(item.getContext(), OfficialAnnouncementDetailsActivity.class).putExtra("id",bean.getId()+"").putExtra("title",bean.getTitle()));
	}
}
