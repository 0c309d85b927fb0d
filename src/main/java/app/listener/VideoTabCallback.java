/*
 * Bound command for the video tab: calling it sets selectedTab to 2, which MainTabObserver turns
 * into showing the video fragment.
 */
package app.listener;

import com.quaretro.day.ui.MainActivityViewModel;
import mvvm.binding.command.CommandAction;

/**
 * 回调（callback）类
 */
public final class VideoTabCallback implements CommandAction {
    public final MainActivityViewModel viewModel;

    @Override
    public final void call() {
        this.viewModel.selectedTab.setValue(2);
    }

    public VideoTabCallback(MainActivityViewModel mainActivityViewModel) {
        this.viewModel = mainActivityViewModel;
    }
}
