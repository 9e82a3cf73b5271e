/*
 * Adapts a Kotlin zero-argument function to the AppBarConfiguration navigate-up listener.
 * onNavigateUp runs the wrapped function and unboxes its result as a boolean. Equality and hashing
 * both go through the wrapped function, so two adapters around the same function compare equal and
 * hash alike.
 */
package com.bellavex.irctc;

import kotlin.Function;
import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.FunctionAdapter;
import kotlin.jvm.internal.Intrinsics;

import androidx.navigation.ui.AppBarConfiguration;

/**
 * Used to convert Kotlin function to Java interface implementation.
 */
public final class NavigateUpFunctionAdapter implements AppBarConfiguration.OnNavigateUpListener, FunctionAdapter {
    /**
     * Wrapped function; the constructor does not check it for null, and a null here fails later in
     * hashCode and onNavigateUp.
     */
    private final Function0 function;
    public NavigateUpFunctionAdapter(Function0 function) {
        this.function = function;
    }

    @Override
    public final Function getFunctionDelegate() {
        return function;
    }

    @Override
    public final boolean equals(Object obj) {
        boolean result = false;
        // Any object that implements both interfaces qualifies, not just this class.
        // Intrinsics.areEqual compares the delegates null-safely.
        if ((obj instanceof AppBarConfiguration.OnNavigateUpListener) && (obj instanceof FunctionAdapter)) {
            result = Intrinsics.areEqual(getFunctionDelegate(), ((FunctionAdapter) obj).getFunctionDelegate());
        }
        return result;
    }

    @Override
    public final int hashCode() {
        // Matches equals, which compares delegates, so equal adapters yield equal hash codes.
        return getFunctionDelegate().hashCode();
    }

    @Override
    public final boolean onNavigateUp() {
        // The cast and unboxing throw ClassCastException if the function returns a non-Boolean,
        // and NullPointerException if it returns null.
        return (Boolean) function.invoke();
    }
}
