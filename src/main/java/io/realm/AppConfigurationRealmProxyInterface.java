/*
 * One String getter and setter pair per stored field.
 */
package io.realm;

public interface AppConfigurationRealmProxyInterface {
    // configKey
    public String b();
    public void b(String value);
    // configValue
    public String c();
    public void c(String value);
}
