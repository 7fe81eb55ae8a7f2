package unnamed;

import android.view.View;

/**
 * The delete button of a voice search's filter chip (its tag is the filter's key): drops that
 * filter, repaints the chips and searches again without it.
 */
public final class DeleteFilterClickListener implements View.OnClickListener {
    public final ProgramSearchFragment fragment;

    public DeleteFilterClickListener(ProgramSearchFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        fragment.selectedFilters.remove(view.getTag());
        ProgramSearchFragment.populateFilterChips(fragment);
        fragment.fetchResults();
    }
}
