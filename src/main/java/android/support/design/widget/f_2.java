/*
 * Declares one callback method that takes a child view and four integer coordinates.
 */
package android.support.design.widget;

import android.view.View;

public interface f_2 {
	void a(View child, int l, int t, int r, int b);
}
