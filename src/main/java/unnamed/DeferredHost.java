package unnamed;

import androidx.fragment.app.Fragment;

import java.util.List;

/** The screen DeferredUiNotifier waits on until items are pending, then refreshes. */
public final class DeferredHost {
    public final Page fragment;

    public DeferredHost(Page fragment) {
        this.fragment = fragment;
    }

    /** A screen that collects pending items, asked for more while it waits. */
    public abstract static class Page extends Fragment {
        public List pendingItems;

        public abstract void waitForData();

        public abstract void refresh();
    }
}
