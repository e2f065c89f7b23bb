/*
 * Calls ProductTwoFragment.requestData when the user pulls to refresh. Unlike the ProductThree
 * refresh, it resets no page number.
 */
package com.bellerix.yplan.fragment.investment;

import androidx.annotation.NonNull;

class ProductTwoRefreshListener implements com.scwang.smartrefresh.layout.listener.OnRefreshListener {
        final ProductTwoFragment fragment;

        ProductTwoRefreshListener(ProductTwoFragment fragment) {
            this.fragment = fragment;
        }

        @Override
        public void onRefresh(@NonNull com.scwang.smartrefresh.layout.api.RefreshLayout refreshLayout) {
            fragment.requestData();
        }
    }
