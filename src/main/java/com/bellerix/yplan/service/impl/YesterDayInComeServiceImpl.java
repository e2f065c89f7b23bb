/*
 * Stores yesterday-income records through an xUtils DbUtils handle created once per instance.
 * Saving replaces the table's rows with the given list, reading returns all rows, and removal
 * clears the table. Each database error is printed and swallowed, so no method here passes an
 * exception to its caller.
 */
package com.bellerix.yplan.service.impl;

import android.content.Context;

import com.lidroid.xutils.DbUtils;
import com.lidroid.xutils.exception.DbException;
import com.bellerix.yplan.model.YestDayIncome;
import com.bellerix.yplan.service.IYesterDayIncomeService;

import java.util.ArrayList;
import java.util.List;

/**
 * 昨日收益的持久化
 */
public class YesterDayInComeServiceImpl implements IYesterDayIncomeService {

	private DbUtils db;
	
	public YesterDayInComeServiceImpl(Context context) {
		db = DbUtils.create(context);
	}
	
	@Override
	public void saveYestDayIncome(List<YestDayIncome> lists) {
		try {
			// The delete runs before the save so the stored rows are replaced by the new list
			// rather than added to it.
			db.deleteAll(YestDayIncome.class);
			db.saveAll(lists);
		} catch (DbException e) {
			e.printStackTrace();
		}
	}

	@Override
	public List<YestDayIncome> findAll() {
		List<YestDayIncome> lists;
		try {
			lists = db.findAll(YestDayIncome.class);
		} catch (DbException e) {
			e.printStackTrace();
			// On a database error the caller gets an empty list instead of an exception.
			lists = new ArrayList<>();
		}
		return lists;
	}

	@Override
	public void removeYestDayIncomes() {
		try {
			db.deleteAll(YestDayIncome.class);
		} catch (DbException e) {
			e.printStackTrace();
		}
	}

}
