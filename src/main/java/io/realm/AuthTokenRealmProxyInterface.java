package io.realm;

/**
 * AuthToken itself must implement this, since the copy methods cast plain AuthToken instances to
 * it.
 */
public interface AuthTokenRealmProxyInterface {

    // reads accessToken
    String d();

    // writes accessToken
    void c(String value);

    // reads expiresDate
    long e();

    // writes expiresDate
    void b(long value);

    // reads refreshToken
    String f();

    // writes refreshToken
    void d(String value);

    // reads scope
    String g();

    // writes scope
    void e(String value);
}
