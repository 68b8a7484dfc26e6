// Stand-in for Minecraft's StructureTemplateManager: reads a template from data/<namespace>/structures/<path>.nbt on the class path.
package net.minecraft.world.level.levelgen.structure.templatesystem;

import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.util.Optional;
import net.minecraft.nbt.NbtIo;
import net.minecraft.resources.ResourceLocation;

public class StructureTemplateManager {
    /**
     * Reads the file again on every call; the game caches loaded templates.
     */
    public Optional<StructureTemplate> m_230407_(ResourceLocation id) {
        try (InputStream in = StructureTemplateManager.class.getResourceAsStream("/data/" + id.m_135827_() + "/structures/" + id.m_135815_() + ".nbt")) {
            if (in == null) return Optional.empty();
            StructureTemplate template = new StructureTemplate();
            template.load(NbtIo.readCompressed(in));
            return Optional.of(template);
        } catch (IOException e) {
            // A read error is thrown here, whereas the game logs it and returns an empty Optional.
            throw new UncheckedIOException(e);
        }
    }
}
