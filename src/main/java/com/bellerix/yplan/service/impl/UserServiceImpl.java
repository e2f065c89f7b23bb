/*
 * Sends the login POST through the caller's HttpUtils, parses replies with Gson, and keeps at most
 * one User row in the xUtils database, because saveUser clears the table before saving. findUser
 * never returns null.
 */
package com.bellerix.yplan.service.impl;

import android.content.Context;

import com.google.gson.Gson;
import com.lidroid.xutils.DbUtils;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.DbException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.bellerix.yplan.model.ResponseMessage;
import com.bellerix.yplan.model.User;
import com.bellerix.yplan.service.UserService;

import java.util.List;

public class UserServiceImpl implements UserService {
	private DbUtils db;
	
	public UserServiceImpl(Context context) {
		db = DbUtils.create(context);
	}
	
	@Override
	public void userLogin(User user, HttpUtils http, RequestCallBack callBack) {
		RequestParams params = new RequestParams();
		// The value of getUserphonenumber_edcode goes under the body key mm and the password under
		// password, both as form parameters.
		params.addBodyParameter("mm", user.getUserphonenumber_edcode());
		params.addBodyParameter("password", user.getPassword());
		String url = "https://203.0.113.10:15520/Member/Public/login";
		http.send(HttpRequest.HttpMethod.POST, url, params, callBack);
	}
	
	@Override
	public ResponseMessage strFromGson(String json) {
		Gson gson = new Gson();
		// Malformed JSON makes Gson throw, and that exception is not caught here; a null input
		// returns null.
		return gson.fromJson(json, ResponseMessage.class);
	}
	
	@Override
	public void saveUser(User user) {
		try {
			db.deleteAll(User.class);
			db.save(user);
		} catch (DbException e) {
			e.printStackTrace();
		}
	}
	
	@Override
	public User findUser() {
		try {
			List<User> users = db.findAll(User.class);
			// A null or empty result falls through to a fresh User, as does a DbException, so
			// callers get an object with unset fields instead of null.
			if (users!=null&&users.size()>0) return users.get(0);
		} catch (DbException e) {
			e.printStackTrace();
		}
		return new User();
	}
	
	@Override
	public void removeUser() {
		try {
			db.deleteAll(User.class);
		} catch (DbException e) {
			e.printStackTrace();
		}
	}

}
