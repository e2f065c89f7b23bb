/*
 * Keeps TotalIncome rows in the xUtils database opened from the Context as a replaceable snapshot:
 * save empties the table then writes the list, findAll reads it, and removeTotalIncomes empties
 * it. Failures are only printed.
 */
package com.bellerix.yplan.service.impl;

import android.content.Context;

import com.lidroid.xutils.DbUtils;
import com.lidroid.xutils.exception.DbException;
import com.bellerix.yplan.model.TotalIncome;
import com.bellerix.yplan.service.ITotalIncomeService;

import java.util.ArrayList;
import java.util.List;

public class TotalInComeServiceImpl implements ITotalIncomeService {
	private DbUtils db;

	public TotalInComeServiceImpl(Context context) {
		db = DbUtils.create(context);
	}

	@Override
	public void saveTotalInCome(List<TotalIncome> lists) {
		try {
			db.deleteAll(TotalIncome.class);
			// A failure here comes after the delete, so the previous rows are already gone.
			db.saveAll(lists);
		} catch (DbException e) {
			e.printStackTrace();
		}
	}

	@Override
	public List<TotalIncome> findAll() {
		List<TotalIncome> totalIncomes = null;
		try {
			totalIncomes = db.findAll(TotalIncome.class);
		} catch (DbException e) {
			e.printStackTrace();
			totalIncomes = new ArrayList<TotalIncome>();
		}
		return totalIncomes;
	}

	@Override
	public void removeTotalIncomes() {
		try {
			db.deleteAll(TotalIncome.class);
		} catch (DbException e) {
			e.printStackTrace();
		}
	}

}
