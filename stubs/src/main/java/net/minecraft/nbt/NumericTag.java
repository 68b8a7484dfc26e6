// Stand-in for Minecraft's NumericTag (one class for the byte, short, int, long, float and double tags).
package net.minecraft.nbt;

public record NumericTag(byte type, Number value) implements Tag {
    public byte m_7060_() {
        return type;
    }

    public Tag m_6426_() {
        return this;
    }
}
