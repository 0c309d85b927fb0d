/*
 * Bound command for the theater tab: calling it sets selectedTab to 1, which MainTabObserver turns
 * into showing the theater fragment.
 */
package app.listener;

import com.quaretro.day.ui.MainActivityViewModel;
import mvvm.binding.command.CommandAction;

/**
 * 回调（callback）类
 */
public final class TheaterTabCallback implements CommandAction {
    public final MainActivityViewModel viewModel;

    @Override
    public final void call() {
        this.viewModel.selectedTab.setValue(1);
    }

    public TheaterTabCallback(MainActivityViewModel mainActivityViewModel) {
        this.viewModel = mainActivityViewModel;
    }
}
