/*
 * Keeps a local snapshot of DepositRecord rows in the xUtils database created from the Context:
 * save replaces the whole table, findAll reads it back and deleteAll empties it. Database errors
 * are only printed.
 */
package com.bellerix.yplan.service.impl;

import android.content.Context;

import com.lidroid.xutils.DbUtils;
import com.lidroid.xutils.exception.DbException;
import com.bellerix.yplan.model.DepositRecord;
import com.bellerix.yplan.service.IDepositRecordService;

import java.util.ArrayList;
import java.util.List;

public class DepositRecordServiceImpl implements IDepositRecordService {
	private DbUtils db;

	public DepositRecordServiceImpl(Context context) {
		db = DbUtils.create(context);
	}

	@Override
	public void saveDepositRecord(List<DepositRecord> deposits) {
		try {
			db.deleteAll(DepositRecord.class);
			db.saveAll(deposits);
		} catch (DbException e) {
			e.printStackTrace();
		}
	}

	@Override
	public List<DepositRecord> findAll() {
		List<DepositRecord> records = null;
		try {
			records = db.findAll(DepositRecord.class);
		} catch (DbException e) {
			e.printStackTrace();
			// A failed read yields an empty list rather than null, so callers can iterate it
			// without a check on this path; the success path returns the library's result
			// unchanged.
			records = new ArrayList<DepositRecord>();
		}
		return records;
	}

	@Override
	public void deleteAll() {
		try {
			db.deleteAll(DepositRecord.class);
		} catch (DbException e) {
			e.printStackTrace();
		}
	}
}
