// Stand-in for the game's net.minecraft.network.syncher.SynchedEntityData: an entity's defined data entries.
package net.minecraft.network.syncher;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.LinkedHashMap;
import java.util.Map;

public class SynchedEntityData {
    private static int nextId;
    private final Map<EntityDataAccessor<?>, Object> values = new LinkedHashMap<>();

    public static <T> EntityDataAccessor<T> m_135353_(Class<?> entityClass, EntityDataSerializer<T> serializer) {
        // Ignores entityClass and counts ids globally; the game counts ids per entity class, after
        // its superclass's ids.
        Class<?> caller = StackWalker.getInstance(StackWalker.Option.RETAIN_CLASS_REFERENCE).getCallerClass();
        return new EntityDataAccessor<>(nextId++, serializer, caller);
    }

    public <T> void m_135372_(EntityDataAccessor<T> key, T value) {
        if (values.containsKey(key)) throw new IllegalArgumentException("data id " + key.id() + " is already defined on this entity");
        values.put(key, value);
    }

    @SuppressWarnings("unchecked")
    public <T> T m_135370_(EntityDataAccessor<T> key) {
        if (!values.containsKey(key)) throw new IllegalArgumentException("Unknown data id " + key.id());
        return (T) values.get(key);
    }

    /**
     * Only stores; the game also marks the entry dirty and tells the entity when the value
     * changes.
     */
    public <T> void m_135381_(EntityDataAccessor<T> key, T value) {
        m_135370_(key);
        values.put(key, value);
    }

    public <T> boolean m_285897_(EntityDataAccessor<T> key) { return values.containsKey(key); }

    /** Host: each entry as NAME=value, the name being the static field that holds its accessor. */
    public String describe() {
        StringBuilder b = new StringBuilder();
        values.forEach((k, v) -> b.append(b.length() > 0 ? " " : "").append(name(k)).append('=').append(v));
        return b.toString();
    }

    private static String name(EntityDataAccessor<?> key) {
        for (Field f : key.owner().getDeclaredFields()) {
            try {
                if (Modifier.isStatic(f.getModifiers()) && f.trySetAccessible() && f.get(null) == key) return f.getName();
            } catch (IllegalAccessException ignored) {
            }
        }
        return "data" + key.id();
    }
}
