// Stand-in for the game's net.minecraft.world.level.GameRules: boolean game rules (mobGriefing), true by default.
package net.minecraft.world.level;

import java.util.HashMap;
import java.util.Map;

public class GameRules {
    public static final Key<BooleanValue> f_46132_ = new Key<>("mobGriefing");
    private final Map<Key<BooleanValue>, BooleanValue> rules = new HashMap<>();

    public boolean m_46207_(Key<BooleanValue> key) { return rules.computeIfAbsent(key, k -> new BooleanValue()).value; }

    /** Host: the console's gamerule command. */
    public void setBoolean(Key<BooleanValue> key, boolean value) { rules.computeIfAbsent(key, k -> new BooleanValue()).value = value; }

    public static final class Key<T> {
        private final String id;

        public Key(String id) { this.id = id; }

        @Override public String toString() { return id; }
    }

    public static class BooleanValue {
        /**
         * Every boolean rule starts true here, whatever its key; in the game each rule has its own
         * default.
         */
        private boolean value = true;
    }
}
