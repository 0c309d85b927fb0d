/*
 * Back arrow click handler for the about-us screen; it forwards to the activity's onBackPressed,
 * so it acts the same as the system back key.
 */
package app.listener.mine;

import android.view.View;

import com.quaretro.day.ui.mine.AboutUsActivity;

/**
 * 监听器类 点击监听
 */
public final class AboutUsBackClickListener implements View.OnClickListener {
    public final AboutUsActivity activity;

    @Override
    public final void onClick(View view) {
        this.activity.onBackPressed();
    }

    public AboutUsBackClickListener(AboutUsActivity aboutUsActivity) {
        this.activity = aboutUsActivity;
    }
}
