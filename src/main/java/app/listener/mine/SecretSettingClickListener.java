/*
 * Opens the secret settings screen when clicked, building an explicit Intent from the about-us
 * activity's context.
 */
package app.listener.mine;

import android.content.Intent;
import android.view.View;

import com.quaretro.day.ui.mine.AboutUsActivity;
import com.quaretro.day.ui.sdkInfo.SecretSettingActivity;

/**
 * 监听器类 点击监听
 */
public final class SecretSettingClickListener implements View.OnClickListener {
    public final AboutUsActivity activity;

    @Override
    public final void onClick(View view) {
        // The activity's context field supplies the Intent's context, but the launch itself goes
        // through the activity.
        activity.startActivity(new Intent(activity.context, SecretSettingActivity.class));
    }

    public SecretSettingClickListener(AboutUsActivity aboutUsActivity) {
        this.activity = aboutUsActivity;
    }
}
