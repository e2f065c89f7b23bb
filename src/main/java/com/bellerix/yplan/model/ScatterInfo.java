/*
 * Holds detail content for a scattered project: message and introduction text, a risk-hint title
 * and body, a safety text, two name/url link lists and three name/content lists. All scalars are
 * strings and all lists start null, and each setter keeps the list reference it receives.
 * infoList, expandList and auditList share one element type, ScatterdInfoExpandInfoItemBean.
 * commitment and block use the local zonebean2 and zonebean holders, whose keys are nameStr and
 * urlStr rather than name and url.
 */
package com.bellerix.yplan.model;

import com.bellerix.yplan.model.basebean.ResponseBaseBean;

import java.util.List;

public class ScatterInfo extends ResponseBaseBean {

    /**
     * msgInfo :
     * commitment : [{"nameStr":"yname","urlStr":"yurl"}]
     * block : [{"nameStr":"yname","urlStr":"yurl"}]
     * introduction :
     * infoList : [{"name":"yname","content":"ycontent"}]
     * expandList : [{"name":"yname","content":"ycontent"}]
     * auditList : [{"name":"yname","content":"ycontent"}]
     * riskHintsStr : 风险提示
     * riskHints : test
     * safetyGuarantee : test
     */

    private String msgInfo;
    private String introduction;
    /**
     * riskHintsStr and riskHints are set independently; nothing here fills one from the other.
     */
    private String riskHintsStr;
    private String riskHints;
    private String safetyGuarantee;
    /**
     * commitment uses zonebean2 and block uses zonebean; the fields match but the types differ, so
     * a List<zonebean> cannot be passed to setCommitment.
     */
    private List<zonebean2> commitment;
    private List<zonebean> block;
    /**
     * The three name/content lists share an element type, so the same code can read any of them,
     * but each is its own list reference and may be null on its own.
     */
    private List<ScatterdInfoExpandInfoItemBean> infoList;
    private List<ScatterdInfoExpandInfoItemBean> expandList;
    private List<ScatterdInfoExpandInfoItemBean> auditList;


    public String getMsgInfo() {
        return msgInfo;
    }

    public String getIntroduction() {
        return introduction;
    }

    public String getRiskHintsStr() {
        return riskHintsStr;
    }

    public String getRiskHints() {
        return riskHints;
    }

    public String getSafetyGuarantee() {
        return safetyGuarantee;
    }

    public List<zonebean2> getCommitment() {
        return commitment;
    }

    public List<zonebean> getBlock() {
        return block;
    }

    /**
     * Returns the stored list itself, so changes made through it change this object.
     */
    public List<ScatterdInfoExpandInfoItemBean> getInfoList() {
        return infoList;
    }

    public List<ScatterdInfoExpandInfoItemBean> getExpandList() {
        return expandList;
    }

    public List<ScatterdInfoExpandInfoItemBean> getAuditList() {
        return auditList;
    }

    public void setMsgInfo(String msgInfo) {
        this.msgInfo = msgInfo;
    }

    public void setIntroduction(String introduction) {
        this.introduction = introduction;
    }

    public void setRiskHintsStr(String riskHintsStr) {
        this.riskHintsStr = riskHintsStr;
    }

    public void setRiskHints(String riskHints) {
        this.riskHints = riskHints;
    }

    public void setSafetyGuarantee(String safetyGuarantee) {
        this.safetyGuarantee = safetyGuarantee;
    }

    public void setCommitment(List<zonebean2> commitment) {
        this.commitment = commitment;
    }

    public void setBlock(List<zonebean> block) {
        this.block = block;
    }

    public void setInfoList(List<ScatterdInfoExpandInfoItemBean> infoList) {
        this.infoList = infoList;
    }

    public void setExpandList(List<ScatterdInfoExpandInfoItemBean> expandList) {
        this.expandList = expandList;
    }

    public void setAuditList(List<ScatterdInfoExpandInfoItemBean> auditList) {
        this.auditList = auditList;
    }


    /**
     * Static, so it can be created without a ScatterInfo instance; its nameStr/urlStr keys differ
     * from the name/url keys of RapidinveInfo's holders.
     */
    public static class zonebean {
        private String nameStr;
        private String urlStr;

        public String getNameStr() {
            return nameStr;
        }

        public String getUrlStr() {
            return urlStr;
        }

        public void setNameStr(String nameStr) {
            this.nameStr = nameStr;
        }

        public void setUrlStr(String urlStr) {
            this.urlStr = urlStr;
        }
    }


    /**
     * Same nameStr/urlStr shape as zonebean, kept as its own type for the commitment list.
     */
    public static class zonebean2 {
        private String nameStr;
        private String urlStr;

        public String getNameStr() {
            return nameStr;
        }

        public String getUrlStr() {
            return urlStr;
        }

        public void setNameStr(String nameStr) {
            this.nameStr = nameStr;
        }

        public void setUrlStr(String urlStr) {
            this.urlStr = urlStr;
        }
    }


}
