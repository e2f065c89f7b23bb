/*
 * Base page that runs xUtils view injection on itself when created, then gives the page its own
 * request helper. It also offers shortcuts to open another page with optional extras, and to read
 * a launch-intent string or a locally stored setting.
 */
package com.bellerix.yplan.base;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.bellerix.yplan.utils.SharedPreferencesUtil;
import com.bellerix.yplan.utils.network.HttpUtilsForYPlan;

import org.xutils.x;

/**
 * 所有页面的基类：注入 @ContentView/@ViewInject/@Event（xUtils3），提供网络请求工具与页面跳转
 */
public class BaseActivity extends AppCompatActivity {

    /**
     * Set in onCreate, so it stays null until a subclass has called super.onCreate.
     */
    public HttpUtilsForYPlan httpUtils;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection comes after super.onCreate and before the helper is built, so subclasses
        // should call super.onCreate before touching injected views.
        x.view().inject(this);
        httpUtils = new HttpUtilsForYPlan(this);
    }

    /**
     * 打开页面，bundle 可为 null
     */
    public void openActivity(Class<?> cls, Bundle bundle) {
        Intent intent = new Intent(this, cls);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        startActivity(intent);
    }

    /**
     * 启动本页的 Intent 里的字符串参数
     */
    public String getExtraString(String key) {
        return getIntent().getStringExtra(key);
    }

    /**
     * 本地保存的设置值，没有时为 ""
     */
    public String getStoredValue(String key) {
        return SharedPreferencesUtil.getValueByKey(this, key, "");
    }
}
