package com.bellavex.irctc;

import ca.a_2;

import da.h_2;
import da.l_2;

import p9.c_2;

import x0.d_2;

/**
 * Used to convert Kotlin function to Java interface implementation.
 */
public final class NavigateUpFunctionAdapter implements d_2.b_2, h_2 {
    private final a_2 function;
    public NavigateUpFunctionAdapter(a_2 function) {
        this.function = function;
    }

    @Override
    public final c_2 getFunctionDelegate() {
        return function;
    }

    /**
     * Equality depends only on the wrapped delegates. hashCode likewise uses only the delegate,
     * which keeps the two consistent.
     */
    @Override
    public final boolean equals(Object obj) {
        boolean result = false;
        if ((obj instanceof d_2.b_2) && (obj instanceof h_2)) {
            result = l_2.a(getFunctionDelegate(), ((h_2) obj).getFunctionDelegate());
        }
        return result;
    }

    @Override
    public final int hashCode() {
        return getFunctionDelegate().hashCode();
    }

    @Override
    public final boolean onNavigateUp() {
        // The function must return a non-null Boolean; null fails when unboxed and any other type
        // fails the cast.
        return (Boolean) function.invoke();
    }
}
