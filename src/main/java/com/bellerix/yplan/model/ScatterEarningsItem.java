/*
 * Models one expandable earnings row for a multi-type, expandable list adapter. It reports item
 * type 0 and level 0, and the AbstractExpandableItem base keeps its children, typed as
 * ScatterEarningsSubsetItem. Alongside that it holds the row's display strings and an incomeList
 * of field name/value pairs in the inner IncomeList type, which ScatterEarningsSubsetItem also
 * uses for its own list.
 */
package com.bellerix.yplan.model;

import com.chad.library.adapter.base.entity.AbstractExpandableItem;
import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

public class ScatterEarningsItem extends AbstractExpandableItem<ScatterEarningsSubsetItem> implements MultiItemEntity {


    /**
     * id : id
     * fund : 投资金额
     * fundStr : "投资金额" 标题
     * income : 预计收益
     * incomeStr : "预计收益" 标题
     * overStr : "到期时间" 标题
     * overFlag : 是否过期
     * refundTime : "14 天后" 描述
     * repayStatus : false:未还息、true：已回息
     * state : 投资状态 : 0不显示，1显示'等待回款',2显示'自动投标中',\n3显示'回款中',4显示'还款中',5显示'债权转让中',6显示'等待复审'
     */

    private String id;
    private String fund;
    private String fundStr;
    private String income;
    private String incomeStr;
    private String overStr;
    /**
     * overFlag and repayStatus hold text, so a test such as "true".equals(getRepayStatus()) treats
     * a null as false.
     */
    private String overFlag;
    private String refundTime;
    private String repayStatus;
    private String state;
    /**
     * This list is not the expandable child list: the base class keeps sub items separately, so
     * setIncomeList only assigns the field and adds nothing to expand.
     */
    private List<IncomeList> incomeList;

    public String getId() {
        return id;
    }

    public String getFund() {
        return fund;
    }

    public String getFundStr() {
        return fundStr;
    }

    public String getIncome() {
        return income;
    }

    public String getIncomeStr() {
        return incomeStr;
    }

    public String getOverStr() {
        return overStr;
    }

    public String getOverFlag() {
        return overFlag;
    }

    public String getRefundTime() {
        return refundTime;
    }

    public String getRepayStatus() {
        return repayStatus;
    }

    public String getState() {
        return state;
    }


    @Override
    public int getItemType() {
        // Type 0 marks the parent row, while ScatterEarningsSubsetItem returns 1, so the two row
        // kinds must keep different numbers.
        return 0;
    }

    @Override
    public int getLevel() {
        // Level 0 places this row at the top of the expansion tree, above its
        // ScatterEarningsSubsetItem children.
        return 0;
    }

    public List<IncomeList> getIncomeList() {
        return incomeList;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setFund(String fund) {
        this.fund = fund;
    }

    public void setFundStr(String fundStr) {
        this.fundStr = fundStr;
    }

    public void setIncome(String income) {
        this.income = income;
    }

    public void setIncomeStr(String incomeStr) {
        this.incomeStr = incomeStr;
    }

    public void setOverStr(String overStr) {
        this.overStr = overStr;
    }

    public void setOverFlag(String overFlag) {
        this.overFlag = overFlag;
    }

    public void setRefundTime(String refundTime) {
        this.refundTime = refundTime;
    }

    public void setRepayStatus(String repayStatus) {
        this.repayStatus = repayStatus;
    }

    public void setState(String state) {
        this.state = state;
    }

    public void setIncomeList(List<IncomeList> incomeList) {
        this.incomeList = incomeList;
    }

    /**
     * Not static: each IncomeList needs an enclosing ScatterEarningsItem, created as item.new
     * IncomeList(), and keeps a reference to it.
     */
    public class IncomeList {
        //投资详情预计收益列表
        private String contentType;//字段名
        private String contentValue;//字段值


        public String getContentType() {
            return contentType;
        }

        public String getContentValue() {
            return contentValue;
        }

        public void setContentType(String contentType) {
            this.contentType = contentType;
        }

        public void setContentValue(String contentValue) {
            this.contentValue = contentValue;
        }
    }


}
