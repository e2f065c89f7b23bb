/*
 * Stores RedPacketInfo rows in the xUtils database created from the Context; each save replaces
 * the whole table with the given list, and reads or removal cover every row. Errors are printed
 * without being rethrown.
 */
package com.bellerix.yplan.service.impl;

import android.content.Context;

import com.lidroid.xutils.DbUtils;
import com.lidroid.xutils.exception.DbException;
import com.bellerix.yplan.model.RedPacketInfo;
import com.bellerix.yplan.service.IUserRedPackageRecordService;

import java.util.ArrayList;
import java.util.List;

public class UserRedPackageRecordServiceImpl implements
		IUserRedPackageRecordService {
	private DbUtils db;

	public UserRedPackageRecordServiceImpl(Context context) {
		db = DbUtils.create(context);
	}

	@Override
	public void saveUserRedPackages(List<RedPacketInfo> redPackages) {
		try {
			db.deleteAll(RedPacketInfo.class);
			// If the write fails after the delete, the earlier rows are not restored here.
			db.saveAll(redPackages);
		} catch (DbException e) {
			e.printStackTrace();
		}
	}

	@Override
	public List<RedPacketInfo> findAll() {
		List<RedPacketInfo> redPackages = null;
		try {
			redPackages = db.findAll(RedPacketInfo.class);
		} catch (DbException e) {
			e.printStackTrace();
			redPackages = new ArrayList<RedPacketInfo>();
		}
		return redPackages;
	}

	@Override
	public void removeUserRedPackages() {
		try {
			db.deleteAll(RedPacketInfo.class);
		} catch (DbException e) {
			e.printStackTrace();
		}
	}

}
