/*
 * Stand-in for Icepick's icepick.Icepick: finds the generated "<class>$$Icepick" of a target (or of
 * its nearest superclass that has one) and lets it save or restore the target's @State fields.
 */
package icepick;

import android.os.Bundle;

import java.util.HashMap;
import java.util.Map;

public final class Icepick {

    private static final Injector.Object<java.lang.Object> NO_STATE = new Injector.Object<>();
    private static final Map<Class<?>, Injector.Object<java.lang.Object>> INJECTORS = new HashMap<>();

    private Icepick() {
    }

    public static <T> void saveInstanceState(T target, Bundle state) {
        if (state != null) {
            injectorFor(target.getClass()).save(target, state);
        }
    }

    public static <T> void restoreInstanceState(T target, Bundle state) {
        if (state != null) {
            injectorFor(target.getClass()).restore(target, state);
        }
    }

    @SuppressWarnings("unchecked")
    private static synchronized Injector.Object<java.lang.Object> injectorFor(Class<?> type) {
        Injector.Object<java.lang.Object> injector = INJECTORS.get(type);
        if (injector == null) {
            injector = NO_STATE;
            for (Class<?> c = type; c != null && !c.getName().startsWith("android."); c = c.getSuperclass()) {
                try {
                    Class<?> generated = Class.forName(c.getName() + "$$Icepick", true, c.getClassLoader());
                    injector = (Injector.Object<java.lang.Object>) generated.newInstance();
                    break;
                } catch (ClassNotFoundException e) {
                    // no @State fields on this class: try its superclass
                } catch (InstantiationException | IllegalAccessException e) {
                    throw new RuntimeException("Unable to create " + c.getName() + "$$Icepick", e);
                }
            }
            INJECTORS.put(type, injector);
        }
        return injector;
    }
}
