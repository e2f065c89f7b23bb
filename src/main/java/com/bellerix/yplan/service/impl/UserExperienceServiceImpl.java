/*
 * Stores UserExperienceRecord rows in the xUtils database opened from the Context; each save swaps
 * the whole table for the given list, and findAll or removeUserExperienceRecored read or clear it.
 * Database errors are printed and not passed on.
 */
package com.bellerix.yplan.service.impl;

import android.content.Context;

import com.lidroid.xutils.DbUtils;
import com.lidroid.xutils.exception.DbException;
import com.bellerix.yplan.model.UserExperienceRecord;
import com.bellerix.yplan.service.IUserExperienceRecordService;

import java.util.ArrayList;
import java.util.List;

public class UserExperienceServiceImpl implements IUserExperienceRecordService {
	private DbUtils db;

	public UserExperienceServiceImpl(Context context) {
		db = DbUtils.create(context);
	}

	@Override
	public void saveUserExperienceRecord(
			List<UserExperienceRecord> userExperienceRecoreds) {
		try {
			// Deleting first means a second save with two records leaves exactly those two rows,
			// not the earlier ones plus two.
			db.deleteAll(UserExperienceRecord.class);
			db.saveAll(userExperienceRecoreds);
		} catch (DbException e) {
			e.printStackTrace();
		}
	}

	@Override
	public List<UserExperienceRecord> findAll() {
		List<UserExperienceRecord> userExperienceRecoreds = null;
		try {
			userExperienceRecoreds = db.findAll(UserExperienceRecord.class);
		} catch (DbException e) {
			e.printStackTrace();
			// On a read error callers receive an empty list instead of null.
			userExperienceRecoreds = new ArrayList<UserExperienceRecord>();
		}
		return userExperienceRecoreds;
	}

	@Override
	public void removeUserExperienceRecored() {
		try {
			db.deleteAll(UserExperienceRecord.class);
		} catch (DbException e) {
			e.printStackTrace();
		}
	}
}
