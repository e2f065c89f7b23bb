/*
 * Entry activity that at once forwards to SplashActivity.
 */
package com.bellerix.yplan.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.Nullable;

import com.bellerix.yplan.activity.login.SplashActivity;

public class LauncherActivity extends Activity {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        startActivity(new Intent(this, SplashActivity.class));
        // Finishing right after starting the splash screen keeps this activity off the back stack,
        // so Back from the splash screen does not return here.
        finish();
    }
}
