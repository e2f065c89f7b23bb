package com.bellerix.yplan.fragment.investment;

import androidx.annotation.NonNull;

class ProductTwoRefreshListener implements com.scwang.smartrefresh.layout.b.d_2 {
        final ProductTwoFragment fragment;

        ProductTwoRefreshListener(ProductTwoFragment fragment) {
            this.fragment = fragment;
        }

        @Override
        public void a(@NonNull com.scwang.smartrefresh.layout.a.j refreshLayout) {
            // Pull-to-refresh calls requestData with no page reset, unlike
            // ProductThreeRefreshListener.
            fragment.requestData();
        }
    }
