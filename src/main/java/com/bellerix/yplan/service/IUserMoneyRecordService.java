/*
 * Declares the contract for replacing, reading and clearing locally stored UserMoenyRecored rows.
 */
package com.bellerix.yplan.service;

import com.bellerix.yplan.model.UserMoenyRecored;

import java.util.List;

public interface IUserMoneyRecordService {

	void saveUserMoneyRecord(List<UserMoenyRecored> userMoenyRecoreds);

	List<UserMoenyRecored> findAll();

	void removeUserMoenyRecored();
}
