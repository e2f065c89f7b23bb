/*
 * Runs after the depository check passes. It starts the risk-assessment check for
 * ProductThreeFragment's host activity and hands the reply to RiskAssessmentCallback.
 */
package com.bellerix.yplan.fragment.investment;

import com.bellerix.yplan.utils.check.ProcessCheckUtil;
import com.bellerix.yplan.utils.check.RiskAssessmentUtils;

class RiskAssessmentCheckedListener implements ProcessCheckUtil.OnCheckedListener {
        final ProductThreeFragment fragment;

        RiskAssessmentCheckedListener(ProductThreeFragment fragment) {
            this.fragment = fragment;
        }

        @Override
        public void checkedOk() {
            // The activity, not the fragment's stored context, is what the check receives.
            RiskAssessmentUtils.check(fragment.getActivity(), "a5", new RiskAssessmentCallback(this));
        }
    }
