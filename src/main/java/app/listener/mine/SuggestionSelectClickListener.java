/*
 * Toggles a single selection among the views this listener is attached to, tracking the selected
 * one in the activity's selectedView.
 */
package app.listener.mine;

import android.view.View;

import com.quaretro.day.ui.mine.SuggestionActivity;

/**
 * 监听器类 点击监听
 */
public final class SuggestionSelectClickListener implements View.OnClickListener {
    public final SuggestionActivity suggestionActivity;

    @Override
    public final void onClick(View view) {
        View previous = suggestionActivity.selectedView;
        // There are three cases: with nothing selected the clicked view is selected; clicking the
        // selected view clears it; clicking another view moves the selection, so clicking A then B
        // leaves only B selected.
        if (previous == null) {
            view.setSelected(true);
            suggestionActivity.selectedView = view;
        } else if (previous == view) {
            view.setSelected(false);
            suggestionActivity.selectedView = null;
        } else {
            previous.setSelected(false);
            view.setSelected(true);
            suggestionActivity.selectedView = view;
        }
    }

    public SuggestionSelectClickListener(SuggestionActivity suggestionActivity) {
        this.suggestionActivity = suggestionActivity;
    }
}
