/*
 * Stand-in for Icepick's icepick.Injector: the base of the generated $$Icepick classes (Object) and
 * the helper they read and write Bundle values through (Helper). Keys are prefixed with the
 * generated class name, so a subclass and its superclass never share a key.
 */
package icepick;

import android.os.Bundle;

import java.util.Map;

public class Injector {

    /**
     * Root of an $$Icepick class chain: nothing of its own to save or restore.
     */
    public static class Object<T> extends Injector {
        public void restore(T target, Bundle state) {
        }

        public void save(T target, Bundle state) {
        }
    }

    public static class Helper {
        private final String baseKey;
        private final Map<String, Bundler<?>> bundlers;

        public Helper(String baseKey, Map<String, Bundler<?>> bundlers) {
            this.baseKey = baseKey;
            this.bundlers = bundlers;
        }

        private String key(String name) {
            return baseKey + name;
        }

        public boolean getBoolean(Bundle state, String name) {
            return state.getBoolean(key(name));
        }

        public void putBoolean(Bundle state, String name, boolean value) {
            state.putBoolean(key(name), value);
        }

        public int getInt(Bundle state, String name) {
            return state.getInt(key(name));
        }

        public void putInt(Bundle state, String name, int value) {
            state.putInt(key(name), value);
        }

        public float getFloat(Bundle state, String name) {
            return state.getFloat(key(name));
        }

        public void putFloat(Bundle state, String name, float value) {
            state.putFloat(key(name), value);
        }

        public String getString(Bundle state, String name) {
            return state.getString(key(name));
        }

        public void putString(Bundle state, String name, String value) {
            state.putString(key(name), value);
        }

        public CharSequence getCharSequence(Bundle state, String name) {
            return state.getCharSequence(key(name));
        }

        public void putCharSequence(Bundle state, String name, CharSequence value) {
            state.putCharSequence(key(name), value);
        }

        public long[] getLongArray(Bundle state, String name) {
            return state.getLongArray(key(name));
        }

        public void putLongArray(Bundle state, String name, long[] value) {
            state.putLongArray(key(name), value);
        }
    }
}
