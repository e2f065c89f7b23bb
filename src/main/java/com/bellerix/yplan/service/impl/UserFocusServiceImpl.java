/*
 * Keeps FocusInfo rows in the xUtils database opened from the Context; save replaces every stored
 * row with the given list. Database errors are printed and swallowed, leaving callers unaware of
 * them.
 */
package com.bellerix.yplan.service.impl;

import android.content.Context;

import com.lidroid.xutils.DbUtils;
import com.lidroid.xutils.exception.DbException;
import com.bellerix.yplan.model.FocusInfo;
import com.bellerix.yplan.service.IUserFocusService;

import java.util.ArrayList;
import java.util.List;

public class UserFocusServiceImpl implements IUserFocusService {
	private DbUtils db;

	public UserFocusServiceImpl(Context context) {
		db = DbUtils.create(context);
	}

	@Override
	public void saveUserFocus(List<FocusInfo> focusInfos) {
		try {
			db.deleteAll(FocusInfo.class);
			db.saveAll(focusInfos);
		} catch (DbException e) {
			e.printStackTrace();
		}
	}

	@Override
	public List<FocusInfo> findAll() {
		List<FocusInfo> focusInfos = null;
		try {
			// A successful read passes the library's result through unchanged; only a DbException
			// is turned into an empty list.
			focusInfos = db.findAll(FocusInfo.class);
		} catch (DbException e) {
			e.printStackTrace();
			focusInfos = new ArrayList<FocusInfo>();
		}
		return focusInfos;
	}

	@Override
	public void removeUserFocusInfos() {
		try {
			db.deleteAll(FocusInfo.class);
		} catch (DbException e) {
			e.printStackTrace();
		}
	}
}
