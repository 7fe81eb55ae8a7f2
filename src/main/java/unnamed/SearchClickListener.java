/*
 * Handles a click on the search action. It trims the text in the search field and rejects empty or
 * overlong input with a short toast. If the input passes, it hides the keyboard and passes the
 * text to the optional callback.
 */
package unnamed;

import android.view.View;
import android.widget.EditText;

import sky.com.R;

/**
 * Search Menu Item click listener
 */
public final class SearchClickListener implements View.OnClickListener {
    public final EditText txtSearch;
    public final ResultCallback3 listener;

    public SearchClickListener(EditText txtSearch, ResultCallback3 listener) {
        this.txtSearch = txtSearch;
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {

        String searchStr = txtSearch.getText().toString();
        if (searchStr != null) {
            searchStr = searchStr.trim();
        }
        // Text made only of whitespace is trimmed to "" and is rejected like empty input.
        if (searchStr == null || searchStr.equals("")) {
            DialogToastUtil.toastShort(R.string.search_something);
            return;
        }
        // The length is measured after trimming. "  abc  " counts as 3, and 26 or more characters
        // are rejected.
        if (searchStr.length() > 25) {
            DialogToastUtil.toastShort(R.string.search_less);
            return;
        }
        DialogToastUtil.hideKeyboard(txtSearch);
        if (listener != null) {
            listener.onResult(searchStr);
        }
    }
}
