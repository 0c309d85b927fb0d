/*
 * Bound command for the mine tab: calling it sets selectedTab to 3, which MainTabObserver turns
 * into showing the mine fragment.
 */
package app.listener;

import com.quaretro.day.ui.MainActivityViewModel;
import mvvm.binding.command.CommandAction;

/**
 * 回调（callback）类
 */
public final class MineTabCallback implements CommandAction {
    public final MainActivityViewModel viewModel;

    @Override
    public final void call() {
        this.viewModel.selectedTab.setValue(3);
    }

    public MineTabCallback(MainActivityViewModel mainActivityViewModel) {
        this.viewModel = mainActivityViewModel;
    }
}
