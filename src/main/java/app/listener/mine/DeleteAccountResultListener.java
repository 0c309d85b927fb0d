/*
 * Handles the SDK's reply to a delete-account request: on success it asks the SDK for user info
 * again for the about-us activity, and an error's message is shown as a toast.
 */
package app.listener.mine;

import com.quaretro.day.ui.mine.AboutUsActivity;
import com.galderel.adlib.HHADSDK;
import com.galderel.adlib.adUtils.interceptors.RequestResultListener;
import app.util.ToastHelper;

public class DeleteAccountResultListener implements RequestResultListener {
    public final AboutUsActivity activity;

    public DeleteAccountResultListener(AboutUsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void success() {
        HHADSDK.getUserInfo(activity);
    }

    @Override
    public void error(String msg) {
        ToastHelper.showToast(activity, msg);
    }
}
