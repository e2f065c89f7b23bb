/*
 * Ends the check flow without any action: checkedOk has an empty body, so passing the checks opens
 * nothing.
 */
package com.bellerix.yplan.fragment.home;

import com.bellerix.yplan.utils.check.ProcessCheckUtil;

class EmptyCheckListener implements ProcessCheckUtil.OnCheckedListener {
    final HomenewFragment fragment;

    EmptyCheckListener(HomenewFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void checkedOk() {

    }
}
