/*
 * Pairs a list of MyExperienceGoldItemInfo entries with an ableMoney string in a Serializable
 * holder. The list is stored by reference, not copied.
 */
package com.bellerix.yplan.model;

import java.io.Serializable;
import java.util.List;

public class MyExperienceGoldInfo implements Serializable{
	
	private List<MyExperienceGoldItemInfo> expList;
	
	private String ableMoney;

	public List<MyExperienceGoldItemInfo> getExpList() {
		return expList;
	}

	public void setExpList(List<MyExperienceGoldItemInfo> expList) {
		this.expList = expList;
	}

	public String getAbleMoney() {
		return ableMoney;
	}

	public void setAbleMoney(String ableMoney) {
		this.ableMoney = ableMoney;
	}
	
	
	
}
