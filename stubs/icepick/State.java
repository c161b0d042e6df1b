/*
 * Stand-in for Icepick's icepick.State (Icepick is not served by Maven Central). Marks a field whose
 * value the first commit's generated $$Icepick class saves and restores.
 */
package icepick;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.CLASS)
@Target(ElementType.FIELD)
public @interface State {
    Class<? extends Bundler> value() default Bundler.class;
}
