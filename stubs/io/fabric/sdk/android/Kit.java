/*
 * Stand-in for Fabric's Kit (io.fabric.sdk.android), which Maven Central does not serve. A part
 * that Fabric.with registers; it only logs.
 */
package io.fabric.sdk.android;

import java.util.Collection;
import java.util.Collections;

/**
 * A part that {@link Fabric#with} registers. A kit may bring further kits with it.
 */
public abstract class Kit {

    /**
     * The kits that come with this one and are registered beside it.
     */
    public Collection<? extends Kit> getKits() {
        return Collections.emptyList();
    }
}
