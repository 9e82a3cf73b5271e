/*
 * Read-only pair of a code and a text string, kept by TrainRunningStatus as its revisionCause.
 */
package com.bellavex.irctc.liverail;

public final class RevisionCause  {

    private String code;
    private String text;

    public final String getCode() {
        return code;
    }

    public final String getText() {
        return text;
    }

}
