/*
 * Declares replace, read and clear operations for the locally stored YestDayIncome list.
 */
package com.bellerix.yplan.service;

import com.bellerix.yplan.model.YestDayIncome;

import java.util.List;

public interface IYesterDayIncomeService {
	void saveYestDayIncome(List<YestDayIncome> lists);
	
	List<YestDayIncome> findAll();
	
	void removeYestDayIncomes();
}
