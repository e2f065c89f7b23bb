/*
 * Check listener whose checkedOk does nothing, so a passed check leaves the screen unchanged.
 */
package com.bellerix.yplan.fragment.home;

import com.bellerix.yplan.utils.check.ProcessCheckUtil;

/** 校验通过后不做任何处理 */
class SilentCheckListenerB implements ProcessCheckUtil.OnCheckedListener {

    final HomenewFragment fragment;

    SilentCheckListenerB(HomenewFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void checkedOk() {
    }
}
