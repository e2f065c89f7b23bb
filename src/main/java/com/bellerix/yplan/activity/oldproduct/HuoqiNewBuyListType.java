/*
 * Gson TypeToken for List<HuoqiNewBuyInfo>, letting Gson build a typed list from a JSON array
 * despite generic erasure.
 */
package com.bellerix.yplan.activity.oldproduct;

import com.google.gson.reflect.TypeToken;
import com.bellerix.yplan.model.HuoqiNewBuyInfo;

import java.util.List;

class HuoqiNewBuyListType extends TypeToken<List<HuoqiNewBuyInfo>>{
	
	final DingcunBaoInvestmentCallback owner;
	
	HuoqiNewBuyListType(DingcunBaoInvestmentCallback owner){		
		super();
		this.owner = owner;		
	}

}
