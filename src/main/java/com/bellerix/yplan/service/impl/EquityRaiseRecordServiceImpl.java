/*
 * Holds the EquityRaiseBean list in the xUtils database opened from the Context, replacing the
 * whole table on each save and reading or clearing it on demand. Database errors are printed and
 * never rethrown.
 */
package com.bellerix.yplan.service.impl;

import android.content.Context;

import com.lidroid.xutils.DbUtils;
import com.lidroid.xutils.exception.DbException;
import com.bellerix.yplan.model.EquityRaiseBean;
import com.bellerix.yplan.service.EquityRaiseRecordService;

import java.util.ArrayList;
import java.util.List;

public class EquityRaiseRecordServiceImpl implements EquityRaiseRecordService {

	private DbUtils db;

	public EquityRaiseRecordServiceImpl(Context context) {
		db = DbUtils.create(context);
	}

	@Override
	public void saveEquityRaiseRecord(List<EquityRaiseBean> equityRaiseRecoreds) {
		try {
			// Clearing first makes the new list replace the stored rows instead of adding to them;
			// if saveAll then fails, the table is left without the old rows.
			db.deleteAll(EquityRaiseBean.class);
			db.saveAll(equityRaiseRecoreds);
		} catch (DbException e) {
			e.printStackTrace();
		}
	}

	@Override
	public List<EquityRaiseBean> findAll() {
		List<EquityRaiseBean> EquityRaiseRecoreds = null;
		try {
			EquityRaiseRecoreds = db.findAll(EquityRaiseBean.class);
		} catch (DbException e) {
			e.printStackTrace();
			EquityRaiseRecoreds = new ArrayList<EquityRaiseBean>();
		}
		return EquityRaiseRecoreds;
	}

	@Override
	public void removeEquityRaiseRecored() {
		try {
			db.deleteAll(EquityRaiseBean.class);
		} catch (DbException e) {
			e.printStackTrace();
		}
	}

}
