/*
 * Runnable that opens ScatteredRecordInfoActivity for one record, passing the record id as the
 * "id" extra and starting it from the activity reached through the JS interface.
 */
package com.bellerix.yplan.activity.web;

import android.content.Intent;

import com.bellerix.yplan.activity.scatterd.ScatteredRecordInfoActivity;

class OpenScatteredRecordRunnable implements Runnable {

	final CommWebviewActivity.CommJsInterface outer;
	final String id;

	OpenScatteredRecordRunnable(CommWebviewActivity.CommJsInterface commJsInterface, String recordId) {
		this.outer = commJsInterface;
		this.id = recordId;
	}

	@Override
	public void run() {
		// The outer activity's context builds the Intent, and the activity itself starts it.
		this.outer.outer.startActivity(new Intent(this.outer.outer.context,
				ScatteredRecordInfoActivity.class).putExtra("id", this.id));
	}
}
