/*
 * Declares replace, read and clear operations for the locally stored UserMessage list.
 */
package com.bellerix.yplan.service;

import com.bellerix.yplan.model.UserMessage;

import java.util.List;

public interface IUserMessageRecordService {
	void saveUserMessageRecord(List<UserMessage> usermessage);

	List<UserMessage> findAll();

	void removeUserMessage();
}
