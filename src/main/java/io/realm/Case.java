package io.realm;

/**
 * Each constant carries a fixed flag, true for SENSITIVE and false for INSENSITIVE, which getValue()
 * returns.
 */
public enum Case {
    /**
     * Sensitive to strings case.
     */
    SENSITIVE(true),

    /**
     * Insensitive to strings case (ignore case).
     */
    INSENSITIVE(false);

    private final boolean c;

    Case(boolean sensitive) {
        this.c = sensitive;
    }

    /**
     * Indicates whether this case mode is sensitive or not.
     * @return {@code true} if it is case sensitive, {@code false} otherwise
     */
    public boolean getValue() {
        return c;
    }

}
