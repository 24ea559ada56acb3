// Stand-in for Forge's net.minecraftforge.common.ForgeConfigSpec: config values built in sections and found by dotted path.
package net.minecraftforge.common;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class ForgeConfigSpec {
    private final Map<String, ConfigValue<?>> values;

    private ForgeConfigSpec(Map<String, ConfigValue<?>> values) {
        this.values = values;
    }

    public ConfigValue<?> find(String path) {
        return values.get(path);
    }

    public static class Builder {
        private final List<String> section = new ArrayList<>();
        private final Map<String, ConfigValue<?>> values = new LinkedHashMap<>();

        public Builder push(String name) {
            section.add(name);
            return this;
        }

        public Builder pop() {
            if (section.isEmpty()) throw new IllegalStateException("pop without push");
            section.remove(section.size() - 1);
            return this;
        }

        /**
         * Comment lines are dropped here; Forge writes them into the config file above the value.
         */
        public Builder comment(String... lines) {
            return this;
        }

        public BooleanValue define(String name, boolean def) {
            return add(new BooleanValue(path(name), def));
        }

        public DoubleValue defineInRange(String name, double def, double min, double max) {
            return add(new DoubleValue(path(name), def, min, max));
        }

        public ForgeConfigSpec build() {
            if (!section.isEmpty()) throw new IllegalStateException("unpopped section " + section);
            return new ForgeConfigSpec(new LinkedHashMap<>(values));
        }

        private String path(String name) {
            List<String> p = new ArrayList<>(section);
            p.add(name);
            return String.join(".", p);
        }

        private <V extends ConfigValue<?>> V add(V v) {
            if (values.putIfAbsent(v.path, v) != null) throw new IllegalStateException("duplicate config value " + v.path);
            return v;
        }
    }

    public static class ConfigValue<T> {
        final String path;
        private final T def;
        private T value;

        ConfigValue(String path, T def) {
            this.path = path;
            this.def = def;
            this.value = def;
        }

        /**
         * Gives the default at once with no file behind it; in Forge, reading a value before its
         * config is loaded throws.
         */
        public T get() {
            return value;
        }

        // A value the spec does not accept (out of range) is corrected back to the default.
        public void set(T v) {
            // Forge's set stores the value as given, and range correction happens only when the
            // loaded file is checked.
            value = accepts(v) ? v : def;
        }

        boolean accepts(T v) {
            return v != null;
        }
    }

    public static class BooleanValue extends ConfigValue<Boolean> {
        BooleanValue(String path, boolean def) {
            super(path, def);
        }
    }

    public static class DoubleValue extends ConfigValue<Double> {
        private final double min, max;

        DoubleValue(String path, double def, double min, double max) {
            super(path, def);
            this.min = min;
            this.max = max;
        }

        boolean accepts(Double v) {
            return v != null && v >= min && v <= max;
        }
    }
}
