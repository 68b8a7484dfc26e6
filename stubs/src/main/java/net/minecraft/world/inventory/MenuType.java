// Stand-in for Minecraft's MenuType.
package net.minecraft.world.inventory;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.world.entity.player.Inventory;
import net.minecraftforge.network.IContainerFactory;

public class MenuType<T extends AbstractContainerMenu> {
    private final MenuSupplier<T> constructor;

    public MenuType(MenuSupplier<T> constructor) {
        this.constructor = constructor;
    }

    @SuppressWarnings("unchecked")
    public T create(int windowId, Inventory inventory, FriendlyByteBuf extraData) {
        return ((IContainerFactory<T>) constructor).create(windowId, inventory, extraData);
    }

    /**
     * Declares no method; Minecraft's MenuSupplier has create(int, Inventory).
     */
    public interface MenuSupplier<T extends AbstractContainerMenu> {
    }
}
