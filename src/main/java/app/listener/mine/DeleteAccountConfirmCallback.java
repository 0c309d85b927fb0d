/*
 * Runs when the delete-account dialog is confirmed: asks the SDK to delete the user, with a
 * DeleteAccountResultListener that requests user info again once deletion succeeds.
 */
package app.listener.mine;

import app.dialog.ConfirmDialog;
import com.quaretro.day.ui.mine.AboutUsActivity;
import com.galderel.adlib.HHADSDK;

public class DeleteAccountConfirmCallback implements ConfirmDialog.OnConfirmListener {
    public final AboutUsActivity activity;

    public DeleteAccountConfirmCallback(AboutUsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onConfirm() {
        HHADSDK.deleteUser(activity,new DeleteAccountResultListener(activity));
    }
}
