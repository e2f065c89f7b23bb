/*
 * Declares replace, read and clear operations for the locally stored TotalIncome list.
 */
package com.bellerix.yplan.service;

import com.bellerix.yplan.model.TotalIncome;

import java.util.List;

public interface ITotalIncomeService {
	void saveTotalInCome(List<TotalIncome> lists);
	
	List<TotalIncome> findAll();
	
	void removeTotalIncomes();
}
