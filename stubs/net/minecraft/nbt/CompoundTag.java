// Stand-in for the game's net.minecraft.nbt.CompoundTag: typed values by key; absent keys read as 0, false or a zero UUID.
package net.minecraft.nbt;

import java.util.Map;
import java.util.TreeMap;
import java.util.UUID;

public class CompoundTag {
    private final Map<String, Object> map = new TreeMap<>();

    private Number num(String k) { return map.get(k) instanceof Number n ? n : 0; }

    public void m_128405_(String k, int v) { map.put(k, v); }
    public int m_128451_(String k) { return num(k).intValue(); }
    public void m_128356_(String k, long v) { map.put(k, v); }
    public long m_128454_(String k) { return num(k).longValue(); }
    public void m_128347_(String k, double v) { map.put(k, v); }
    public double m_128459_(String k) { return num(k).doubleValue(); }
    public void m_128379_(String k, boolean v) { map.put(k, (byte) (v ? 1 : 0)); }
    public boolean m_128471_(String k) { return num(k).byteValue() != 0; }
    public void m_128362_(String k, UUID v) { map.put(k, v); }
    public UUID m_128342_(String k) { return map.get(k) instanceof UUID u ? u : new UUID(0, 0); }
    public boolean m_128403_(String k) { return map.get(k) instanceof UUID; }
    public boolean m_128441_(String k) { return map.containsKey(k); }
    public void m_128473_(String k) { map.remove(k); }

    public CompoundTag m_6426_() {
        CompoundTag copy = new CompoundTag();
        copy.map.putAll(map);
        return copy;
    }

    @Override
    public String toString() {
        StringBuilder b = new StringBuilder("{");
        // A UUID prints in hyphenated text here, while the game stores a UUID as an int array and
        // prints it as [I;...].
        map.forEach((k, v) -> b.append(b.length() > 1 ? "," : "").append(k).append(':').append(v instanceof String ? "\"" + v + "\"" : v)
                .append(v instanceof Byte ? "b" : v instanceof Long ? "L" : v instanceof Float ? "f" : v instanceof Double ? "d" : ""));
        return b.append('}').toString();
    }
}
