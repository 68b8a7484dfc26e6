// Stand-in for Minecraft's NbtIo: reads a gzip NBT file (numeric, string, list and compound tags).
package net.minecraft.nbt;

import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.zip.GZIPInputStream;

public class NbtIo {
    public static CompoundTag readCompressed(InputStream in) throws IOException {
        // Unlike Minecraft, this never closes the stream when done.
        DataInputStream data = new DataInputStream(new GZIPInputStream(in));
        if (data.readByte() != 10) throw new IOException("Root tag must be a compound");
        data.readUTF();
        return (CompoundTag) read(data, (byte) 10);
    }

    private static Tag read(DataInputStream in, byte type) throws IOException {
        return switch (type) {
            case 1 -> new NumericTag(type, in.readByte());
            case 2 -> new NumericTag(type, in.readShort());
            case 3 -> new NumericTag(type, in.readInt());
            case 4 -> new NumericTag(type, in.readLong());
            case 5 -> new NumericTag(type, in.readFloat());
            case 6 -> new NumericTag(type, in.readDouble());
            case 8 -> new StringTag(in.readUTF());
            case 9 -> {
                byte elementType = in.readByte();
                ListTag list = new ListTag();
                for (int n = in.readInt(); n > 0; n--) list.add(read(in, elementType));
                yield list;
            }
            case 10 -> {
                CompoundTag tag = new CompoundTag();
                for (byte t = in.readByte(); t != 0; t = in.readByte()) tag.m_128365_(in.readUTF(), read(in, t));
                yield tag;
            }
            // Array tags, which Minecraft reads, throw here.
            default -> throw new IOException("Unsupported NBT tag type " + type);
        };
    }
}
