/*
 * Declares the contract for replacing, reading and clearing locally stored RedPacketInfo rows.
 */
package com.bellerix.yplan.service;

import com.bellerix.yplan.model.RedPacketInfo;

import java.util.List;

public interface IUserRedPackageRecordService {
	void saveUserRedPackages(List<RedPacketInfo> redPackages);
	
	List<RedPacketInfo> findAll();
	
	void removeUserRedPackages();
}
