/*
 * Declares the contract for replacing, reading and clearing locally stored DayLoanRecordItemInfo
 * rows.
 */
package com.bellerix.yplan.service;

import com.bellerix.yplan.model.DayLoanRecordItemInfo;

import java.util.List;

public interface IDayLoanRecordService {
	
	void saveDayLoanRecord(List<DayLoanRecordItemInfo> dayLoanRecords);
	
	List<DayLoanRecordItemInfo> findAll();
	
	void deleteAll();
	
}
