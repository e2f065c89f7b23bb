/*
 * Declares the contract for replacing, reading and clearing the stored EquityRaiseBean list.
 */
package com.bellerix.yplan.service;

import com.bellerix.yplan.model.EquityRaiseBean;

import java.util.List;

public interface EquityRaiseRecordService {
	void saveEquityRaiseRecord(List<EquityRaiseBean> equityRaiseRecoreds);
	
	List<EquityRaiseBean> findAll();
	
	void removeEquityRaiseRecored();
	
}
