/*
 * Keeps UserReCommentRecord rows in the xUtils database opened from the Context, with each save
 * replacing the whole table. Database errors are printed and swallowed.
 */
package com.bellerix.yplan.service.impl;

import android.content.Context;

import com.lidroid.xutils.DbUtils;
import com.lidroid.xutils.exception.DbException;
import com.bellerix.yplan.model.UserReCommentRecord;
import com.bellerix.yplan.service.IUserReCommentRecordService;

import java.util.ArrayList;
import java.util.List;

public class UserRecommentRecordServiceImpl implements
		IUserReCommentRecordService {
	private DbUtils db;

	public UserRecommentRecordServiceImpl(Context context) {
		db = DbUtils.create(context);
	}

	@Override
	public void saveReCommentRecord(List<UserReCommentRecord> recommentrecord) {
		try {
			// This order makes the stored rows match the given list after a successful call; a
			// failing saveAll leaves the table cleared.
			db.deleteAll(UserReCommentRecord.class);
			db.saveAll(recommentrecord);
		} catch (DbException e) {
			e.printStackTrace();
		}
	}

	@Override
	public List<UserReCommentRecord> findAll() {
		List<UserReCommentRecord> recommentrecord = null;
		try {
			recommentrecord = db.findAll(UserReCommentRecord.class);
		} catch (DbException e) {
			e.printStackTrace();
			// Callers get an empty list, not null, when the read throws.
			recommentrecord = new ArrayList<UserReCommentRecord>();
		}
		return recommentrecord;

	}

	@Override
	public void removeUserReCommentRecord() {
		try {
			db.deleteAll(UserReCommentRecord.class);
		} catch (DbException e) {
			e.printStackTrace();
		}
	}
}
