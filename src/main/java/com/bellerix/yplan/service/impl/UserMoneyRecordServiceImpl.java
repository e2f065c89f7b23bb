/*
 * Holds UserMoenyRecored rows in the xUtils database opened from the Context; saving clears the
 * table and writes the new list, while reads and removal act on the whole table. Errors are
 * printed only.
 */
package com.bellerix.yplan.service.impl;

import android.content.Context;

import com.lidroid.xutils.DbUtils;
import com.lidroid.xutils.exception.DbException;
import com.bellerix.yplan.model.UserMoenyRecored;
import com.bellerix.yplan.service.IUserMoneyRecordService;

import java.util.ArrayList;
import java.util.List;

public class UserMoneyRecordServiceImpl implements IUserMoneyRecordService {
	private DbUtils db;

	public UserMoneyRecordServiceImpl(Context context) {
		db = DbUtils.create(context);
	}

	@Override
	public void saveUserMoneyRecord(List<UserMoenyRecored> userMoenyRecoreds) {
		try {
			// Clearing before writing keeps one copy of the list; without it, repeated saves would
			// stack duplicate rows.
			db.deleteAll(UserMoenyRecored.class);
			db.saveAll(userMoenyRecoreds);
		} catch (DbException e) {
			e.printStackTrace();
		}
	}

	@Override
	public List<UserMoenyRecored> findAll() {
		List<UserMoenyRecored> userMoenyRecoreds = null;
		try {
			userMoenyRecoreds = db.findAll(UserMoenyRecored.class);
		} catch (DbException e) {
			e.printStackTrace();
			// A read failure is reported to callers as an empty list.
			userMoenyRecoreds = new ArrayList<UserMoenyRecored>();
		}
		return userMoenyRecoreds;
	}

	@Override
	public void removeUserMoenyRecored() {
		try {
			db.deleteAll(UserMoenyRecored.class);
		} catch (DbException e) {
			e.printStackTrace();
		}
	}
}
