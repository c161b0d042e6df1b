// Stand-in for Realm Java's io.realm.annotations.PrimaryKey (Realm itself can't run here): marks the
// field that createObject(Class, Object) fills and that must be unique in its class.
package io.realm.annotations;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface PrimaryKey {
}
