/*
 * After ProcessCheckUtil's checks pass, runs the risk-assessment check with code "a5".
 * RiskAssessmentCallback then opens automatic investment or the assessment dialog.
 */
package com.bellerix.yplan.fragment.home;

import com.bellerix.yplan.utils.check.ProcessCheckUtil;
import com.bellerix.yplan.utils.check.RiskAssessmentUtils;

class RiskCheckListener implements ProcessCheckUtil.OnCheckedListener {
    final HomenewFragment fragment;

    RiskCheckListener(HomenewFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void checkedOk() {
        RiskAssessmentUtils.check(fragment.getActivity(), "a5", new RiskAssessmentCallback(this));
    }
}
