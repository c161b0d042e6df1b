package io.realm;

/**
 * Getters and setters share a name: a reads and writes views, and b reads and writes modified.
 */
public interface TodayViewsRealmProxyInterface {
    // Accessors for the "views" field
    public long a();
    public void a(long value);
    // Accessors for the "modified" field
    public long b();
    public void b(long value);
}
