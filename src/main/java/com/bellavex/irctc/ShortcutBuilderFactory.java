/*
 * Creates a ShortcutInfo.Builder for the given context and shortcut ID, so callers do not invoke
 * the constructor directly.
 */
package com.bellavex.irctc;

import android.content.Context;
import android.content.pm.ShortcutInfo;

public abstract class ShortcutBuilderFactory {

    public static ShortcutInfo.Builder createShortcutBuilder(final Context context, final String id) {
        return new ShortcutInfo.Builder(context, id);
    }
}
