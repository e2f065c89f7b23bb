/*
 * Carries a code string and a list of OpenDepositoryBankItemInfo entries, on top of the fields
 * inherited from ResponseBaseBean.
 */
package com.bellerix.yplan.model;

import com.bellerix.yplan.model.basebean.ResponseBaseBean;

import java.util.List;

public class OpenDepositoryBankMapInfo extends ResponseBaseBean {
    // 0 资金托管 context
    private String auth_code ;
    // 1 银行列表 List
    private List<OpenDepositoryBankItemInfo> bank_list ;

    /**
     * Does nothing beyond field defaults, so both auth_code and bank_list stay null until their
     * setters run.
     */
    public OpenDepositoryBankMapInfo() {

    }


    public String getAuth_code() {
        return auth_code;
    }

    public void setAuth_code(String auth_code) {
        this.auth_code = auth_code;
    }

    public List<OpenDepositoryBankItemInfo> getBank_list() {
        return bank_list;
    }

    public void setBank_list(List<OpenDepositoryBankItemInfo> bank_list) {
        this.bank_list = bank_list;
    }
}
