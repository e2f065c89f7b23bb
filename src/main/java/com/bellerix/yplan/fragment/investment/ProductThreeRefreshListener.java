package com.bellerix.yplan.fragment.investment;

import androidx.annotation.NonNull;

class ProductThreeRefreshListener implements com.scwang.smartrefresh.layout.b.d_2 {
        final ProductThreeFragment fragment;

        ProductThreeRefreshListener(ProductThreeFragment fragment) {
            this.fragment = fragment;
        }

        @Override
        public void a(@NonNull com.scwang.smartrefresh.layout.a.j refreshLayout) {
            // Paging restarts from page 1 before the request.
            fragment.pageNum = 1;
            fragment.requestData();
        }
    }
