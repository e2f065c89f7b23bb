/*
 * The child entry type of ScatterEarningsItem's expansion, holding a list of IncomeList name/value
 * pairs and reporting item type 1.
 */
package com.bellerix.yplan.model;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

public class ScatterEarningsSubsetItem implements MultiItemEntity {
    private List<ScatterEarningsItem.IncomeList> incomeLists;

    public List<ScatterEarningsItem.IncomeList> getIncomeLists() {
        return incomeLists;
    }

    public void setIncomeLists(List<ScatterEarningsItem.IncomeList> incomeLists) {
        this.incomeLists = incomeLists;
    }

    @Override
    public int getItemType() {
        return 1;
    }
}
