// Stand-in for Minecraft's TagKey; bound values are kept in a plain map filled by the loader.
package net.minecraft.tags;

import java.util.Collection;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import net.minecraft.core.Registry;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;

public record TagKey<T>(ResourceKey<? extends Registry<T>> registry, ResourceLocation location) {
    private static final Map<TagKey<?>, Set<Object>> BOUND = new ConcurrentHashMap<>();

    public static <T> TagKey<T> m_203882_(ResourceKey<? extends Registry<T>> registry, ResourceLocation location) {
        return new TagKey<>(registry, location);
    }

    /**
     * Not part of Minecraft's TagKey, whose contents are bound through registry holders instead.
     */
    public static void bind(TagKey<?> key, Collection<?> values) {
        BOUND.computeIfAbsent(key, k -> ConcurrentHashMap.newKeySet()).addAll(values);
    }

    public boolean contains(Object value) {
        return BOUND.getOrDefault(this, Set.of()).contains(value);
    }
}
