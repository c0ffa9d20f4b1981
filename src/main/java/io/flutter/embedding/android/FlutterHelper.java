/*
 * Converts an object's instance fields into a map from name to value, recursing through toValue.
 * Simple values pass unchanged, enums become their names, and arrays and collections become lists.
 * Maps keep their keys with converted values, and any other object becomes a nested map. A
 * per-thread identity set marks the objects being converted to stop cycles.
 */
package io.flutter.embedding.android;

import java.lang.reflect.Array;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Turns objects into the maps and lists a method channel carries.
 */
public final class FlutterHelper {
    private FlutterHelper() {
    }

    /**
     * Identity rather than equals, so equal but distinct objects are both expanded. The set is per
     * thread, so concurrent conversions don't share marks.
     */
    private static final ThreadLocal<Set<Object>> IN_PROGRESS = new ThreadLocal<Set<Object>>() {
        @Override
        protected Set<Object> initialValue() {
            return Collections.newSetFromMap(new IdentityHashMap<Object, Boolean>());
        }
    };

    /** The fields of {@code obj} (its classes' included) by name; nested objects become maps. */
    public static Map<String, Object> objToMap(Object obj) {
        Map<String, Object> map = new HashMap<>();
        if (obj == null) return map;
        // Walks from the object's own class up to, but not including, Object. The containsKey
        // check keeps a subclass field over a same-named superclass field.
        for (Class<?> c = obj.getClass(); c != null && c != Object.class; c = c.getSuperclass()) {
            for (Field f : c.getDeclaredFields()) {
                int m = f.getModifiers();
                if (Modifier.isStatic(m) || Modifier.isTransient(m) || f.isSynthetic() || map.containsKey(f.getName())) continue;
                try {
                    f.setAccessible(true);
                    map.put(f.getName(), toValue(f.get(obj)));
                } catch (IllegalAccessException | RuntimeException e) {
                    // a field that can't be read is left out
                }
            }
        }
        return map;
    }

    private static Object toValue(Object v) {
        if (v == null || v instanceof String || v instanceof Number || v instanceof Boolean
                || v instanceof Character || v instanceof byte[]) {
            return v;
        }
        if (v instanceof Enum) return ((Enum<?>) v).name();
        if (v.getClass().isArray()) {
            List<Object> list = new ArrayList<>();
            for (int i = 0, n = Array.getLength(v); i < n; i++) list.add(toValue(Array.get(v, i)));
            return list;
        }
        if (v instanceof Collection) {
            List<Object> list = new ArrayList<>();
            for (Object o : (Collection<?>) v) list.add(toValue(o));
            return list;
        }
        if (v instanceof Map) {
            Map<Object, Object> map = new HashMap<>();
            for (Map.Entry<?, ?> e : ((Map<?, ?>) v).entrySet()) map.put(e.getKey(), toValue(e.getValue()));
            return map;
        }
        Set<Object> seen = IN_PROGRESS.get();
        // An object already being converted on this thread becomes null. The top-level object is
        // never marked, so a cycle back to it is expanded once more before stopping.
        if (!seen.add(v)) return null;
        try {
            return objToMap(v);
        } finally {
            // Removed afterwards, so an object that appears twice without forming a cycle is
            // converted both times.
            seen.remove(v);
        }
    }
}
