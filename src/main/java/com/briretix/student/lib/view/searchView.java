/*
 * A single-line search box built in code as the only child of this layout. The keyboard shows a
 * search key, and pressing it reaches the listener given to setOnEditorActionListener;
 * getSearchKey then reads the trimmed words.
 */
package com.briretix.student.lib.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.briretix.student.lib.R;

/**
 * The search box of the search screens: the words typed, "search" on the keyboard.
 */
public class searchView extends LinearLayout {
    private final EditText input;

    public searchView(Context context, AttributeSet attrs) {
        super(context, attrs);
        input = new EditText(context);
        // Having an id lets the EditText take part in the framework's saving and restoring of view
        // state, and lets it be found by that id.
        input.setId(R.id.et_search_key);
        input.setSingleLine(true);
        input.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
        input.setHint(R.string.search_qa_hint);
        addView(input, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    /** Puts the cursor in the box and opens the keyboard. */
    public void showSearchEditText() {
        // Focus must come first, because the input method shows the keyboard only for the focused
        // view.
        input.requestFocus();
        ((InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE)).showSoftInput(input, 0);
    }

    public void hideKeyBoard() {
        ((InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(input.getWindowToken(), 0);
    }

    public String getSearchKey() {
        return input.getText().toString().trim();
    }

    public void setOnEditorActionListener(TextView.OnEditorActionListener listener) {
        input.setOnEditorActionListener(listener);
    }
}
