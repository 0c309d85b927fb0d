/*
 * Abstract splash screen that only shows a themed logo, name and progress bar and never navigates
 * by itself. onCreate draws the window under a transparent status bar, inflates the layout, binds
 * the views, creates progressHandler and then applies the subclass's theme, logo and texts in
 * initView. Progress is driven by runnable, which reposts itself on progressHandler every 30 ms
 * until the bar reads 100 and then calls goToMainActivity. startProgress and stopProgress arm and
 * cancel that loop (onDestroy cancels it too); both use progressHandler, so neither may be called
 * before onCreate has run.
 */
package com.galderel.pdlib;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.DrawableRes;
import androidx.annotation.Nullable;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * 用于相关闪屏页面  提供了一些修改方法 不会直接跳转任何页面
 */
public abstract class PdSplashActivity extends AppCompatActivity {
    //黑色背景，红色加载条
    public static final int THEME_OF_BLACK_BG_RED_PRO = 0;
    //黑色背景，蓝色加载条
    public static final int THEME_OF_BLACK_BG_BLUE_PRO = 1;
    //黑色背景，白色加载条
    public static final int THEME_OF_BLACK_BG_WHITE_PRO = 2;
    //主题白色背景，红色加载，黑色字
    public static final int THEME_OF_WHITE_BG_RED_PRO = 3;
    //主题白色背景，蓝色加载，黑色字
    public static final int THEME_OF_WHITE_BG_BLUE_PRO = 4;
    //白色背景，黑色加载，黑色字
    public static final int THEME_OF_WHITE_BG_BLACK_PRO = 5;
    public static final int BOTTOM_HEIGHT_DP = 162;

    public ImageView img_logo;
    public TextView tv_appName;
    public TextView tv_appDesc;
    public ConstraintLayout cl_bottom;
    public ConstraintLayout cl_topContainer;//顶部子视图容器
    public TextView tv_progress;//进度条文字
    public ProgressBar progressBar;//进度条
    public FrameLayout frameLayout;
    /**
     * How far the bar may run while the splash ad switch is on: 2 holds it at 30, 1 holds it at
     * 90, and 0 or less lets it run to 100 as if ads were off.
     */
    public int adMaxCount = 2;
    /**
     * Set by stopProgress and cleared by startProgress; the runnable checks it only in the ad
     * branch before reposting itself.
     */
    public boolean isStopLoading = false;
    public Handler progressHandler;//加载 进度条进度handler
    /**
     * One tick of progress, run on progressHandler. Without ads it adds 1 per tick, so a bar
     * starting at 0 reaches 100 after 100 ticks, about 3 seconds, and then calls goToMainActivity
     * once without reposting.
     */
    public Runnable runnable = new Runnable() {
        @Override
        public void run() {
            if (progressBar.getProgress() != 100) {
                //开启开屏广告时，进度只走到30%（adMaxCount为2）或90%（adMaxCount为1）
                if (getSplashAdSwitch() && adMaxCount > 0) {
                    // Ad branch example: with adMaxCount 2 and progress 30, neither condition
                    // holds, so the value stays at 30 but the tick still reposts, polling until
                    // adMaxCount is lowered or stopProgress is called.
                    if (progressBar.getProgress() < 30 && adMaxCount == 2) {
                        progressBar.setProgress(progressBar.getProgress() + 1);
                    } else if (progressBar.getProgress() < 90 && adMaxCount == 1) {
                        progressBar.setProgress(progressBar.getProgress() + 1);
                    }
                    tv_progress.setText(progressBar.getProgress() + "%");
                    if (!isStopLoading) {
                        progressHandler.postDelayed(runnable, 30);
                    }
                } else {
                    progressBar.setProgress(progressBar.getProgress() + 1);
                    tv_progress.setText(progressBar.getProgress() + "%");
                    progressHandler.postDelayed(runnable, 30);
                }
            } else {
                goToMainActivity();
            }
        }
    };

    //停止加载
    public void stopProgress() {
        isStopLoading = true;
        // Drops any tick already queued, so the bar freezes at its current value until
        // startProgress is called again.
        progressHandler.removeCallbacks(runnable);
    }

    //开始加载
    public void startProgress() {
        isStopLoading = false;
        // Posts a single first tick, because the runnable reposts itself. Calling this twice
        // without stopProgress queues two chains, and the bar then advances twice as fast.
        progressHandler.postDelayed(runnable, 30);
    }

    @Override
    @SuppressLint("MissingInflatedId")
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // These flags let the content lay out behind the status bar, and the transparent colour on
        // the next line makes the splash show through it.
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN |
                View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        getWindow().setStatusBarColor(Color.TRANSPARENT);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) actionBar.hide();
        setContentView(R.layout.pdsdk_activity_splash);
        frameLayout = findViewById(R.id.frameLayout);
        cl_bottom = findViewById(R.id.cl_bottom);
        tv_progress = findViewById(R.id.tv_progressBar);
        progressBar = findViewById(R.id.progressBar);
        img_logo = findViewById(R.id.img_logo);
        tv_appName = findViewById(R.id.tv_appName);
        tv_appDesc = findViewById(R.id.tv_appDesc);
        cl_topContainer = findViewById(R.id.cl_topContainer);
        // The handler is created on the thread running onCreate, so the runnable updates the views
        // from that thread. Every progress method depends on this field being set here first.
        progressHandler = new Handler();
        // initView runs after every findViewById, because the theme code writes to cl_bottom,
        // tv_progress, progressBar, tv_appName, tv_appDesc and img_logo.
        initView();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        progressHandler.removeCallbacks(runnable);
    }

    /**
     * cl_topContainer is bound in onCreate, so this must be called after super.onCreate in a
     * subclass.
     */
    public void addTopChildView(View topView) {
        cl_topContainer.addView(topView);
    }


    /**
     * Called by the runnable once the bar reaches 100. It does nothing here, so a subclass has to
     * override it to leave the splash.
     */
    public void goToMainActivity() {
    }

    public abstract boolean getSplashAdSwitch();

    public abstract int getPageTheme();

    @DrawableRes
    public abstract int getLogoResId();

    public abstract String getAppName();

    public abstract String getAppDesc();

    /**
     * Null or empty input returns at once. A string that Color.parseColor rejects throws, and the
     * catch swallows it, so the previous colour stays.
     */
    public void setProgressTextColor(String colorStr) {
        if (TextUtils.isEmpty(colorStr)) return;
        try {
            tv_progress.setTextColor(Color.parseColor(colorStr));
        } catch (Exception ignored) {
        }
    }

    public void setAppNameColor(String colorStr) {
        if (TextUtils.isEmpty(colorStr)) return;
        try {
            tv_appName.setTextColor(Color.parseColor(colorStr));
        } catch (Exception ignored) {
        }
    }

    public void setProgressDrawable(Drawable drawable) {
        progressBar.setProgressDrawable(drawable);
    }


    /**
     * Styles the bottom area from getPageTheme. A value outside 0 to 5 matches no case, so the
     * layout's own colours and drawable stay in place.
     */
    private void initView() {
        switch (getPageTheme()) {
            case THEME_OF_BLACK_BG_RED_PRO:
                cl_bottom.setBackgroundColor(Color.BLACK);
                setProgressTextColor("#FF9A78");
                setProgressDrawable(getDrawable(R.drawable.pdlib_splash_progress_bg_red));
                setAppNameColor("#FFFFFF");
                break;
            case THEME_OF_BLACK_BG_BLUE_PRO:
                cl_bottom.setBackgroundColor(Color.BLACK);
                setProgressTextColor("#64B5FF");
                setProgressDrawable(getDrawable(R.drawable.pdlib_splash_progress_bg_blue));
                setAppNameColor("#FFFFFF");
                break;
            case THEME_OF_BLACK_BG_WHITE_PRO:
                cl_bottom.setBackgroundColor(Color.BLACK);
                setProgressTextColor("#FFFFFF");
                setProgressDrawable(getDrawable(R.drawable.pdlib_splash_progress_bg_white));
                setAppNameColor("#FFFFFF");
                break;
            case THEME_OF_WHITE_BG_RED_PRO:
                cl_bottom.setBackgroundColor(Color.WHITE);
                setProgressTextColor("#FF9A78");
                setProgressDrawable(getDrawable(R.drawable.pdlib_splash_progress_bg_red));
                setAppNameColor("#333333");
                break;
            case THEME_OF_WHITE_BG_BLUE_PRO:
                cl_bottom.setBackgroundColor(Color.WHITE);
                setProgressTextColor("#64B5FF");
                setProgressDrawable(getDrawable(R.drawable.pdlib_splash_progress_bg_blue));
                setAppNameColor("#333333");
                break;
            case THEME_OF_WHITE_BG_BLACK_PRO:
                cl_bottom.setBackgroundColor(Color.WHITE);
                setProgressTextColor("#000000");
                setProgressDrawable(getDrawable(R.drawable.pdlib_splash_progress_bg_black));
                setAppNameColor("#333333");
                break;
        }
        // An empty name keeps whatever text the layout gives tv_appName. An empty description
        // hides tv_appDesc entirely, so it takes no space.
        String appName = getAppName();
        String appDesc = getAppDesc();
        if (!TextUtils.isEmpty(appName)) {
            tv_appName.setText(appName);
        }
        if (!TextUtils.isEmpty(appDesc)) {
            tv_appDesc.setVisibility(View.VISIBLE);
            tv_appDesc.setText(appDesc);
        } else tv_appDesc.setVisibility(View.GONE);
        // The id from getLogoResId is passed straight to setImageResource, so it must name a
        // drawable that exists.
        img_logo.setImageResource(getLogoResId());
    }
}
