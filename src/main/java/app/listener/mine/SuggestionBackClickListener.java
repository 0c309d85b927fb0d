package app.listener.mine;

import android.view.View;

import com.quaretro.day.ui.mine.SuggestionActivity;

/**
 * 监听器类 点击监听
 */
public final class SuggestionBackClickListener implements View.OnClickListener {
    public final SuggestionActivity activity;

    @Override
    public final void onClick(View view) {
        this.activity.onBackPressed();
    }

    public SuggestionBackClickListener(SuggestionActivity suggestionActivity) {
        this.activity = suggestionActivity;
    }
}
