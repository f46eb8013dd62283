package app.refresh;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

public interface RefreshListener extends SwipeRefreshLayout.OnRefreshListener {

    @Override
    default void onRefresh() {
        onLoadMore();
    }

    default void onLoadMore() {
        refresh();
    }

    default void refresh() {
        onRefreshFinished();
    }

    default void onRefreshFinished() {
        onRefreshed();
    }

    default void onRefreshed() {
        onRefreshDone();
    }

    default void onRefreshDone() {
        throw new UnsupportedOperationException(getClass().getName() + " does not handle a refresh");
    }
}
