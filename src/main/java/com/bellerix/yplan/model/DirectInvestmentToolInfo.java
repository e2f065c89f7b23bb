/*
 * Wraps a ZoneListBean as a SectionEntity content row, or builds a header row from a flag and a
 * string, for section-based list adapters.
 */
package com.bellerix.yplan.model;

import com.chad.library.adapter.base.entity.SectionEntity;

public class DirectInvestmentToolInfo extends SectionEntity<GetZoneDealInfos.ListBean.ZoneListBean> {
    public DirectInvestmentToolInfo(GetZoneDealInfos.ListBean.ZoneListBean zoneListBean) {
        super(zoneListBean);

    }


    public DirectInvestmentToolInfo(boolean isHeader, String date) {
        super(isHeader, date);
    }


}
