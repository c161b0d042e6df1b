/*
 * Declares 28 getters, C through ad, and 28 setters, overloads of b through m, over String, int,
 * long, float, Date, boolean, Boolean, Asset and PageItem values. The names alone do not show
 * which setter writes the field that a given getter reads; only the value types line up. The
 * getter ad and the setter b(Boolean) use the boxed Boolean, so they can carry null, unlike the
 * primitive boolean members.
 */
package io.realm;

import com.evsato.lio.domain.entities.Asset;
import com.evsato.lio.domain.entities.PageItem;

import java.util.Date;

public interface MessageRealmProxyInterface {
    public String C();
    public String D();
    public String E();
    public int F();
    public long G();
    public String H();
    public String I();
    public String J();
    public Date K();
    public Date L();
    public Date M();
    public float N();
    public boolean O();
    public String P();
    public boolean Q();
    public Asset R();
    public int S();
    public int T();
    public boolean U();
    public boolean V();
    public String W();
    public PageItem X();
    public int Y();
    public int Z();
    public boolean aa();
    public float ab();
    public float ac();
    public Boolean ad();
    public void b(float value);
    public void b(long value);
    public void b(Asset value);
    public void b(PageItem value);
    public void b(Boolean value);
    public void c(float value);
    public void d(float value);
    public void d(Date value);
    public void e(Date value);
    public void f(int value);
    public void f(String value);
    public void f(Date value);
    public void f(boolean value);
    public void g(int value);
    public void g(String value);
    public void g(boolean value);
    public void h(int value);
    public void h(String value);
    public void h(boolean value);
    public void i(int value);
    public void i(String value);
    public void i(boolean value);
    public void j(int value);
    public void j(String value);
    public void j(boolean value);
    public void k(String value);
    public void l(String value);
    public void m(String value);
}
