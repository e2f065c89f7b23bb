package com.bellerix.yplan.fragment.investment;

import com.bellerix.yplan.base.ApiPaths;
import com.bellerix.yplan.base.ObjectKeys;
import com.bellerix.yplan.utils.check.ProcessCheckUtil;

import java.util.HashMap;

class ProductThreeOrderCheckedListener implements ProcessCheckUtil.OnCheckedListener {
        final ProductThreeAdapterClickListener parent;

        ProductThreeOrderCheckedListener(ProductThreeAdapterClickListener productThreeAdapterClickListener) {
            this.parent = productThreeAdapterClickListener;
        }

        @Override
        public void checkedOk() {
            // After the depository check, asks for the deal status of pendingDpeId with the token
            // as "mm". The reply goes to ProductThreeBuyCallback without a loading view.
            HashMap<String, Object> map = new HashMap<>();
            map.put("mm", parent.fragment.userService.getVerifyCode());
            map.put("id", parent.fragment.pendingDpeId);
            parent.fragment.httpUtils.sendJavaNoLoading(ObjectKeys.disperseObjectKey,
                    ApiPaths.checkTransDealStatus, map, new ProductThreeBuyCallback(this));
        }
    }
