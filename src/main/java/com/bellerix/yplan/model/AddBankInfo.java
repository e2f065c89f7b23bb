/*
 * Holds a response carrying a real name, an ID card number, an order value and a list of
 * AddBankItemInfo entries, with plain getters and setters on top of ResponseBaseBean.
 */
package com.bellerix.yplan.model;

import com.bellerix.yplan.model.basebean.ResponseBaseBean;

import java.util.ArrayList;
import java.util.List;

public class AddBankInfo extends ResponseBaseBean
{
    private String realName;
    private String idCard;
    private String order;
    /**
     * Starts as an empty list, so a new instance returns an empty list rather than null until
     * setBankList replaces it; setBankList stores whatever list it is given, null included.
     */
    private List<AddBankItemInfo> bankList = new ArrayList<AddBankItemInfo>();

    public List<AddBankItemInfo> getBankList()
    {
        return bankList;
    }

    public String getIdCard()
    {
        return idCard;
    }

    public String getOrder()
    {
        return order;
    }

    public String getRealName()
    {
        return realName;
    }

    public void setBankList(List<AddBankItemInfo> bankList)
    {
        this.bankList = bankList;
    }

    public void setIdCard(String idCard)
    {
        this.idCard = idCard;
    }

    public void setOrder(String order)
    {
        this.order = order;
    }

    public void setRealName(String realName)
    {
        this.realName = realName;
    }
}
