/*
 * Asks for confirmation before logging out: shows the about-us confirm dialog and passes it a
 * LogoutConfirmCallback, which runs only if the user confirms.
 */
package app.listener.mine;

import android.view.View;

import com.quaretro.day.ui.mine.AboutUsActivity;

/**
 * 监听器类 点击监听
 */
public final class LogoutClickListener implements View.OnClickListener {
    public final AboutUsActivity activity;

    @Override
    public final void onClick(View view) {
        activity.confirmDialog.show("提示", "确定退出登录吗？", new LogoutConfirmCallback(activity));
    }

    public LogoutClickListener(AboutUsActivity aboutUsActivity) {
        this.activity = aboutUsActivity;
    }
}
