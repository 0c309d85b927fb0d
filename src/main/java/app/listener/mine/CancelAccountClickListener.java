/*
 * Asks for confirmation before deleting the account: shows the confirm dialog with a
 * DeleteAccountConfirmCallback, so nothing is deleted unless the user confirms.
 */
package app.listener.mine;

import android.view.View;

import com.quaretro.day.ui.mine.AboutUsActivity;

/**
 * 监听器类 点击监听
 */
public final class CancelAccountClickListener implements View.OnClickListener {
    public final AboutUsActivity activity;

    @Override
    public final void onClick(View view) {
        activity.confirmDialog.show("提示", "确定注销账号吗？", new DeleteAccountConfirmCallback(activity));
    }

    public CancelAccountClickListener(AboutUsActivity aboutUsActivity) {
        this.activity = aboutUsActivity;
    }
}
