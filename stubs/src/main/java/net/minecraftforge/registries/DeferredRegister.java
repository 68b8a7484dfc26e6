// Stand-in for Forge's DeferredRegister: entries are created and registered when the registry's RegisterEvent is posted.
package net.minecraftforge.registries;

import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.eventbus.api.Event;
import net.minecraftforge.eventbus.api.IEventBus;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.function.Supplier;

public class DeferredRegister<T> {
    private final IForgeRegistry<T> registry;
    private final String modid;
    private final Map<RegistryObject<T>, Supplier<? extends T>> entries = new LinkedHashMap<>();

    private DeferredRegister(IForgeRegistry<T> registry, String modid) {
        this.registry = registry;
        this.modid = modid;
    }

    public static <B> DeferredRegister<B> create(IForgeRegistry<B> registry, String modid) {
        return new DeferredRegister<>(registry, modid);
    }

    @SuppressWarnings("unchecked")
    public <I extends T> RegistryObject<I> register(String name, Supplier<? extends I> supplier) {
        RegistryObject<T> object = new RegistryObject<>(new ResourceLocation(modid, name));
        // A repeated name is not caught here but later when the registry rejects it; Forge throws
        // at once.
        entries.put(object, supplier);
        return (RegistryObject<I>) object;
    }

    public java.util.Collection<RegistryObject<T>> getEntries() {
        // A live view of the keys, unlike Forge's unmodifiable set.
        return entries.keySet();
    }

    public void register(IEventBus bus) {
        bus.addListener((Event e) -> {
            if (e instanceof RegisterEvent r) addEntries(r);
        });
    }

    private void addEntries(RegisterEvent event) {
        if (event.getForgeRegistry() != registry) return;
        entries.forEach((object, supplier) -> {
            object.value = supplier.get();
            registry.register(object.getId(), object.value);
        });
    }
}
