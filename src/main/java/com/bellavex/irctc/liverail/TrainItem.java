/*
 * Serializable, mutable train entry with a name, fullName, number and a created timestamp,
 * compared by all four fields. TrainSelect builds lists of these from the repository and
 * favourites. It also uses the type for section header rows, marked by the number "0".
 */
package com.bellavex.irctc.liverail;

import java.io.Serializable;
import java.util.Objects;

public final class TrainItem implements Serializable {

    private String name;
    private String fullName;
    private String number;
    private long created;

    public final long getCreated() {
        return created;
    }

    public final String getFullName() {
        return fullName;
    }

    public final String getName() {
        return name;
    }

    public final String getNumber() {
        return number;
    }

    public final void setCreated(long created) {
        this.created = created;
    }

    public final void setFullName(String fullName) {
        this.fullName = fullName;
    }

    public final void setName(String name) {
        this.name = name;
    }

    public final void setNumber(String number) {
        this.number = number;
    }

    /** Equal when every field is, so a train read back from the favourites matches its stored entry. */
    @Override
    public boolean equals(Object other) {
        if (!(other instanceof TrainItem)) return false;
        TrainItem train = (TrainItem) other;
        return created == train.created && Objects.equals(name, train.name)
                && Objects.equals(fullName, train.fullName) && Objects.equals(number, train.number);
    }

    /**
     * Hashes the same four fields that equals compares, so equal items get equal hash codes and
     * land in the same bucket of hash-based collections.
     */
    @Override
    public int hashCode() {
        return Objects.hash(name, fullName, number, created);
    }

}
