/*
 * Bound command for the home tab: calling it sets selectedTab to 0, which MainTabObserver turns
 * into showing the home fragment.
 */
package app.listener;

import com.quaretro.day.ui.MainActivityViewModel;
import mvvm.binding.command.CommandAction;

/**
 * 回调（callback）类
 */
public final class HomeTabCallback implements CommandAction {
    public final MainActivityViewModel viewModel;

    @Override
    public final void call() {
        this.viewModel.selectedTab.setValue(0);
    }

    public HomeTabCallback(MainActivityViewModel mainActivityViewModel) {
        this.viewModel = mainActivityViewModel;
    }
}
