/*
 * Dialog button listener bound to a SuggestionActivity; its onClick body is empty, so a press runs
 * no code of its own.
 */
package com.briridor.music;

import android.content.DialogInterface;

class SuggestionDialogClickListener implements DialogInterface.OnClickListener {

    final SuggestionActivity activity;

    SuggestionDialogClickListener(SuggestionActivity suggestionActivity) {
        activity = suggestionActivity;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {

    }
}
