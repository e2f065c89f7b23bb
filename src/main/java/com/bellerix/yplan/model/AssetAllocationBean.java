/*
 * Holds an asset-allocation response on top of ResponseBaseBean as twenty-six String fields, each
 * with one getter and one setter that read or overwrite it without checks. The fields are grouped
 * by blank lines: three fund amounts, fourteen invest values in three groups, then six and three
 * further values. No field is derived from another inside the class.
 */
package com.bellerix.yplan.model;

import com.bellerix.yplan.model.basebean.ResponseBaseBean;

public class AssetAllocationBean extends ResponseBaseBean
{
	/**
	 * Amounts are kept as text, so sums or comparisons need parsing, and a missing value stays
	 * null rather than 0.
	 */
	private String usableFund;
	private String totalFund;
	private String freezeFund;

	private String investZzz;
	private String investSelf;

	/**
	 * investAll is stored as given and is not computed from the other invest values.
	 */
	private String investAll;
	private String investJumu;
	private String investShake;
	private String investWjb;
	private String investDayloan;

	private String investStable;
	private String investStandard;
	private String investFastStandard;
	private String investOverStandard;
	private String investPrivilege;
	private String investDeposit;
	private String investFree;

	/**
	 * showHistory and showOver are Strings, so callers test them by text equality.
	 */
	private String showHistory;
	private String showOver;
	private String url;
	private String vip;
	private String vipDesc;
	private String monthDesc;

	/**
	 * The underscore names are used as they stand, and their accessors carry the underscore too,
	 * e.g. getIs_privilege.
	 */
	private String is_privilege;
	private String is_privilegeLock;
	private String msginfo;

	/**
	 * Each getter returns the stored field as is, null when it was never set.
	 */
	public String getFreezeFund()
	{
		return freezeFund;
	}

	public String getInvestAll()
	{
		return investAll;
	}

	public String getInvestDayloan()
	{
		return investDayloan;
	}

	public String getInvestDeposit()
	{
		return investDeposit;
	}

	public String getInvestFastStandard()
	{
		return investFastStandard;
	}

	public String getInvestFree()
	{
		return investFree;
	}

	public String getInvestJumu()
	{
		return investJumu;
	}

	public String getInvestOverStandard()
	{
		return investOverStandard;
	}

	public String getInvestPrivilege()
	{
		return investPrivilege;
	}

	public String getInvestSelf()
	{
		return investSelf;
	}

	public String getInvestShake()
	{
		return investShake;
	}

	public String getInvestStable()
	{
		return investStable;
	}

	public String getInvestStandard()
	{
		return investStandard;
	}

	public String getInvestWjb()
	{
		return investWjb;
	}

	public String getInvestZzz()
	{
		return investZzz;
	}

	public String getIs_privilege()
	{
		return is_privilege;
	}

	public String getIs_privilegeLock()
	{
		return is_privilegeLock;
	}

	public String getMonthDesc()
	{
		return monthDesc;
	}

	public String getMsginfo()
	{
		return msginfo;
	}

	public String getShowHistory()
	{
		return showHistory;
	}

	public String getShowOver()
	{
		return showOver;
	}

	public String getTotalFund()
	{
		return totalFund;
	}

	public String getUrl()
	{
		return url;
	}

	public String getUsableFund()
	{
		return usableFund;
	}

	public String getVip()
	{
		return vip;
	}

	public String getVipDesc()
	{
		return vipDesc;
	}

	/**
	 * Each setter stores the given value without trimming, parsing or checking it.
	 */
	public void setFreezeFund(String freezeFund)
	{
		this.freezeFund = freezeFund;
	}

	public void setInvestAll(String investAll)
	{
		this.investAll = investAll;
	}

	public void setInvestDayloan(String investDayloan)
	{
		this.investDayloan = investDayloan;
	}

	public void setInvestDeposit(String investDeposit)
	{
		this.investDeposit = investDeposit;
	}

	public void setInvestFastStandard(String investFastStandard)
	{
		this.investFastStandard = investFastStandard;
	}

	public void setInvestFree(String investFree)
	{
		this.investFree = investFree;
	}

	public void setInvestJumu(String investJumu)
	{
		this.investJumu = investJumu;
	}

	public void setInvestOverStandard(String investOverStandard)
	{
		this.investOverStandard = investOverStandard;
	}

	public void setInvestPrivilege(String investPrivilege)
	{
		this.investPrivilege = investPrivilege;
	}

	public void setInvestSelf(String investSelf)
	{
		this.investSelf = investSelf;
	}

	public void setInvestShake(String investShake)
	{
		this.investShake = investShake;
	}

	public void setInvestStable(String investStable)
	{
		this.investStable = investStable;
	}

	public void setInvestStandard(String investStandard)
	{
		this.investStandard = investStandard;
	}

	public void setInvestWjb(String investWjb)
	{
		this.investWjb = investWjb;
	}

	public void setInvestZzz(String investZzz)
	{
		this.investZzz = investZzz;
	}

	public void setIs_privilege(String is_privilege)
	{
		this.is_privilege = is_privilege;
	}

	public void setIs_privilegeLock(String is_privilegeLock)
	{
		this.is_privilegeLock = is_privilegeLock;
	}

	public void setMonthDesc(String monthDesc)
	{
		this.monthDesc = monthDesc;
	}

	public void setMsginfo(String msginfo)
	{
		this.msginfo = msginfo;
	}

	public void setShowHistory(String showHistory)
	{
		this.showHistory = showHistory;
	}

	public void setShowOver(String showOver)
	{
		this.showOver = showOver;
	}

	public void setTotalFund(String totalFund)
	{
		this.totalFund = totalFund;
	}

	public void setUrl(String url)
	{
		this.url = url;
	}

	public void setUsableFund(String usableFund)
	{
		this.usableFund = usableFund;
	}

	public void setVip(String vip)
	{
		this.vip = vip;
	}

	public void setVipDesc(String vipDesc)
	{
		this.vipDesc = vipDesc;
	}
}
