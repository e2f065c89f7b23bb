/*
 * Declares the contract for replacing, reading and clearing the locally stored UserReCommentRecord
 * list.
 */
package com.bellerix.yplan.service;

import com.bellerix.yplan.model.UserReCommentRecord;

import java.util.List;

public interface IUserReCommentRecordService {
	void saveReCommentRecord(List<UserReCommentRecord> recommentrecord);

	List<UserReCommentRecord> findAll();

	void removeUserReCommentRecord();
}
