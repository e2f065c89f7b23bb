/*
 * Consumes every long press on the risk assessment details view by returning true, so the view's
 * default long-press handling never runs.
 */
package com.bellerix.yplan.activity.web;

import android.view.View;

/**
 * 长按监听
 * 长按的时候不调用系统默认复制，粘贴等工具
 */
class RiskAssessmentLongClickListener implements View.OnLongClickListener{
	
	final RiskAssessmentGradeDetailsActivity activity;

	RiskAssessmentLongClickListener(
			RiskAssessmentGradeDetailsActivity riskAssessmentGradeDetailsActivity) {
		activity = riskAssessmentGradeDetailsActivity;
	}

	@Override
	public boolean onLongClick(View v) {
		return true;
	}
	
}
