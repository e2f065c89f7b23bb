/*
 * Stores UserMessage rows in the xUtils database created from the Context as a snapshot that each
 * save replaces completely. Every database error is printed and otherwise ignored.
 */
package com.bellerix.yplan.service.impl;

import android.content.Context;

import com.lidroid.xutils.DbUtils;
import com.lidroid.xutils.exception.DbException;
import com.bellerix.yplan.model.UserMessage;
import com.bellerix.yplan.service.IUserMessageRecordService;

import java.util.ArrayList;
import java.util.List;

public class UserMessageRecordServiceImpl implements IUserMessageRecordService {
	private DbUtils db;

	public UserMessageRecordServiceImpl(Context context) {
		db = DbUtils.create(context);
	}

	@Override
	public void saveUserMessageRecord(List<UserMessage> usermessage) {
		try {
			db.deleteAll(UserMessage.class);
			// The delete above has already run, so a failing write leaves no messages stored.
			db.saveAll(usermessage);
		} catch (DbException e) {
			e.printStackTrace();
		}
	}

	@Override
	public List<UserMessage> findAll() {
		List<UserMessage> messages = null;
		try {
			messages = db.findAll(UserMessage.class);
		} catch (DbException e) {
			e.printStackTrace();
			messages = new ArrayList<UserMessage>();
		}
		return messages;
	}

	@Override
	public void removeUserMessage() {
		try {
			db.deleteAll(UserMessage.class);
		} catch (DbException e) {
			e.printStackTrace();
		}
	}
}
