/*
 * Declares a get/set pair for each of the eight persisted UserRelationship fields; the copy
 * helpers cast both managed proxies and source entities to this type to read and write them.
 */
package io.realm;

import com.evsato.lio.domain.entities.User;

public interface UserRelationshipRealmProxyInterface {
  public long realmGet$id();
  public void realmSet$id(long value);
  public User realmGet$subscriber();
  public void realmSet$subscriber(User value);
  public User realmGet$publisher();
  public void realmSet$publisher(User value);
  public User realmGet$membership();
  public void realmSet$membership(User value);
  public String realmGet$name();
  public void realmSet$name(String value);
  public String realmGet$state();
  public void realmSet$state(String value);
  public int realmGet$earnings();
  public void realmSet$earnings(int value);
  public int realmGet$spent();
  public void realmSet$spent(int value);
}
