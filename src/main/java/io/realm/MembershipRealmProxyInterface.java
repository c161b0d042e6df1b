/*
 * Declares the getter and setter pair for the boolean field that MembershipRealmProxy maps to
 * "mActive".
 */
package io.realm;

public interface MembershipRealmProxyInterface {
    public boolean a();
    public void a(boolean value);
}
