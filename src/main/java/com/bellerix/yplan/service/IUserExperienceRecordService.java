/*
 * Declares the contract for replacing, reading and clearing the locally stored
 * UserExperienceRecord list.
 */
package com.bellerix.yplan.service;

import com.bellerix.yplan.model.UserExperienceRecord;

import java.util.List;

public interface IUserExperienceRecordService {
	void saveUserExperienceRecord(List<UserExperienceRecord> userExperienceRecoreds);

	List<UserExperienceRecord> findAll();

	void removeUserExperienceRecored();
}
