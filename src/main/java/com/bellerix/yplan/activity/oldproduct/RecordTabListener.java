/*
 * Reacts to the three record tabs raised by HuoqiRecordNewAdapter. Each tab colours its own label
 * with text_color4 and the other two labels with text_color2. It then sets status to the tab's
 * number, resets pageNo to 1 and reloads. A tab switch therefore always asks for the first page of
 * the new status.
 */
package com.bellerix.yplan.activity.oldproduct;

import com.bellerix.yplan.R;
import com.bellerix.yplan.adapter.HuoqiRecordNewAdapter;

class RecordTabListener implements HuoqiRecordNewAdapter.RecordActionListener {
	final HuoqibaoRecordNewActivity activity;

	RecordTabListener(HuoqibaoRecordNewActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onTab3Clicked() {
		// Tab 3 highlights processingText and tab 2 highlights redeemedText, so the label fields
		// do not follow tab order; keep the colours and status values paired when editing.
		activity.investedText.setTextColor(activity.getApplicationContext().getResources().getColor(R.color.text_color2));
		activity.processingText.setTextColor(activity.getApplicationContext().getResources().getColor(R.color.text_color4));
		activity.redeemedText.setTextColor(activity.getApplicationContext().getResources().getColor(R.color.text_color2));

		activity.status = 3;
		activity.pageNo = 1;
		activity.loadRecords();
	}

	@Override
	public void onTab2Clicked() {
		activity.investedText.setTextColor(activity.getApplicationContext().getResources().getColor(R.color.text_color2));
		activity.processingText.setTextColor(activity.getApplicationContext().getResources().getColor(R.color.text_color2));
		activity.redeemedText.setTextColor(activity.getApplicationContext().getResources().getColor(R.color.text_color4));
		activity.status = 2;
		activity.pageNo = 1;
		activity.loadRecords();
	}

	@Override
	public void onTab1Clicked() {
		activity.investedText.setTextColor(activity.getApplicationContext().getResources().getColor(R.color.text_color4));
		activity.processingText.setTextColor(activity.getApplicationContext().getResources().getColor(R.color.text_color2));
		activity.redeemedText.setTextColor(activity.getApplicationContext().getResources().getColor(R.color.text_color2));

		activity.status = 1;
		activity.pageNo = 1;
		activity.loadRecords();
	}
}
