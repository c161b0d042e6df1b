/*
 * Declares single-letter methods: one-argument void methods taking int, long or String, with e, f,
 * g, h and i overloaded across those types, and no-argument methods returning long, String or int.
 */
package io.realm;

public interface AssetRealmProxyInterface {
    public long A();
    public void d(int value);
    public void e(int value);
    public void e(long value);
    public void f(int value);
    public void f(long value);
    public void f(String value);
    public void g(long value);
    public void g(String value);
    public void h(long value);
    public void h(String value);
    public void i(long value);
    public void i(String value);
    public void j(String value);
    public void k(String value);
    public long n();
    public String o();
    public String p();
    public String q();
    public long r();
    public int s();
    public int t();
    public int u();
    public long v();
    public long w();
    public String x();
    public String y();
    public String z();
}
