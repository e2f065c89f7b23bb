/*
 * Declares replace, read and clear operations for the locally stored DepositRecord list.
 */
package com.bellerix.yplan.service;

import com.bellerix.yplan.model.DepositRecord;

import java.util.List;

public interface IDepositRecordService {

	void saveDepositRecord(List<DepositRecord> deposits);

	List<DepositRecord> findAll();

	void deleteAll();
}
