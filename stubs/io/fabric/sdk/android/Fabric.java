// Stand-in for Fabric (crash reporting set-up): starts nothing, reports nothing.
package io.fabric.sdk.android;

import android.content.Context;

public class Fabric {

    public static Fabric with(Context context, Kit... kits) {
        // Kits are ignored; the real Fabric starts them.
        return new Fabric();
    }
}
