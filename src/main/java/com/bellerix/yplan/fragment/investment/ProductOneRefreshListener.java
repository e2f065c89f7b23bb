package com.bellerix.yplan.fragment.investment;

import androidx.annotation.NonNull;

class ProductOneRefreshListener implements com.scwang.smartrefresh.layout.b.d_2 {
        final ProductOneFragment fragment;

        ProductOneRefreshListener(ProductOneFragment fragment) {
            this.fragment = fragment;
        }

        @Override
        public void a(@NonNull com.scwang.smartrefresh.layout.a.j refreshLayout) {
            // Pull-to-refresh reloads the zone data through loadData.
            fragment.loadData();
        }
    }
