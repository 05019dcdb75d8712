/*
 * Brings up the soft keyboard for the playlist-name field after the add dialog has been posted to
 * screen.
 */
package app.browse;

import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

class ShowKeyboardRunnable2 implements Runnable {
    final EditText input;
    final InputMethodManager inputMethodManager;
    final MyPlaylistFragment fragment;

    ShowKeyboardRunnable2(MyPlaylistFragment fragment, InputMethodManager inputMethodManager, EditText textView) {
        this.fragment = fragment;
        this.inputMethodManager = inputMethodManager;
        input = textView;
    }

    @Override
    public void run() {
        // Flag 0 asks for the keyboard with no extra show options.
        inputMethodManager.showSoftInput(input, 0);
        // Focus is requested on the same field, so typed text goes into the name input.
        input.requestFocus();
    }
}
