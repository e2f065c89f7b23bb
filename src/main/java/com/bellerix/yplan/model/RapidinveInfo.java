/*
 * Holds one investment-activity response as plain mutable state. It carries rates, term, remaining
 * shares, limits, rule and protocol lists, risk text and an optional nested HlhMap block. Every
 * scalar is a String, including rates and counts, so callers parse them and must handle null for
 * any field whose setter never ran. The lists reuse the small name/url and title/content holders
 * defined below. Each setter stores the given reference as is, so nothing here validates, copies
 * or derives a value, and getters return exactly what was last set.
 */
package com.bellerix.yplan.model;

import com.bellerix.yplan.model.basebean.ResponseBaseBean;

import java.util.List;

/**
 * Extends ResponseBaseBean so its shared fields sit beside the page fields below; every field
 * declared here starts null.
 */
public class RapidinveInfo extends ResponseBaseBean {

    /**
     * activityRate and activityRateString are independent fields, so setting one leaves the other
     * unchanged; the same holds for deadline/deadlineString and surplus/surplusString.
     */
    private String activityRate;//活动年化率
    private String activityRateString;
    private String baseRate;//基础年化率
    private String baseRateEnd;//需要特殊处理的整体化率 (例如 9.9~13)
    /**
     * Compare this flag as "T".equals(getBaseRateEndDisplay()), which reads a null field as not
     * shown instead of throwing NullPointerException.
     */
    private String baseRateEndDisplay;//是否显示需要特殊处理的整体化率 ("T":显示  "F":不显示)
    /**
     * Kept as text: Integer.parseInt("0") gives 0, but a null or non-numeric value throws
     * NumberFormatException, so check before parsing.
     */
    private String bespokeNum;//投资次数 "0"
    private String bespokeWord;//投资次数文案
    /**
     * A free-form string; no constants in this class limit which values it may hold.
     */
    private String bottonStatus;// 点击底部按钮流程控制
    private String deadline;// 项目期限
    private String deadlineString;
    private String deadlineTitle;//期限文案
    private String dealId;
    private String faqUrl;
    private String introduction;//三行敬请期待
    /**
     * investCount and surplus are stored separately; nothing here computes the remaining shares
     * from the investable count.
     */
    private String investCount;//项目可投份数
    private String investReturnsContent;//投资收益记录文案
    private String investReturnsTitle;
    /**
     * limitAmount and limitTimes are text like every other scalar, so any comparison against an
     * entered amount or count needs a parse first.
     */
    private String limitAmount;//限额
    private String limitTimes;//限次数
    private String msgInfo;//后台消息
    /**
     * Null until setNewModule runs, so check for null before iterating.
     */
    private List<zoneListbean> newModule;
    private String riskTipsContent;//风险提示内容
    private String riskTipsTitle;
    /**
     * Each entry is a RuleListBean title/content pair.
     */
    private List<RuleListBean> ruleList;
    private String surplus;//剩余份数
    private String surplusString;
    private String surplusTitle;//"剩余份数：",
    private String type;
    /**
     * zoneListbean2 has the same fields as zoneListbean but is a distinct type, so a
     * List<zoneListbean> cannot be passed to setViewProtocol.
     */
    private List<zoneListbean2> viewProtocol;//投资协议
    private String vipRate;//年化收益率
    private String zoneDealName;//活动名称
    private String zoneInstruction;//活动说明文案
    /**
     * Null when no such block was set; check getHlhMap() before reading its checkFlag or texts.
     */
    private HlhMap hlhMap;//会乐汇

    public String getActivityRate() {
        return activityRate;
    }

    public String getActivityRateString() {
        return activityRateString;
    }

    public String getBaseRate() {
        return baseRate;
    }

    public String getBaseRateEnd() {
        return baseRateEnd;
    }

    public String getBaseRateEndDisplay() {
        return baseRateEndDisplay;
    }

    public String getBespokeNum() {
        return bespokeNum;
    }

    public String getBespokeWord() {
        return bespokeWord;
    }

    public String getBottonStatus() {
        return bottonStatus;
    }

    public String getDeadline() {
        return deadline;
    }

    public String getDeadlineString() {
        return deadlineString;
    }

    public String getDeadlineTitle() {
        return deadlineTitle;
    }

    public String getDealId() {
        return dealId;
    }

    public String getFaqUrl() {
        return faqUrl;
    }

    public HlhMap getHlhMap() {
        return hlhMap;
    }

    public String getIntroduction() {
        return introduction;
    }

    public String getInvestCount() {
        return investCount;
    }

    public String getInvestReturnsContent() {
        return investReturnsContent;
    }

    public String getInvestReturnsTitle() {
        return investReturnsTitle;
    }

    public String getLimitAmount() {
        return limitAmount;
    }

    public String getLimitTimes() {
        return limitTimes;
    }

    public String getMsgInfo() {
        return msgInfo;
    }

    /**
     * Returns the stored list itself, so adding or removing entries through it changes this
     * object's state.
     */
    public List<zoneListbean> getNewModule() {
        return newModule;
    }

    public String getRiskTipsContent() {
        return riskTipsContent;
    }

    public String getRiskTipsTitle() {
        return riskTipsTitle;
    }

    public List<RuleListBean> getRuleList() {
        return ruleList;
    }

    public String getSurplus() {
        return surplus;
    }

    public String getSurplusString() {
        return surplusString;
    }

    public String getSurplusTitle() {
        return surplusTitle;
    }

    public String getType() {
        return type;
    }

    public List<zoneListbean2> getViewProtocol() {
        return viewProtocol;
    }

    public String getVipRate() {
        return vipRate;
    }

    public String getZoneDealName() {
        return zoneDealName;
    }

    public String getZoneInstruction() {
        return zoneInstruction;
    }

    public void setActivityRate(String activityRate) {
        this.activityRate = activityRate;
    }

    public void setActivityRateString(String activityRateString) {
        this.activityRateString = activityRateString;
    }

    public void setBaseRate(String baseRate) {
        this.baseRate = baseRate;
    }

    public void setBaseRateEnd(String baseRateEnd) {
        this.baseRateEnd = baseRateEnd;
    }

    public void setBaseRateEndDisplay(String baseRateEndDisplay) {
        this.baseRateEndDisplay = baseRateEndDisplay;
    }

    public void setBespokeNum(String bespokeNum) {
        this.bespokeNum = bespokeNum;
    }

    public void setBespokeWord(String bespokeWord) {
        this.bespokeWord = bespokeWord;
    }

    public void setBottonStatus(String bottonStatus) {
        this.bottonStatus = bottonStatus;
    }

    public void setDeadline(String deadline) {
        this.deadline = deadline;
    }

    public void setDeadlineString(String deadlineString) {
        this.deadlineString = deadlineString;
    }

    public void setDeadlineTitle(String deadlineTitle) {
        this.deadlineTitle = deadlineTitle;
    }

    public void setDealId(String dealId) {
        this.dealId = dealId;
    }

    public void setFaqUrl(String faqUrl) {
        this.faqUrl = faqUrl;
    }

    public void setHlhMap(HlhMap hlhMap) {
        this.hlhMap = hlhMap;
    }

    public void setIntroduction(String introduction) {
        this.introduction = introduction;
    }

    public void setInvestCount(String investCount) {
        this.investCount = investCount;
    }

    public void setInvestReturnsContent(String investReturnsContent) {
        this.investReturnsContent = investReturnsContent;
    }

    public void setInvestReturnsTitle(String investReturnsTitle) {
        this.investReturnsTitle = investReturnsTitle;
    }

    public void setLimitAmount(String limitAmount) {
        this.limitAmount = limitAmount;
    }

    public void setLimitTimes(String limitTimes) {
        this.limitTimes = limitTimes;
    }

    public void setMsgInfo(String msgInfo) {
        this.msgInfo = msgInfo;
    }

    /**
     * Keeps the caller's list reference, so later changes the caller makes to that list show up
     * here.
     */
    public void setNewModule(List<zoneListbean> newModule) {
        this.newModule = newModule;
    }

    public void setRiskTipsContent(String riskTipsContent) {
        this.riskTipsContent = riskTipsContent;
    }

    public void setRiskTipsTitle(String riskTipsTitle) {
        this.riskTipsTitle = riskTipsTitle;
    }

    public void setRuleList(List<RuleListBean> ruleList) {
        this.ruleList = ruleList;
    }

    public void setSurplus(String surplus) {
        this.surplus = surplus;
    }

    public void setSurplusString(String surplusString) {
        this.surplusString = surplusString;
    }

    public void setSurplusTitle(String surplusTitle) {
        this.surplusTitle = surplusTitle;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setViewProtocol(List<zoneListbean2> viewProtocol) {
        this.viewProtocol = viewProtocol;
    }

    public void setVipRate(String vipRate) {
        this.vipRate = vipRate;
    }

    public void setZoneDealName(String zoneDealName) {
        this.zoneDealName = zoneDealName;
    }

    public void setZoneInstruction(String zoneInstruction) {
        this.zoneInstruction = zoneInstruction;
    }

    /**
     * The annotation silences the IDE inspection that suggests narrower visibility; being static,
     * this holder can be created without a RapidinveInfo instance.
     */
    @SuppressWarnings("WeakerAccess")
    public static class zoneListbean {
        private String name;
        private String url;

        public String getName() {
            return name;
        }

        public String getUrl() {
            return url;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setUrl(String url) {
            this.url = url;
        }
    }

    /**
     * One rule entry, read as title plus content; also static, so it can be created on its own.
     */
    @SuppressWarnings("WeakerAccess")
    public static class RuleListBean {
        private String content;
        private String title;

        public String getContent() {
            return content;
        }

        public String getTitle() {
            return title;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public void setTitle(String title) {
            this.title = title;
        }
    }

    /**
     * Same name/url shape as zoneListbean, kept as its own type for the viewProtocol list.
     */
    public static class zoneListbean2 {
        //投资协议
        private String name;
        private String url;

        public String getName() {
            return name;
        }

        public String getUrl() {
            return url;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setUrl(String url) {
            this.url = url;
        }


    }

    /**
     * Not static: each HlhMap belongs to an enclosing RapidinveInfo and keeps a reference to it,
     * so code outside must create one as outer.new HlhMap().
     */
    @SuppressWarnings("WeakerAccess")
    public class HlhMap {
        // checkFlag: 是否存在'会乐汇'
        // vipStr、buttonStr: 显示文字，无则隐藏
        private String buttonStr;
        /**
         * Its values are plain text and this class fixes none of them.
         */
        private String checkFlag;
        private String vipStr;

        public String getButtonStr() {
            return buttonStr;
        }

        public String getCheckFlag() {
            return checkFlag;
        }

        public String getVipStr() {
            return vipStr;
        }

        public void setButtonStr(String buttonStr) {
            this.buttonStr = buttonStr;
        }

        public void setCheckFlag(String checkFlag) {
            this.checkFlag = checkFlag;
        }

        public void setVipStr(String vipStr) {
            this.vipStr = vipStr;
        }

    }


}
