/*
 * Sends a GET request for a URL built by URLUtils from an interface name, key name and parameter
 * map, and reports the outcome to a caller's Handler. setData stores the context, target class and
 * handler, then calls getResult, which checks connectivity before requesting. On success the body
 * is URL-decoded and its status read through GsonUtils: status 0 parses the payload into the
 * stored class, status 1 keeps the message, and the shared HttpResultBean is sent as what=0 under
 * key "result". Errors, cancellation, empty or "null" bodies and no connection send an empty
 * what=1 message.
 */
package com.bellerix.yplan.utils.network;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;

import com.google.gson.Gson;
import com.bellerix.yplan.model.basebean.HttpResultBean;
import com.bellerix.yplan.utils.ConnectionNetWorkUtil;
import com.bellerix.yplan.utils.GsonUtils;
import com.bellerix.yplan.utils.URLUtils;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.HashMap;

import org.xutils.common.Callback;
import org.xutils.http.HttpMethod;
import org.xutils.http.RequestParams;
import org.xutils.x;

public class MyHttpUtils {
	private Handler handler;
	private Gson gson = new Gson();
	/**
	 * Cast to Class in onSuccess, so callers must pass a Class object here.
	 */
	private Object object;
	private Context context;
	/**
	 * One bean is reused for every call on this instance, so a msg set by a status-1 reply stays
	 * on it after a later status-0 reply.
	 */
	private HttpResultBean resultBean = new HttpResultBean();
	private void getResult(String URL){
		if(ConnectionNetWorkUtil.isConnectInternet(context)) {
			//联网
			RequestParams params = new RequestParams(URL);
			// 10000 ms, a 10 second connect timeout.
			params.setConnectTimeout(10000);
			x.http().request(HttpMethod.GET, params, new Callback.CommonCallback<String>(){
				@Override
				public void onCancelled(Callback.CancelledException cex) {
					Log.e("失败",cex.toString());
					handler.sendEmptyMessage(1);
				}

				@Override
				public void onError(Throwable ex, boolean isOnCallback) {
					handler.sendEmptyMessage(1);
				}

				@Override
				public void onFinished() {

				}

				@Override
				public void onSuccess(String result) {
					if(!TextUtils.equals(result,"")&&!"null".equals(result)){
						try {
							// If decoding throws, the undecoded body is used as is.
							result = URLDecoder.decode(result,"UTF-8");
						} catch (UnsupportedEncodingException e) {
							e.printStackTrace();
						}
						// This one exact body returns early, and no message at all reaches the
						// handler.
						if("{\"msg\":\"server \",\"status\":1}{\"msg\":\"server \",\"status\":1}".equals(result)){
							return;
						}
						resultBean.setStatus(new GsonUtils().getStatus(result));
						if(resultBean.getStatus()==0){
							resultBean.setResultBean(gson.fromJson(new GsonUtils().getMsg(result), (Class) object));
						}else if(resultBean.getStatus() ==1){
							resultBean.setMsg(new GsonUtils().getMsg(result));
						}
						Message message = new Message();
						Bundle bundle = new Bundle();
						bundle.putSerializable("result", resultBean);
						message.setData(bundle);
						message.what = 0;
						handler.sendMessage(message);
					}else{
						handler.sendEmptyMessage(1);
					}

				}

			});
		}else {
			// Status 2 marks the offline case, but only an empty what=1 message is sent, so the
			// bean does not reach the handler.
			resultBean.setStatus(2);
			handler.sendEmptyMessage(1);
		}
	};

	/**
	 * Callbacks use the handler stored here, so it must be non-null.
	 */
	public void setData(Context context,Object object,Handler handler,String interfaceName,String keyName,HashMap<String,Object> hashMap){
		this.context = context;
		this.object = object;
		this.handler = handler;
		getResult(new URLUtils().getURL(interfaceName, keyName, hashMap));
	}
}
