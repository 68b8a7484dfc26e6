// Stand-in for Minecraft's CompoundTag.
package net.minecraft.nbt;

import com.mojang.serialization.Codec;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

public class CompoundTag implements Tag {
    public static final Codec<CompoundTag> f_128325_ = new Codec<>() {};
    /**
     * Keeps keys in insertion order; Minecraft's HashMap gives no order, so iteration and write
     * order may differ.
     */
    private final Map<String, Tag> tags = new LinkedHashMap<>();

    public byte m_7060_() {
        return 10;
    }

    public CompoundTag m_6426_() {
        CompoundTag copy = new CompoundTag();
        tags.forEach((k, v) -> copy.tags.put(k, v.m_6426_()));
        return copy;
    }

    public Set<String> m_128431_() {
        return tags.keySet();
    }

    public int m_128440_() {
        return tags.size();
    }

    public boolean m_128456_() {
        return tags.isEmpty();
    }

    public Tag m_128365_(String key, Tag tag) {
        return tags.put(key, tag);
    }

    public Tag m_128423_(String key) {
        return tags.get(key);
    }

    public void m_128473_(String key) {
        tags.remove(key);
    }

    public boolean m_128441_(String key) {
        return tags.containsKey(key);
    }

    public byte m_128435_(String key) {
        Tag tag = tags.get(key);
        return tag == null ? 0 : tag.m_7060_();
    }

    public boolean m_128425_(String key, int type) {
        int id = m_128435_(key);
        return id == type || type == 99 && id >= 1 && id <= 6;
    }

    private void num(String key, int type, Number value) {
        tags.put(key, new NumericTag((byte) type, value));
    }

    private Number num(String key) {
        return tags.get(key) instanceof NumericTag n ? n.value() : 0;
    }

    public void m_128344_(String key, byte value) {
        num(key, 1, value);
    }

    public void m_128376_(String key, short value) {
        num(key, 2, value);
    }

    public void m_128405_(String key, int value) {
        num(key, 3, value);
    }

    public void m_128356_(String key, long value) {
        num(key, 4, value);
    }

    public void m_128350_(String key, float value) {
        num(key, 5, value);
    }

    public void m_128347_(String key, double value) {
        num(key, 6, value);
    }

    public void m_128379_(String key, boolean value) {
        m_128344_(key, (byte) (value ? 1 : 0));
    }

    public void m_128359_(String key, String value) {
        tags.put(key, new StringTag(value));
    }

    public void m_128362_(String key, UUID value) {
        // Stores two long tags named key plus Most and key plus Least, where Minecraft stores one
        // four-int array under the key itself, so UUIDs written by one cannot be read by the
        // other.
        m_128356_(key + "Most", value.getMostSignificantBits());
        m_128356_(key + "Least", value.getLeastSignificantBits());
    }

    public boolean m_128403_(String key) {
        return m_128441_(key + "Most") && m_128441_(key + "Least");
    }

    public UUID m_128342_(String key) {
        return new UUID(m_128454_(key + "Most"), m_128454_(key + "Least"));
    }

    public byte m_128445_(String key) {
        return num(key).byteValue();
    }

    public short m_128448_(String key) {
        return num(key).shortValue();
    }

    public int m_128451_(String key) {
        return num(key).intValue();
    }

    public long m_128454_(String key) {
        return num(key).longValue();
    }

    public float m_128457_(String key) {
        return num(key).floatValue();
    }

    public double m_128459_(String key) {
        return num(key).doubleValue();
    }

    public boolean m_128471_(String key) {
        return m_128445_(key) != 0;
    }

    public String m_128461_(String key) {
        return tags.get(key) instanceof StringTag s ? s.value() : "";
    }

    public CompoundTag m_128469_(String key) {
        return tags.get(key) instanceof CompoundTag c ? c : new CompoundTag();
    }

    public ListTag m_128437_(String key, int elementType) {
        if (tags.get(key) instanceof ListTag l && (l.isEmpty() || l.get(0).m_7060_() == elementType)) return l;
        return new ListTag();
    }

    public CompoundTag m_128391_(CompoundTag other) {
        other.tags.forEach((k, v) -> tags.put(k, v instanceof CompoundTag c && tags.get(k) instanceof CompoundTag mine ? mine.m_128391_(c) : v.m_6426_()));
        return this;
    }

    public boolean equals(Object o) {
        return o instanceof CompoundTag c && tags.equals(c.tags);
    }

    public int hashCode() {
        return tags.hashCode();
    }

    public String toString() {
        // Gives Java map text such as {a=...}, not Minecraft's SNBT form.
        return tags.toString();
    }
}
