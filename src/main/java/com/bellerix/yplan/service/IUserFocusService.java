/*
 * Declares replace, read and clear operations for locally stored FocusInfo rows.
 */
package com.bellerix.yplan.service;

import com.bellerix.yplan.model.FocusInfo;

import java.util.List;

public interface IUserFocusService {
	void saveUserFocus(List<FocusInfo> focusInfos);

	List<FocusInfo> findAll();

	void removeUserFocusInfos();
}
