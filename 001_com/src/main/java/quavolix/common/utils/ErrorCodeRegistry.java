/*
 * Maps int error codes to their texts by reflection. register builds, once per class, a table from
 * static int fields annotated with Description in the class, its interfaces and its superclasses.
 * find returns that table, or null for a class never registered.
 */
package quavolix.common.utils;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Error code texts of a class: its int constants (and those of its interfaces and superclasses)
 * that carry a Description.
 */
public final class ErrorCodeRegistry {

    private static final Map<Class<?>, ErrorCodeRegistry> registries = new ConcurrentHashMap<>();

    private final Map<Integer, String> descriptions = new HashMap<>();

    private ErrorCodeRegistry(Class<?> clazz) {
        collect(clazz);
    }

    /**
     * Reads the class's own fields before its interfaces and then its superclass; putIfAbsent
     * keeps the first text seen for a code, so a subclass constant overrides an inherited one.
     * desc wins unless empty; desc "" with text "timeout" gives "timeout".
     */
    private void collect(Class<?> clazz) {
        if (clazz == null || clazz == Object.class) {
            return;
        }
        for (Field field : clazz.getDeclaredFields()) {
            Description description = field.getAnnotation(Description.class);
            if (description != null && Modifier.isStatic(field.getModifiers()) && field.getType() == int.class) {
                try {
                    field.setAccessible(true);
                    descriptions.putIfAbsent(field.getInt(null), description.desc().isEmpty() ? description.text() : description.desc());
                } catch (IllegalAccessException ignored) {
                }
            }
        }
        for (Class<?> type : clazz.getInterfaces()) {
            collect(type);
        }
        collect(clazz.getSuperclass());
    }

    public static void register(Class<?> clazz) {
        registries.computeIfAbsent(clazz, ErrorCodeRegistry::new);
    }

    public static ErrorCodeRegistry find(Class<?> clazz) {
        return registries.get(clazz);
    }

    public String describe(int errorCode) {
        String text = descriptions.get(errorCode);
        // A code with no annotated constant gets the fixed placeholder text.
        return text != null ? text : "[UNKOWN]";
    }
}
