// Stand-in for Minecraft's Component (chat text).
package net.minecraft.network.chat;

public interface Component {
    static MutableComponent m_237119_() {
        return new MutableComponent("", false);
    }

    static MutableComponent m_237115_(String key) {
        return new MutableComponent(key, true);
    }

    MutableComponent m_6881_();
}
