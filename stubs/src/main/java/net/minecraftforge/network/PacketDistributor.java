// Stand-in for Forge's PacketDistributor: a target says which way a message goes.
package net.minecraftforge.network;

import net.minecraft.server.level.ServerPlayer;

import java.util.function.Supplier;

public class PacketDistributor<T> {
    /**
     * Only PLAYER exists here; Forge has many more targets.
     */
    public static final PacketDistributor<ServerPlayer> PLAYER = new PacketDistributor<>(NetworkDirection.PLAY_TO_CLIENT);
    private final NetworkDirection direction;

    private PacketDistributor(NetworkDirection direction) {
        this.direction = direction;
    }

    public PacketTarget with(Supplier<T> input) {
        return new PacketTarget(direction, input.get());
    }

    public record PacketTarget(NetworkDirection direction, Object target) {
    }
}
