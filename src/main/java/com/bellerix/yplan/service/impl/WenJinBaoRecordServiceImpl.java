/*
 * Keeps WenJinBaoInfo rows in the xUtils database opened from the Context as a snapshot: save
 * clears the table and writes the list, findAll returns it, and removal empties it. Database
 * errors are printed and swallowed.
 */
package com.bellerix.yplan.service.impl;

import android.content.Context;

import com.lidroid.xutils.DbUtils;
import com.lidroid.xutils.exception.DbException;
import com.bellerix.yplan.model.WenJinBaoInfo;
import com.bellerix.yplan.service.WenJinBaoRecordService;

import java.util.ArrayList;
import java.util.List;

public class WenJinBaoRecordServiceImpl implements WenJinBaoRecordService {

	private DbUtils db;

	public WenJinBaoRecordServiceImpl(Context context) {
		db = DbUtils.create(context);
	}

	@Override
	public void saveWenJinBaoRecord(List<WenJinBaoInfo> wenJinBaoRecoreds) {
		try {
			db.deleteAll(WenJinBaoInfo.class);
			// A failure at this step leaves the table emptied by the delete above.
			db.saveAll(wenJinBaoRecoreds);
		} catch (DbException e) {
			e.printStackTrace();
		}
	}

	@Override
	public List<WenJinBaoInfo> findAll() {
		List<WenJinBaoInfo> wenJinBaoInfos = null;
		try {
			wenJinBaoInfos = db.findAll(WenJinBaoInfo.class);
		} catch (DbException e) {
			e.printStackTrace();
			wenJinBaoInfos = new ArrayList<WenJinBaoInfo>();
		}
		return wenJinBaoInfos;
	}

	@Override
	public void removeWenJinBaoRecored() {
		try {
			db.deleteAll(WenJinBaoInfo.class);
		} catch (DbException e) {
			e.printStackTrace();
		}
	}
}
