/*
 * Base splash screen that drives a progress bar from a handler loop ticking every 30 ms and hands
 * off through the goToMainActivity() hook at 100. Subclasses supply the layout, container and bar
 * IDs and an ad switch; onCreate finds the views and creates the handler, so startProgress() must
 * come after it. With ads on, progress stalls at 30 or 90 depending on adMaxCount while the loop
 * keeps polling; stopProgress() and onDestroy() remove the pending tick.
 */
package com.galderel.pdlib;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.Nullable;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;

public abstract class CustomSplashActivity extends AppCompatActivity {

    public Handler progressHandler;

    public FrameLayout frameLayout;
    public ProgressBar progressBar;

    /**
     * Read only by the runnable: 2 caps progress at 30, 1 at 90, any other positive value freezes
     * it while polling, and 0 or less falls back to plain counting.
     */
    public int adMaxCount = 2;

    public boolean isStopLoading = false;


    public Runnable runnable = new Runnable() {
        @Override
        public void run() {
            // Progress must reach exactly 100 to finish; reaching it calls goToMainActivity() and
            // posts no further tick.
            if (progressBar.getProgress() == 100) {
                //这里为进度条满的时候，跳转到主窗口
                goToMainActivity();
            } else {
                if (getSplashAdSwitch() && adMaxCount > 0) {//splash广告已开启
                    if (progressBar.getProgress() < 30 && adMaxCount == 2) {
                        // 进度条自增到30%
                        progressBar.setProgress(progressBar.getProgress() + 1);
                    } else if (progressBar.getProgress() < 90 && adMaxCount == 1) {
                        // 进度条自增到90%
                        progressBar.setProgress(progressBar.getProgress() + 1);
                    }
                    onProgressUpdate();
                    // Only the ad path checks isStopLoading; the plain path is halted by
                    // removeCallbacks in stopProgress().
                    if (!isStopLoading)
                        progressHandler.postDelayed(runnable, 30);
                } else {
                    // 进度条自增
                    progressBar.setProgress(progressBar.getProgress() + 1);
                    // Without ads, one step per 30 ms takes about three seconds from 0 to 100.
                    progressHandler.postDelayed(runnable, 30);
                    onProgressUpdate();
                }
            }
        }
    };

    public void onProgressUpdate() {
    }

    public abstract int getLayoutId();

    public abstract int getFrameLayoutId();

    public abstract int getProgressBarId();

    public abstract boolean getSplashAdSwitch();

    @SuppressLint("MissingInflatedId")
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //布局延伸到状态栏，状态栏透明
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        getWindow().setStatusBarColor(Color.TRANSPARENT);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null)
            actionBar.hide();
        setContentView(getLayoutId());
        frameLayout = findViewById(getFrameLayoutId());
        progressBar = findViewById(getProgressBarId());
        progressHandler = new Handler();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        progressHandler.removeCallbacks(runnable);
    }


    public void setProgressDrawable(Drawable drawable) {
        if (progressBar != null)
            progressBar.setProgressDrawable(drawable);
    }

    /**
     * Each call posts another tick, so a second call without stopProgress() runs two loops at
     * double speed; with no bar it goes straight to the hook.
     */
    public void startProgress() {
        if (progressBar == null) {
            goToMainActivity();
            return;
        }
        this.isStopLoading = false;
        progressHandler.postDelayed(runnable, 30);
    }

    public void stopProgress() {
        this.isStopLoading = true;
        progressHandler.removeCallbacks(runnable);
    }

    public void goToMainActivity() {

    }

}
