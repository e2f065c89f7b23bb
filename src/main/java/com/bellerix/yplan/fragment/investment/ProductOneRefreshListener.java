/*
 * Starts ProductOneFragment's loadData when the user pulls to refresh; this listener does not end
 * the refresh itself.
 */
package com.bellerix.yplan.fragment.investment;

import androidx.annotation.NonNull;

class ProductOneRefreshListener implements com.scwang.smartrefresh.layout.listener.OnRefreshListener {
        final ProductOneFragment fragment;

        ProductOneRefreshListener(ProductOneFragment fragment) {
            this.fragment = fragment;
        }

        @Override
        public void onRefresh(@NonNull com.scwang.smartrefresh.layout.api.RefreshLayout refreshLayout) {
            fragment.loadData();
        }
    }
