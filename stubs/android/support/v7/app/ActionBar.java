// Stand-in for the support library's ActionBar: its short-named calls go to the framework ActionBar.
package android.support.v7.app;

public class ActionBar {
    private final android.app.ActionBar actionBar;

    ActionBar(android.app.ActionBar actionBar) { this.actionBar = actionBar; }

    public void a(CharSequence title) { actionBar.setTitle(title); }
}
