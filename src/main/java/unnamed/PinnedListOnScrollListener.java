package unnamed;

import android.widget.AbsListView;

/**
 * Scroll listener of the search results: the adapter keeps the pinned header up to date, and
 * reaching the last row loads the next page while the server has more.
 */
public final class PinnedListOnScrollListener implements AbsListView.OnScrollListener {
    public final SearchFragment fragment;

    public PinnedListOnScrollListener(SearchFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onScrollStateChanged(AbsListView view, int scrollState) {
        fragment.adapter.onScrollStateChanged(view, scrollState);
    }

    @Override
    public final void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        fragment.adapter.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
        if (totalItemCount > 0 && firstVisibleItem + visibleItemCount >= totalItemCount
                && fragment.page < fragment.pageCount && !fragment.loading) {
            fragment.loadResults();
        }
    }
}
