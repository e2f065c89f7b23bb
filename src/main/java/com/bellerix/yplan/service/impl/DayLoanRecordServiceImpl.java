/*
 * Stores DayLoanRecordItemInfo rows in the xUtils database opened from the given Context, treating
 * the table as a snapshot: each save clears it and then writes the new list. Every database error
 * is printed and swallowed, so callers get no failure signal.
 */
package com.bellerix.yplan.service.impl;

import android.content.Context;

import com.lidroid.xutils.DbUtils;
import com.lidroid.xutils.exception.DbException;
import com.bellerix.yplan.model.DayLoanRecordItemInfo;
import com.bellerix.yplan.service.IDayLoanRecordService;

import java.util.ArrayList;
import java.util.List;

public class DayLoanRecordServiceImpl implements IDayLoanRecordService {

	private DbUtils db;

	public DayLoanRecordServiceImpl(Context context) {
		db = DbUtils.create(context);
	}

	@Override
	public void saveDayLoanRecord(List<DayLoanRecordItemInfo> dayLoanRecords) {
		try {
			db.deleteAll(DayLoanRecordItemInfo.class);
			// If this write throws, the rows removed on the line above stay deleted, leaving the
			// table empty or partly filled.
			db.saveAll(dayLoanRecords);
		} catch (DbException e) {
			e.printStackTrace();
		}
	}

	@Override
	public List<DayLoanRecordItemInfo> findAll() {
		List<DayLoanRecordItemInfo> loanRecordItemInfos = null;
		try {
			loanRecordItemInfos = db.findAll(DayLoanRecordItemInfo.class);
		} catch (DbException e) {
			e.printStackTrace();
			loanRecordItemInfos = new ArrayList<DayLoanRecordItemInfo>();
		}
		return loanRecordItemInfos;
	}

	@Override
	public void deleteAll() {
		try {
			db.deleteAll(DayLoanRecordItemInfo.class);
		} catch (DbException e) {
			e.printStackTrace();
		}
	}

}
