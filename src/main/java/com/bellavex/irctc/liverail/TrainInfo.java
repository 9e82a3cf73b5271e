/*
 * Serializable, mutable holder of a train's code, name and fullName strings, each null until set.
 * Unlike TrainItem it has no number or timestamp and keeps Object's identity-based equality.
 */
package com.bellavex.irctc.liverail;

import java.io.Serializable;

public final class TrainInfo implements Serializable {
    private String code;
    private String fullName;
    private String name;

    public final String getCode() {
        return this.code;
    }

    public final String getFullName() {
        return this.fullName;
    }

    public final String getName() {
        return this.name;
    }


    public final void setCode(String code) {
        this.code = code;
    }

    public final void setFullName(String fullName) {
        this.fullName = fullName;
    }

    public final void setName(String name) {
        this.name = name;
    }

}
