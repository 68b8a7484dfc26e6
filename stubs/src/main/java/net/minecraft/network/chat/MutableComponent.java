// Stand-in for Minecraft's MutableComponent: a literal text or translation key with formats.
package net.minecraft.network.chat;

import net.minecraft.ChatFormatting;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class MutableComponent implements Component {
    public final String text;
    public final boolean translatable;
    public final List<ChatFormatting> formats = new ArrayList<>();

    public MutableComponent(String text, boolean translatable) {
        this.text = text;
        this.translatable = translatable;
    }

    public MutableComponent m_6881_() {
        MutableComponent copy = new MutableComponent(text, translatable);
        copy.formats.addAll(formats);
        return copy;
    }

    /**
     * Appends to a list, so a repeated format breaks equals; Minecraft merges formats into one
     * style.
     */
    public MutableComponent m_130940_(ChatFormatting format) {
        formats.add(format);
        return this;
    }

    public boolean equals(Object o) {
        return o instanceof MutableComponent c && text.equals(c.text) && translatable == c.translatable && formats.equals(c.formats);
    }

    public int hashCode() {
        return Objects.hash(text, translatable, formats);
    }

    public String toString() {
        return text;
    }
}
