/*
 * Reads the gesture password kept in the private "gesturePsw" preferences file under a key of the
 * same name.
 */
package com.bellerix.yplan.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * SharePreferences辅助类
 * 
 * */
public class SharePreferHelper {
	private SharedPreferences sharedPreferences; // SharePreferences对象
	private Context context; // Context上下文
	private String psw; // 手势密码

	public SharePreferHelper(Context context) {
		this.context = context;
		sharedPreferences = context.getSharedPreferences("gesturePsw",
				Context.MODE_PRIVATE); // 获取SharedPreferences对象
	}

	// 得到手势密码
	public String getPsw() {
		// Every call rereads the preference, so the psw field only mirrors the value from the last
		// read.
		psw = sharedPreferences.getString("gesturePsw", ""); // 获取手势密码内容，没有是空
		return psw;
	}

}
