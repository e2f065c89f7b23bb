/*
 * Combines a login request sent through a caller-supplied HttpUtils with JSON parsing and local
 * storage of a single User.
 */
package com.bellerix.yplan.service;

import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.bellerix.yplan.model.ResponseMessage;
import com.bellerix.yplan.model.User;

public interface UserService {
	void userLogin(User user, HttpUtils http, RequestCallBack callBack);

	ResponseMessage strFromGson(String json);

	void saveUser(User user);

	User findUser();

	void removeUser();
}
