/*
 * Bridges a WebView page to the stock-matching server. The page calls the annotated methods, which
 * send HTTP requests with xUtils. The random-match and master-list calls push their result back
 * into the page by loading a javascript: URL. The three submit calls instead block until the reply
 * arrives and return it as a string. The submit calls share the resultString field and one
 * HttpUtils instance, but MasterList replaces that instance with a fresh one, so later calls use
 * whichever instance was set last. The mobile number given at construction is sent with each
 * submit.
 */
package com.bellerix.yplan.webinterface;

import android.content.Context;
import android.content.Intent;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import java.util.concurrent.CountDownLatch;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.bellerix.yplan.activity.AgreementPdfActivity;
import com.bellerix.yplan.base.CustomProgressDialog;
import com.bellerix.yplan.model.QueRenInfo;
import com.bellerix.yplan.utils.ConnectionNetWorkUtil;
import com.bellerix.yplan.utils.Utils;

public class CollocationJavaScriptInterface {
	private Context mContext ;
	private WebView webView ;
	private Utils utils ;
	private String mobile ;
	/**
	 * Holds the last random-match body, which is rewritten in place from raw text to compact JSON
	 * (or to the error literal) before it is injected.
	 */
	private String randomResult ;
	private HttpUtils mHttpUtils ;
	/**
	 * Reply slot shared by the three blocking submit methods; each resets it to null before
	 * sending, so a call whose request fails or is skipped returns null rather than an earlier
	 * call's body.
	 */
	private String resultString ;
	
	
	public CollocationJavaScriptInterface(Context context , WebView webView , String mobile){
		this.mContext = context ;
		this.webView = webView ;
		this.mobile = mobile ;
		
		mHttpUtils = new HttpUtils() ;
		utils = new Utils() ;
	}
	
	/**所有接口前面必须加 @JavascriptInterface（注解）*/
	@JavascriptInterface
	/**随机配资（Async）*/
	public void RandomCollocation(){
		/**不使用缓存*/
		mHttpUtils.configCurrentHttpCacheExpiry(0) ;
		// The callbacks answer the page by calling its global getRandomResult function, so this
		// method itself returns at once.
		mHttpUtils.send(HttpRequest.HttpMethod.GET, "https://203.0.113.10:15520/Member/Matchstock/index", new RequestCallBack<String>(){
			@Override
			public void onStart() {
				CustomProgressDialog.startProgressDialog(mContext);
			}
			@Override
			public void onSuccess(ResponseInfo<String> responseInfo) {
				CustomProgressDialog.stopProgressDialog();
				randomResult = responseInfo.result ;
				try {
					randomResult = new Gson().toJson(new JsonParser().parse(randomResult)).replace("%", "\\u0025") ;
				} catch (JsonParseException e) {
					// A body that is not JSON becomes a JavaScript object literal with error 0
					// (single quotes are valid JavaScript though not JSON), the same value the
					// failure path sends.
					randomResult = "{'error':"+0+"}" ;
				}
				webView.loadUrl("javascript:getRandomResult("+randomResult+")");
			}

			@Override
			public void onFailure(HttpException e, String s) {
				CustomProgressDialog.stopProgressDialog();
				utils.Toast("网络不给力", mContext);
				// Failure also answers the page with error 0, so its callback runs either way.
				webView.loadUrl("javascript:getRandomResult("+"{'error':"+0+"})"); 
			}
		}) ;
		
	}
	
	/**确认配置(同步)*/
	@JavascriptInterface
	public String ConfirmationCollocation(String queren) throws Exception{
		Gson gson = new Gson() ;
		// Reset before sending, because the field may still hold an earlier call's reply.
		resultString = null ;
		boolean isInternet = ConnectionNetWorkUtil.isConnectInternet(mContext) ;
		// With no connection nothing is sent, and the method returns null after the toast.
		if(isInternet) {
			// A malformed string makes Gson throw, and the exception propagates to the caller
			// through the declared throws clause.
			QueRenInfo mQueren = gson.fromJson(queren, QueRenInfo.class) ;
			RequestParams params = new RequestParams() ;
			// Twelve form fields are sent: the stored mobile plus eleven values copied from the
			// parsed order.
			params.addBodyParameter("mobile", mobile) ;
			params.addBodyParameter("buyDate", mQueren.getBuyDate()) ;
			params.addBodyParameter("buyTime", mQueren.getBuyTime()) ;
			params.addBodyParameter("capitalAmount", mQueren.getCapitalAmount()) ;
			params.addBodyParameter("capitalPeriod", mQueren.getCapitalPeriod()) ;
			params.addBodyParameter("code", mQueren.getCode()) ;
			params.addBodyParameter("deposit", mQueren.getDeposit()) ;
			params.addBodyParameter("interestRate", mQueren.getInterestRate()) ;
			params.addBodyParameter("lever", mQueren.getLever()) ;
			params.addBodyParameter("saleDate", mQueren.getSaleDate()) ;
			params.addBodyParameter("saleTime", mQueren.getSaleTime()) ;
			params.addBodyParameter("capitalRate", mQueren.getCapitalRate()) ;
			// The latch turns the asynchronous send into a blocking call: this thread waits at
			// await until either callback counts down.
			final CountDownLatch latch = new CountDownLatch(1) ;
			mHttpUtils.send(HttpRequest.HttpMethod.POST, "https://203.0.113.10:15520/Member/Matchstock/buy", params, new RequestCallBack<String>(){
				@Override
				public void onStart() {
				}

				@Override
				public void onSuccess(ResponseInfo<String> responseInfo) {
					resultString = responseInfo.result ;
					// The body is stored before counting down, so the waiting thread sees it when
					// await returns.
					latch.countDown();
				}

				@Override
				public void onFailure(HttpException e, String s) {
					utils.Toast("网络不给力", mContext);
					// Failure stores nothing, so the method returns null.
					latch.countDown();
				}
			}) ;
			latch.await();
		}else {
			utils.Toast("网络不给力", mContext);
		}
		return resultString ;
	}
	
	
	/**炒股达人列表所有信息*/
	@JavascriptInterface
	public void MasterList(){
		mHttpUtils = new HttpUtils() ;
		// Unlike RandomCollocation, no cache expiry is set on this instance before the GET.
		mHttpUtils.send(HttpRequest.HttpMethod.GET, "https://203.0.113.10:15520/Member/Matchstock/top", new RequestCallBack<String>(){
			@Override
			public void onStart() {
				CustomProgressDialog.startProgressDialog(mContext);
			}
			@Override
			public void onSuccess(ResponseInfo<String> responseInfo) {
				CustomProgressDialog.stopProgressDialog();
				// Gson serializes the raw body as a quoted string, which the page turns back into
				// an object with JSON.parse; for example a body {"n":1} is sent as "{\"n\":1}",
				// and since the body is not checked here, text that is not JSON fails inside the
				// page rather than in Java.
				webView.loadUrl("javascript:getMasterResult(JSON.parse("+new Gson().toJson(responseInfo.result).replace("%", "\\u0025")+"))");
			}

			@Override
			public void onFailure(HttpException e, String s) {
				CustomProgressDialog.stopProgressDialog();
				// On failure getMasterResult is not called; only the toast is shown.
				utils.Toast("网络不给力", mContext);
			}
		}) ;
	}
	
	/**提交日配资(同步)*/
	@JavascriptInterface
	public String SubmitDayPeiZi(String dayqueren) throws Exception{
		// This follows the same blocking flow and sends the same fields as
		// ConfirmationCollocation, but posts to the day-order endpoint; it returns the body, or
		// null when offline or when the request fails.
		Gson gson = new Gson() ;
		resultString = null ;
		boolean isInternet = ConnectionNetWorkUtil.isConnectInternet(mContext) ;
		if(isInternet) {
			QueRenInfo mQueren = gson.fromJson(dayqueren, QueRenInfo.class) ;
			RequestParams params = new RequestParams() ;
			params.addBodyParameter("mobile", mobile) ;
			params.addBodyParameter("buyDate", mQueren.getBuyDate()) ;
			params.addBodyParameter("buyTime", mQueren.getBuyTime()) ;
			params.addBodyParameter("capitalAmount", mQueren.getCapitalAmount()) ;
			params.addBodyParameter("capitalPeriod", mQueren.getCapitalPeriod()) ;
			params.addBodyParameter("code", mQueren.getCode()) ;
			params.addBodyParameter("deposit", mQueren.getDeposit()) ;
			params.addBodyParameter("interestRate", mQueren.getInterestRate()) ;
			params.addBodyParameter("lever", mQueren.getLever()) ;
			params.addBodyParameter("saleDate", mQueren.getSaleDate()) ;
			params.addBodyParameter("saleTime", mQueren.getSaleTime()) ;
			params.addBodyParameter("capitalRate", mQueren.getCapitalRate()) ;
			final CountDownLatch latch = new CountDownLatch(1) ;
			mHttpUtils.send(HttpRequest.HttpMethod.POST, "https://203.0.113.10:15520/Member/Matchstock/dayBuy", params, new RequestCallBack<String>(){
				@Override
				public void onStart() {
				}

				@Override
				public void onSuccess(ResponseInfo<String> responseInfo) {
					resultString = responseInfo.result ;
					latch.countDown();
				}

				@Override
				public void onFailure(HttpException e, String s) {
					utils.Toast("网络不给力", mContext);
					latch.countDown();
				}
			}) ;
			latch.await();
		}else {
			utils.Toast("网络不给力", mContext);
		}
		return resultString ;
	}
	
	/**提交月配资（同步）*/
	@JavascriptInterface
	public String SubmitMouthPeiZi(String querenmouth) throws Exception{
		// This is identical to ConfirmationCollocation apart from the monthly endpoint it posts
		// to.
		Gson gson = new Gson() ;
		resultString = null ;
		boolean isInternet = ConnectionNetWorkUtil.isConnectInternet(mContext) ;
		if(isInternet) {
			QueRenInfo mQueren = gson.fromJson(querenmouth, QueRenInfo.class) ;
			RequestParams params = new RequestParams() ;
			params.addBodyParameter("mobile", mobile) ;
			params.addBodyParameter("buyDate", mQueren.getBuyDate()) ;
			params.addBodyParameter("buyTime", mQueren.getBuyTime()) ;
			params.addBodyParameter("capitalAmount", mQueren.getCapitalAmount()) ;
			params.addBodyParameter("capitalPeriod", mQueren.getCapitalPeriod()) ;
			params.addBodyParameter("code", mQueren.getCode()) ;
			params.addBodyParameter("deposit", mQueren.getDeposit()) ;
			params.addBodyParameter("interestRate", mQueren.getInterestRate()) ;
			params.addBodyParameter("lever", mQueren.getLever()) ;
			params.addBodyParameter("saleDate", mQueren.getSaleDate()) ;
			params.addBodyParameter("saleTime", mQueren.getSaleTime()) ;
			params.addBodyParameter("capitalRate", mQueren.getCapitalRate()) ;
			final CountDownLatch latch = new CountDownLatch(1) ;
			mHttpUtils.send(HttpRequest.HttpMethod.POST, "https://203.0.113.10:15520/Member/Matchstock/monthBuy", params, new RequestCallBack<String>(){
				@Override
				public void onStart() {
				}

				@Override
				public void onSuccess(ResponseInfo<String> responseInfo) {
					resultString = responseInfo.result ;
					latch.countDown();
				}

				@Override
				public void onFailure(HttpException e, String s) {
					utils.Toast("网络不给力", mContext);
					latch.countDown();
				}
			}) ;
			latch.await();
		}else {
			utils.Toast("网络不给力", mContext);
		}
		return resultString ;
	}
	
	/**电子合同pdf*/
	@JavascriptInterface
	public void AgreementPdf(){
		// Opens the agreement screen with no extras in the intent.
		Intent intent = new Intent(mContext, AgreementPdfActivity.class) ;
		mContext.startActivity(intent); 
	}
	
}
