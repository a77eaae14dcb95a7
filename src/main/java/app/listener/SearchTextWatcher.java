/*
 * Copies every edit of the search box into the activity's keyword field, which the scroll listener
 * later passes to the search. The before and after hooks do nothing.
 */
package app.listener;

import android.text.Editable;
import android.text.TextWatcher;

import com.lorreria.wulaila.view.activity.SearchActivity;

public class SearchTextWatcher implements TextWatcher {

    public final SearchActivity activity;

    public SearchTextWatcher(SearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // s is the whole current text, not just the changed part, so keyword always mirrors the
        // full box.
        activity.keyword = s.toString();
    }

    @Override
    public void afterTextChanged(Editable s) {

    }
}
