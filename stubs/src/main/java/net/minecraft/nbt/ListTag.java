// Stand-in for Minecraft's ListTag.
package net.minecraft.nbt;

import java.util.AbstractList;
import java.util.ArrayList;
import java.util.List;

public class ListTag extends AbstractList<Tag> implements Tag {
    private final List<Tag> list = new ArrayList<>();

    public byte m_7060_() {
        return 9;
    }

    public ListTag m_6426_() {
        ListTag copy = new ListTag();
        list.forEach(t -> copy.add(t.m_6426_()));
        return copy;
    }

    public Tag get(int i) {
        return list.get(i);
    }

    public Tag set(int i, Tag tag) {
        return list.set(i, tag);
    }

    public void add(int i, Tag tag) {
        // Accepts any tag type; Minecraft's ListTag throws when the new tag's type differs from
        // the list's element type.
        list.add(i, tag);
    }

    public Tag remove(int i) {
        return list.remove(i);
    }

    public int size() {
        return list.size();
    }

    public CompoundTag m_128728_(int i) {
        return i >= 0 && i < list.size() && list.get(i) instanceof CompoundTag c ? c : new CompoundTag();
    }

    public boolean equals(Object o) {
        return o instanceof ListTag l && list.equals(l.list);
    }

    public int hashCode() {
        return list.hashCode();
    }
}
