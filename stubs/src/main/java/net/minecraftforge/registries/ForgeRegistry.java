// Stand-in for Forge's ForgeRegistry: entries kept in insertion order with a reverse map.
package net.minecraftforge.registries;

import net.minecraft.resources.ResourceLocation;

import java.util.Collection;
import java.util.IdentityHashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

public class ForgeRegistry<V> implements IForgeRegistry<V> {
    private final String name;
    private final Map<ResourceLocation, V> byKey = new LinkedHashMap<>();
    private final Map<V, ResourceLocation> keys = new IdentityHashMap<>();

    public ForgeRegistry(String name) {
        this.name = name;
    }

    public void register(ResourceLocation key, V value) {
        if (byKey.containsKey(key)) throw new IllegalStateException("Duplicate " + name + " entry " + key);
        byKey.put(key, value);
        keys.put(value, key);
    }

    public V getValue(ResourceLocation key) {
        // Unknown keys give null; Forge gives the registry's default value where it has one.
        return byKey.get(key);
    }

    public ResourceLocation getKey(V value) {
        return keys.get(value);
    }

    public Set<ResourceLocation> getKeys() {
        return byKey.keySet();
    }

    public Collection<V> getValues() {
        return byKey.values();
    }

    public String toString() {
        return name;
    }
}
