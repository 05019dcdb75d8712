/*
 * Posted after the add-playlist dialog is shown: it asks the input method manager to show the
 * keyboard for the name field and then focuses that field.
 */
package app.browse;

import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

class ShowKeyboardRunnable implements Runnable {
    final PlaylistsFragment fragment;
    final InputMethodManager inputMethodManager;
    final EditText editText;

    ShowKeyboardRunnable(PlaylistsFragment fragment, InputMethodManager inputMethodManager, EditText editText) {
        this.fragment = fragment;
        this.inputMethodManager = inputMethodManager;
        this.editText = editText;
    }

    @Override
    public void run() {
        // Flag 0 requests the keyboard with no extra flags; focus is requested right after.
        this.inputMethodManager.showSoftInput(this.editText, 0);
        this.editText.requestFocus();
    }
}
