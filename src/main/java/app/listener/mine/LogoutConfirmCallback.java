/*
 * Runs when the logout dialog is confirmed: asks the SDK to log the user out and hands it a
 * LogoutResultListener, which requests user info again on success.
 */
package app.listener.mine;

import app.dialog.ConfirmDialog;
import com.quaretro.day.ui.mine.AboutUsActivity;
import com.galderel.adlib.HHADSDK;

public class LogoutConfirmCallback implements ConfirmDialog.OnConfirmListener {
    public final AboutUsActivity activity;

    public LogoutConfirmCallback(AboutUsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onConfirm() {
        HHADSDK.loginOut(activity,new LogoutResultListener(activity));
    }
}
