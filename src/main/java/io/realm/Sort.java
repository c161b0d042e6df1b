/*
 * Sort direction constant, each carrying a flag that is true only for ascending.
 */
package io.realm;

public enum Sort {

    ASCENDING (true),

    DESCENDING (false);

    // true for ascending order
    private final boolean c;

    Sort(boolean ascending){
        this.c = ascending;
    }

    public boolean getValue(){
        return c;
    }
}
