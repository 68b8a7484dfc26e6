// Stand-in for Minecraft's FriendlyByteBuf: a netty ByteBuf with the game's read/write helpers.
package net.minecraft.network;

import com.mojang.serialization.Codec;
import io.netty.buffer.ByteBuf;
import io.netty.buffer.WrappedByteBuf;
import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.nbt.NumericTag;
import net.minecraft.nbt.StringTag;
import net.minecraft.nbt.Tag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.registries.ForgeRegistries;

import java.nio.charset.StandardCharsets;

public class FriendlyByteBuf extends WrappedByteBuf {
    public FriendlyByteBuf(ByteBuf source) {
        super(source);
    }

    public FriendlyByteBuf m_130130_(int value) {
        while ((value & ~0x7F) != 0) {
            writeByte(value & 0x7F | 0x80);
            value >>>= 7;
        }
        writeByte(value);
        return this;
    }

    public int m_130242_() {
        int value = 0;
        // No five-byte limit as in Minecraft, which throws on a longer VarInt.
        for (int shift = 0; ; shift += 7) {
            byte b = readByte();
            value |= (b & 0x7F) << shift;
            if ((b & 0x80) == 0) return value;
        }
    }

    public FriendlyByteBuf m_130070_(String value) {
        byte[] bytes = value.getBytes(StandardCharsets.UTF_8);
        m_130130_(bytes.length);
        writeBytes(bytes);
        return this;
    }

    public String m_130277_() {
        byte[] bytes = new byte[m_130242_()];
        readBytes(bytes);
        return new String(bytes, StandardCharsets.UTF_8);
    }

    public FriendlyByteBuf m_130085_(ResourceLocation id) {
        return m_130070_(id.toString());
    }

    public ResourceLocation m_130281_() {
        return new ResourceLocation(m_130277_());
    }

    public FriendlyByteBuf m_130064_(BlockPos pos) {
        // Three ints here; Minecraft packs the position into one long.
        writeInt(pos.m_123341_());
        writeInt(pos.m_123342_());
        writeInt(pos.m_123343_());
        return this;
    }

    public BlockPos m_130135_() {
        return new BlockPos(readInt(), readInt(), readInt());
    }

    public FriendlyByteBuf m_130079_(CompoundTag tag) {
        if (tag == null) writeByte(0);
        else writeTag(tag);
        return this;
    }

    public CompoundTag m_130260_() {
        return (CompoundTag) readTag();
    }

    public <T> void m_272073_(Codec<T> codec, T value) {
        // Ignores the codec and casts to Tag; Minecraft encodes through the codec.
        writeTag((Tag) value);
    }

    @SuppressWarnings("unchecked")
    public <T> T m_271872_(Codec<T> codec) {
        return (T) readTag();
    }

    public FriendlyByteBuf m_130055_(ItemStack stack) {
        writeBoolean(!stack.m_41619_());
        if (!stack.m_41619_()) {
            // Registry name and varint count here; Minecraft writes a numeric item id and a count
            // byte.
            m_130085_(ForgeRegistries.ITEMS.getKey(stack.m_41720_()));
            m_130130_(stack.m_41613_());
            m_130079_(stack.m_41783_());
        }
        return this;
    }

    public ItemStack m_130267_() {
        if (!readBoolean()) return ItemStack.f_41583_;
        ItemStack stack = new ItemStack(ForgeRegistries.ITEMS.getValue(m_130281_()), m_130242_());
        stack.m_41751_(m_130260_());
        return stack;
    }

    /**
     * A layout of its own (varint counts, no list element type, no end marker) that only readTag
     * here reads, unlike Minecraft's NBT encoding.
     */
    private void writeTag(Tag tag) {
        writeByte(tag.m_7060_());
        if (tag instanceof CompoundTag c) {
            m_130130_(c.m_128440_());
            for (String key : c.m_128431_()) {
                m_130070_(key);
                writeTag(c.m_128423_(key));
            }
        } else if (tag instanceof ListTag l) {
            m_130130_(l.size());
            l.forEach(this::writeTag);
        } else if (tag instanceof StringTag s) {
            m_130070_(s.value());
        } else {
            Number n = ((NumericTag) tag).value();
            switch (tag.m_7060_()) {
                case 1 -> writeByte(n.byteValue());
                case 2 -> writeShort(n.shortValue());
                case 3 -> writeInt(n.intValue());
                case 4 -> writeLong(n.longValue());
                case 5 -> writeFloat(n.floatValue());
                default -> writeDouble(n.doubleValue());
            }
        }
    }

    private Tag readTag() {
        byte type = readByte();
        switch (type) {
            case 0: return null;
            case 10: {
                CompoundTag c = new CompoundTag();
                for (int i = m_130242_(); i > 0; i--) c.m_128365_(m_130277_(), readTag());
                return c;
            }
            case 9: {
                ListTag l = new ListTag();
                for (int i = m_130242_(); i > 0; i--) l.add(readTag());
                return l;
            }
            case 8: return new StringTag(m_130277_());
            case 1: return new NumericTag(type, readByte());
            case 2: return new NumericTag(type, readShort());
            case 3: return new NumericTag(type, readInt());
            case 4: return new NumericTag(type, readLong());
            case 5: return new NumericTag(type, readFloat());
            default: return new NumericTag(type, readDouble());
        }
    }
}
