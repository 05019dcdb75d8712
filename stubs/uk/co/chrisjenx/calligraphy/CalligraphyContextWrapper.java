// Stand-in for Calligraphy's context wrapper (custom fonts): wraps the context, keeping the system fonts.
package uk.co.chrisjenx.calligraphy;

import android.content.Context;
import android.content.ContextWrapper;

public class CalligraphyContextWrapper extends ContextWrapper {

    CalligraphyContextWrapper(Context base) {
        super(base);
    }

    /**
     * Unlike Calligraphy, this wrapper does not intercept the layout inflater.
     */
    public static ContextWrapper wrap(Context base) {
        return new CalligraphyContextWrapper(base);
    }
}
