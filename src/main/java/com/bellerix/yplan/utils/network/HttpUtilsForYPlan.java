/*
 * Wraps xUtils HTTP calls for two kinds of back end. Java calls build a URL through URLUtils from
 * a key, a bean and a parameter map, after adding version_number and mobile_type. They then POST
 * it or use a given method; a non-empty response is URL-decoded and routed by its GsonUtils
 * status: 0 to onHandleSuccess with the whole body, 1 to onHandleFailure with the message, and any
 * other status to neither. PHP calls add the same two fields as body parameters and pass the raw
 * body to a single success method. Every path checks connectivity first, may show a shared
 * progress dialog, and calls the optional UnConnectioned listener when offline or cancelled.
 */
package com.bellerix.yplan.utils.network;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import com.bellerix.yplan.base.AnimatedProgressDialog;
import com.bellerix.yplan.model.basebean.HttpResultBean;
import com.bellerix.yplan.utils.ConnectionNetWorkUtil;
import com.bellerix.yplan.utils.GsonUtils;
import com.bellerix.yplan.utils.URLUtils;
import com.bellerix.yplan.utils.VersionUtils;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.HashMap;

import org.xutils.common.Callback;
import org.xutils.http.HttpMethod;
import org.xutils.http.RequestParams;
import org.xutils.x;

/**
 * 网络请求工具类：处理http请求
 */
public class HttpUtilsForYPlan {
    /**
     * Sent as mobile_type with every Java and PHP request.
     */
    private String decice = "1";
    private Context mContext;
    private UnConnectioned mUnConnectioned;

    /**
     * Read once in the constructor and sent as version_number with every request.
     */
    private String versionNum;
    HttpResultBean resultBean;
    private AnimatedProgressDialog customProgressDialog;

    public HttpUtilsForYPlan(Context mContext) {
        this.mContext = mContext;
        resultBean = new HttpResultBean();
        versionNum = new VersionUtils().getVersion(mContext);
        customProgressDialog = AnimatedProgressDialog.create(mContext);
    }

    private void dialogShow(boolean isShow){
        // The dialog calls cast mContext to Activity, so the dialog is only shown when the caller
        // asks for it.
        if (isShow) customProgressDialog.showSafely((Activity) mContext);
    }

    private void dialogDiamiss(){
        // Checking isShowing first lets every exit path call this even when no dialog was shown.
        if (customProgressDialog.isShowing()) customProgressDialog.dismissSafely((Activity) mContext);
    }

    /**
     * java接口统一走这里
     */
    private void sendHttpForJava(final boolean isShow,final String url, final String key, final String bean, final HttpJavaCallBack jHttpHandle) {
        // When offline, no request is made and jHttpHandle never runs; only the UnConnectioned
        // listener, if set, is told.
        if (ConnectionNetWorkUtil.isConnectInternet(mContext)) {
            RequestParams params = new RequestParams(url);
            dialogShow(isShow);
            // The connect timeout is 30 s; this POST path allows up to 100 retries, while the
            // method-taking overload allows 2.
            params.setConnectTimeout(30000);
            params.setMaxRetryCount(100);
            x.http().post(params, new Callback.CommonCallback<String>() {
                @Override
                public void onSuccess(String result) {
                    Log.e("成功", result);
                    // 对数据的处理
                    dialogDiamiss();
                    // An empty body or the literal text "null" is dropped with no callback; the
                    // dialog has already been dismissed.
                    if (!(TextUtils.equals(result, "") || "null".equals(result))) {
                        try {
                            // Decoding happens before the status check; UTF-8 is always supported
                            // in Java, so the catch keeps the raw body only in theory.
                            result = URLDecoder.decode(result, "UTF-8");
                            Log.i("http -- success", "beanId:" + key + "  method:" + bean + " " + url);
                            Log.i("http -- success", "beanId:" + key + "  method:" + bean + " " + result.replace("\\", ""));
                        } catch (UnsupportedEncodingException e1) {
                            e1.printStackTrace();
                        }

                        // Example: status 0 passes the decoded body to onHandleSuccess, status 1
                        // passes only getMsg's text to onHandleFailure, and status 2 calls
                        // neither.
                        if (new GsonUtils().getStatus(result) == 0) {
                            jHttpHandle.onHandleSuccess(result);
                        } else if (new GsonUtils().getStatus(result) == 1) {
                            jHttpHandle.onHandleFailure(new GsonUtils().getMsg(result));
                        }
                    }
                }

                @Override
                public void onError(Throwable ex, boolean isOnCallback) {
                    // Transport errors show the exception message as a toast on the
                    // application context and dismiss any dialog; no callback runs.
                    Toast.makeText(x.app(), ex.getMessage(), Toast.LENGTH_LONG).show();
                    Log.e("shibai ", ex.toString());
                    dialogDiamiss();
                }

                @Override
                public void onCancelled(CancelledException cex) {
                    // 正在取消
                    Log.e("失败", cex.toString());
                    // A cancelled request counts as a lost connection, so the listener fires just
                    // as it does when offline.
                    dialogDiamiss();
                    if (mUnConnectioned != null) {
                        mUnConnectioned.unConnect();
                    }
                }

                @Override
                public void onFinished() {

                }
            });
        } else {
            dialogDiamiss();
            // 没网络的操作
            if (mUnConnectioned != null) {
                mUnConnectioned.unConnect();
            }
        }
    }

    /**
     * Same flow as the POST version above, except that the caller picks the HTTP method and
     * retries are capped at 2.
     */
    private void sendHttpForJava(final boolean isShow,final String url, final String key, final String bean, HttpMethod method, int isPost, final HttpJavaCallBack jHttpHandle) {
        if (ConnectionNetWorkUtil.isConnectInternet(mContext)) {
            RequestParams params = new RequestParams(url);
            dialogShow(isShow);
            params.setConnectTimeout(30000);
            params.setMaxRetryCount(2);
            x.http().request(method, params, new Callback.CommonCallback<String>() {
                @Override
                public void onSuccess(String result) {
                    Log.e("成功", result);
                    // 对数据的处理
                    dialogDiamiss();
                    if (!(TextUtils.equals(result, "") || "null".equals(result))) {
                        try {
                            result = URLDecoder.decode(result, "UTF-8");
                            Log.i("http -- success", "beanId:" + key + "  method:" + bean + " " + url);
                            Log.i("http -- success", "beanId:" + key + "  method:" + bean + " " + result.replace("\\", ""));
                        } catch (UnsupportedEncodingException e1) {
                            e1.printStackTrace();
                        }

                        if (new GsonUtils().getStatus(result) == 0) {
                            jHttpHandle.onHandleSuccess(result);
                        } else if (new GsonUtils().getStatus(result) == 1) {
                            jHttpHandle.onHandleFailure(new GsonUtils().getMsg(result));
                        }
                    }
                }

                // As in the POST version, transport errors only toast and dismiss; the callback is
                // not called.
                @Override
                public void onError(Throwable ex, boolean isOnCallback) {
                    Toast.makeText(x.app(), ex.getMessage(), Toast.LENGTH_LONG).show();
                    Log.e("shibai ", ex.toString());
                    dialogDiamiss();
                }

                @Override
                public void onCancelled(CancelledException cex) {
                    // 正在取消
                    Log.e("失败", cex.toString());
                    dialogDiamiss();
                    if (mUnConnectioned != null) {
                        mUnConnectioned.unConnect();
                    }
                }

                @Override
                public void onFinished() {

                }
            });
        } else {
            dialogDiamiss();
            // 没网络的操作
            if (mUnConnectioned != null) {
                mUnConnectioned.unConnect();
            }
        }
    }

    /**
     * PHP接口统一走这里
     */
    private void sendPHP(boolean isShow, String urlPath, RequestParams params, final HttpPhpCallBack httpHandle) {
        // This path always uses GET and adds both fields and shows the dialog before the
        // connectivity check, so when offline the dialog is dismissed again straight away.
        if (params == null) {
            params = new RequestParams(urlPath);
        }
        dialogShow(isShow);
        params.addBodyParameter("version_number", versionNum);
        params.addBodyParameter("mobile_type", decice);
        params.setConnectTimeout(30000);
        // 判断是否有网络
        if (ConnectionNetWorkUtil.isConnectInternet(mContext)) {
            RequestParams request;
            if (params == null) {
                request = new RequestParams();
            }else {
                request = params;
            }
            x.http().get(request, new Callback.CommonCallback<String>() {
                @Override
                public void onSuccess(String result) {
                    Log.e("成功", result);
                    // 对数据的处理
                    dialogDiamiss();
                    // No status parsing or URL decoding here: any body that is not empty and not
                    // "null" goes to onHandleSuccess unchanged.
                    if (!(TextUtils.equals(result, "") || "null".equals(result))) {
                        Log.i("http -- success", result);
                        httpHandle.onHandleSuccess(result);
                    }
                }

                @Override
                public void onError(Throwable ex, boolean isOnCallback) {
                    Toast.makeText(x.app(), ex.getMessage(), Toast.LENGTH_LONG).show();
                    Log.e("shibai ", ex.toString());
                    dialogDiamiss();
                }

                @Override
                public void onCancelled(CancelledException cex) {
                    // 正在取消
                    Log.e("失败", cex.toString());
                    dialogDiamiss();
                    if (mUnConnectioned != null) {
                        mUnConnectioned.unConnect();
                    }
                }

                @Override
                public void onFinished() {

                }
            });
        } else {
            // 没网络的操作
            dialogDiamiss();
            if (mUnConnectioned != null) {
                mUnConnectioned.unConnect();
            }
        }
    }

    /**
     * Unlike the GET-only version, this one checks connectivity first, so the dialog is never
     * shown while offline.
     */
    private void sendPHP(boolean isShow,HttpMethod method, String urlPath, RequestParams params, int isPost, final HttpPhpCallBack httpHandle) {
        // 判断是否有网络
        if (ConnectionNetWorkUtil.isConnectInternet(mContext)) {
            RequestParams request;
            if (params == null) {
                request = new RequestParams(urlPath);
            }else {
                request = params;
            }
            dialogShow(isShow);
            // When the caller passes its own RequestParams, the two fields are added to that same
            // object.
            request.addBodyParameter("version_number", versionNum);
            request.addBodyParameter("mobile_type", decice);
            request.setConnectTimeout(30000);
            x.http().request(method, request, new Callback.CommonCallback<String>() {
                @Override
                public void onSuccess(String result) {
                    Log.e("成功", result);
                    // 对数据的处理
                    dialogDiamiss();
                    if (!(TextUtils.equals(result, "") || "null".equals(result))) {
                        Log.i("http -- success", result);
                        httpHandle.onHandleSuccess(result);
                    }
                }

                @Override
                public void onError(Throwable ex, boolean isOnCallback) {
                    Toast.makeText(x.app(), ex.getMessage(), Toast.LENGTH_LONG).show();
                    Log.e("shibai ", ex.toString());
                    dialogDiamiss();
                }

                @Override
                public void onCancelled(CancelledException cex) {
                    Log.e("失败", cex.toString());
                    // 正在取消
                    dialogDiamiss();
                    if (mUnConnectioned != null) {
                        mUnConnectioned.unConnect();
                    }
                }

                @Override
                public void onFinished() {

                }
            });
        } else {
            // 没网络的操作
            dialogDiamiss();
            if (mUnConnectioned != null) {
                mUnConnectioned.unConnect();
            }
        }
    }

    /**
     * 获取Java拼接的URl
     */
    private String setJavaUrl(String key, String bean, HashMap<String, Object> params) {
        // A null map is replaced; otherwise the caller's own map gains version_number and
        // mobile_type, e.g. the risk-assessment map goes from two entries to four.
        if (params == null) {
            params = new HashMap<>();
        }
        params.put("version_number", versionNum);
        params.put("mobile_type", decice);
        URLUtils util = new URLUtils();
        return util.getURL(key, bean, params);
    }

    /**
     * 设置断网监听的方法
     */
    public void setUnConnectioned(UnConnectioned unConnectioned) {
        // The listener is read when a request ends rather than when it starts, so setting it after
        // a send still affects that send.
        mUnConnectioned = unConnectioned;
    }

    /**
     * unConnect is called both when there is no network and when a request is cancelled.
     */
    public static abstract class UnConnectioned {
        public abstract void unConnect();
    }

    /**
     * onHandleFailure receives only the message of a status-1 response; transport errors have no
     * callback method.
     */
    public interface HttpJavaCallBack {
        void onHandleSuccess(String result);

        void onHandleFailure(String error);
    }

    /**
     * PHP callers get only successful, non-empty bodies; errors and empty responses produce no
     * callback.
     */
    public interface HttpPhpCallBack {
        void onHandleSuccess(String result);
    }

    /**
     * 发送java网络请求
     */
    public void sendJava(String key, String bean, HashMap<String, Object> params, final HttpJavaCallBack httpHandle) {
        // sendJava shows the loading dialog and POSTs; sendJavaNoLoading below is the same without
        // the dialog.
        String URL = setJavaUrl(key, bean, params);
        Log.i("http -- sendJava", URL);
        sendHttpForJava(true,URL, key, bean, httpHandle);
    }

    public void sendJavaNoLoading(String key, String bean, HashMap<String, Object> params, final HttpJavaCallBack httpHandle) {
        String URL = setJavaUrl(key, bean, params);
        Log.i("http -- sendJava", URL);
        sendHttpForJava(false,URL, key, bean, httpHandle);
    }

    /**
     * Goes through the method-taking overload with GET, so retries are capped at 2 rather than
     * 100; sort is passed on as isPost.
     */
    public void sendJavaGetNoLoading(String key, String bean, HashMap<String, Object> params,int sort, final HttpJavaCallBack httpHandle) {
        String URL = setJavaUrl(key, bean, params);
        Log.i("http -- sendJavaGet", URL);
        sendHttpForJava(false ,URL, key, bean,HttpMethod.GET,sort, httpHandle);
    }

    /**
     * 发送php网络请求
     */
    public void sendPHPGet(String phpURL, final HttpPhpCallBack httpHandle) {
        Log.i("http -- sendPHPGet", phpURL);
        // Forwards with null params to the three-argument sendPHPGet, which uses the GET-only
        // sendPHP with the dialog.
        sendPHPGet(phpURL, null, httpHandle);
    }

    public void sendPHPPost(String phpURL, final HttpPhpCallBack httpHandle) {
        Log.i("http -- sendPHPPost", phpURL);
        // POST with the dialog, through the method-taking sendPHP with no params.
        sendPHP(true, HttpMethod.POST, phpURL, null, 0, httpHandle);
    }

    public void sendPHPGetNoloading(String phpURL, final HttpPhpCallBack httpHandle) {
        Log.i("http -- sendPHPGet", phpURL);
        // With no params, the callee builds the request from phpURL.
        sendPHPGetNoloading(phpURL, null, 0, httpHandle);
    }

    public void sendPHPPostNoLoading(String phpURL, final HttpPhpCallBack httpHandle) {
        Log.i("http -- sendPHPPost", phpURL);
        sendPHPPostNoLoading(phpURL, null, 0, httpHandle);
    }

    /**
     * get/post 不显示loading
     * @param URL
     * @param params
     * @param httpHandle
     */
    public void sendPHPGetNoloading(String URL, RequestParams params,int sort, final HttpPhpCallBack httpHandle) {
        Log.i("http -- sendPHPGet", URL);
        // The sort value is passed on as isPost.
        sendPHP(false,HttpMethod.GET,URL, params,sort, httpHandle);
    }
    public void sendPHPPostNoLoading(String URL, RequestParams params,int sort, final HttpPhpCallBack httpHandle) {
        Log.i("http -- sendPHPPost", URL);
        sendPHP(false,HttpMethod.POST,URL, params,sort, httpHandle);

    }

    /**
     * get 显示loading
     * @param URL
     * @param params
     * @param httpHandle
     */
    public void sendPHPGet(String URL, RequestParams params, final HttpPhpCallBack httpHandle) {
        Log.i("http -- sendPHPGet", URL);
        // Uses the GET-only sendPHP, which adds the fields before checking connectivity.
        sendPHP(true, URL, params, httpHandle);
    }

    public void sendPHPGet(String URL,RequestParams params,int sort, final HttpPhpCallBack httpHandle) {
        Log.i("http -- sendPHPGet", URL);
        // When no params are passed in, a new request is built from URL.
        if (params == null) params= new RequestParams(URL);
        // Unlike the three-argument version, this one uses the method-taking sendPHP, so the
        // connectivity check runs before the dialog.
        sendPHP(true,HttpMethod.GET,URL, params,sort, httpHandle);
    }

}
