/*
 * Builds a Bundle holding one string under the given key.
 */
package app.util;

import android.os.Bundle;

public class Bundles {

    public static Bundle bundleOf(String key, String value) {
        Bundle bundle = new Bundle();
        bundle.putString(key, value);
        return bundle;
    }
}
