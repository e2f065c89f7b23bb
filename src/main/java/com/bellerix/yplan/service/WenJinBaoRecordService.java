/*
 * Declares the contract for replacing, reading and clearing locally stored WenJinBaoInfo rows.
 */
package com.bellerix.yplan.service;

import com.bellerix.yplan.model.WenJinBaoInfo;

import java.util.List;

public interface WenJinBaoRecordService {
	void saveWenJinBaoRecord(List<WenJinBaoInfo> wenJinBaoRecoreds);
	
	List<WenJinBaoInfo> findAll();
	
	void removeWenJinBaoRecored();
	
}
