/*
 * Reloads ProductThreeFragment's list when the user pulls to refresh.
 */
package com.bellerix.yplan.fragment.investment;

import androidx.annotation.NonNull;

class ProductThreeRefreshListener implements com.scwang.smartrefresh.layout.listener.OnRefreshListener {
        final ProductThreeFragment fragment;

        ProductThreeRefreshListener(ProductThreeFragment fragment) {
            this.fragment = fragment;
        }

        @Override
        public void onRefresh(@NonNull com.scwang.smartrefresh.layout.api.RefreshLayout refreshLayout) {
            // A pull always starts again at page 1, whatever page was loaded last.
            fragment.pageNum = 1;
            fragment.requestData();
        }
    }
