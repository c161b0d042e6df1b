/*
 * Declares single-letter methods: one-argument void methods taking int, boolean, long, String or
 * User, and no-argument methods returning String, long, boolean, User or int; b is overloaded
 * three ways, and l, m, n, o and p each have both forms.
 */
package io.realm;

import com.evsato.lio.domain.entities.User;

public interface AccountRealmProxyInterface {
    public void b(int value);
    public void b(User value);
    public void b(String value);
    public void e(boolean value);
    public void f(boolean value);
    public void g(boolean value);
    public void h(boolean value);
    public void i(long value);
    public void j(long value);
    public void k(long value);
    public String l();
    public void l(long value);
    public long m();
    public void m(long value);
    public long n();
    public void n(long value);
    public long o();
    public void o(long value);
    public long p();
    public void p(long value);
    public long q();
    public long r();
    public long s();
    public boolean t();
    public boolean u();
    public boolean v();
    public boolean w();
    public User x();
    public long y();
    public int z();
}
