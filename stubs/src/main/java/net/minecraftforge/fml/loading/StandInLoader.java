// Stand-in for Forge's mod loader: finds the mod on the class path, posts the loading events, reads tags and recipes, and keeps what registered.
package net.minecraftforge.fml.loading;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonSyntaxException;
import mezz.jei.api.IModPlugin;
import mezz.jei.api.JeiPlugin;
import mezz.jei.standin.JeiRegistrations;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.MenuScreens;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.renderer.blockentity.BlockEntityRendererProvider;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.BlockTags;
import net.minecraft.tags.TagKey;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.inventory.MenuType;
import net.minecraft.world.item.crafting.Recipe;
import net.minecraft.world.item.crafting.RecipeManager;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraftforge.client.event.EntityRenderersEvent;
import net.minecraftforge.event.entity.EntityAttributeCreationEvent;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.ModList;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLClientSetupEvent;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;
import net.minecraftforge.fml.event.lifecycle.ParallelDispatchEvent;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.IForgeRegistry;
import net.minecraftforge.registries.RegisterEvent;

import java.io.IOException;
import java.io.Reader;
import java.net.URI;
import java.net.URL;
import java.nio.file.FileSystems;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.stream.Stream;

public class StandInLoader {
    private static final List<String> HOST_PACKAGES = List.of("net/minecraft", "com/mojang", "mezz/jei", "software/bernie");
    private static final List<String> VANILLA = List.of("net.minecraft.world.level.block.Blocks", "net.minecraft.world.item.Items");
    private static StandInLoader loaded;
    private static IllegalStateException failure;

    public final List<Object> mods = new ArrayList<>();
    public final List<Class<?>> subscribers = new ArrayList<>();
    public final Map<MenuType<?>, MenuScreens.ScreenConstructor<?, ?>> screens = MenuScreens.SCREENS;
    public final Map<BlockEntityType<?>, BlockEntityRendererProvider<?>> blockEntityRenderers = new LinkedHashMap<>();
    public final Map<EntityType<?>, EntityRendererProvider<?>> entityRenderers = new LinkedHashMap<>();
    public final Map<EntityType<? extends LivingEntity>, AttributeSupplier> attributes = new LinkedHashMap<>();
    public final JeiRegistrations jei = new JeiRegistrations();
    public final Map<ResourceLocation, List<Block>> blockTags = new LinkedHashMap<>();
    public final Map<ResourceLocation, Recipe<?>> recipes = new LinkedHashMap<>();
    public String modId;

    public static synchronized StandInLoader load() {
        if (failure != null) throw failure;
        if (loaded == null) {
            StandInLoader l = new StandInLoader();
            try {
                l.run();
            } catch (Exception | Error e) {
                throw failure = new IllegalStateException("Loading the mod failed", e);
            }
            loaded = l;
        }
        return loaded;
    }

    @SuppressWarnings({"rawtypes", "unchecked"})
    public static void main(String[] args) {
        StandInLoader l = load();
        System.out.println("Loaded mod " + l.modId + " (" + l.mods.size() + " mod class, " + l.subscribers.size() + " event subscribers)");
        System.out.println("blocks: " + l.count(ForgeRegistries.BLOCKS));
        System.out.println("items: " + l.count(ForgeRegistries.ITEMS));
        System.out.println("block entity types: " + l.count(ForgeRegistries.BLOCK_ENTITY_TYPES) + ", with renderers: " + l.blockEntityRenderers.size());
        System.out.println("menus: " + l.count(ForgeRegistries.MENU_TYPES));
        for (MenuType<?> type : ForgeRegistries.MENU_TYPES.getValues()) {
            MenuScreens.ScreenConstructor factory = l.screens.get(type);
            // The mod's screens only keep the menu they are given, so one made without a menu names the bound screen class.
            System.out.println("  " + ForgeRegistries.MENU_TYPES.getKey(type) + " -> " + (factory == null ? "no screen" : factory.m_96214_(null, null, Component.m_237119_()).getClass().getSimpleName()));
        }
        System.out.println("recipe types: " + l.count(ForgeRegistries.RECIPE_TYPES) + ", serializers: " + l.count(ForgeRegistries.RECIPE_SERIALIZERS));
        System.out.println("entity types: " + l.count(ForgeRegistries.ENTITY_TYPES) + ", with renderers: " + l.entityRenderers.size() + ", with attributes: " + l.attributes.size());
        System.out.println("effects: " + l.count(ForgeRegistries.MOB_EFFECTS));
        System.out.println("JEI categories: " + l.jei.categories.size() + ", recipes: " + l.jei.recipes.values().stream().mapToInt(List::size).sum() + ", stations: " + l.jei.catalysts.values().stream().mapToInt(List::size).sum());
        l.blockTags.forEach((id, blocks) -> System.out.println("block tag " + id + ": " + blocks.size() + " blocks"));
        System.out.println("recipes loaded: " + l.recipes.size());
    }

    private long count(IForgeRegistry<?> registry) {
        return registry.getKeys().stream().filter(k -> k.m_135827_().equals(modId)).count();
    }

    private void run() throws Exception {
        ClassLoader loader = StandInLoader.class.getClassLoader();
        for (String name : VANILLA) Class.forName(name, true, loader);
        List<Path> roots = roots(loader);
        List<Class<?>> modClasses = new ArrayList<>();
        List<Class<?>> jeiPlugins = new ArrayList<>();
        for (Path root : roots) {
            for (String name : classNames(root)) {
                Class<?> cls;
                try {
                    cls = Class.forName(name, false, loader);
                } catch (LinkageError | ClassNotFoundException e) {
                    continue;
                }
                if (cls.isAnnotationPresent(Mod.class)) modClasses.add(cls);
                if (cls.isAnnotationPresent(Mod.EventBusSubscriber.class)) subscribers.add(cls);
                if (cls.isAnnotationPresent(JeiPlugin.class)) jeiPlugins.add(cls);
            }
        }
        if (modClasses.isEmpty()) throw new IllegalStateException("No @Mod class on the class path " + roots);
        IEventBus modBus = FMLJavaModLoadingContext.get().getModEventBus();
        for (Class<?> cls : modClasses) {
            modId = cls.getAnnotation(Mod.class).value();
            ModList.get().modIds.add(modId);
            mods.add(cls.getDeclaredConstructor().newInstance());
        }
        for (Class<?> cls : subscribers) {
            cls.getAnnotation(Mod.EventBusSubscriber.class).bus().bus().get().register(cls);
        }
        for (IForgeRegistry<?> registry : ForgeRegistries.ALL) modBus.post(new RegisterEvent(registry));
        post(modBus, new FMLCommonSetupEvent());
        post(modBus, new FMLClientSetupEvent());
        modBus.post(new EntityRenderersEvent.RegisterRenderers(blockEntityRenderers, entityRenderers));
        modBus.post(new EntityAttributeCreationEvent(attributes));
        // Vanilla's own data binds the campfires tag.
        blockTags.put(BlockTags.f_13087_.location(), List.of(Blocks.f_50683_, Blocks.f_50684_));
        for (Path root : roots) readTags(root);
        for (Path root : roots) readRecipes(root);
        // JEI runs once the client has joined a world, so a client level is there to read recipes from.
        Minecraft.m_91087_().f_91073_ = new ClientLevel();
        for (Class<?> cls : jeiPlugins) jei.register((IModPlugin) cls.getDeclaredConstructor().newInstance());
    }

    private static void post(IEventBus bus, ParallelDispatchEvent event) {
        bus.post(event);
        event.runEnqueuedWork();
    }

    private static List<Path> roots(ClassLoader loader) throws IOException {
        Set<Path> roots = new LinkedHashSet<>();
        for (URL url : Collections.list(loader.getResources(""))) {
            if (url.getProtocol().equals("file")) roots.add(Paths.get(URI.create(url.toString())));
        }
        for (URL url : Collections.list(loader.getResources("META-INF/mods.toml"))) {
            URI uri = URI.create(url.toString());
            if (url.getProtocol().equals("jar")) {
                try {
                    FileSystems.newFileSystem(uri, Map.of());
                } catch (java.nio.file.FileSystemAlreadyExistsException ignored) {
                }
            }
            roots.add(Paths.get(uri).getParent().getParent());
        }
        return new ArrayList<>(roots);
    }

    private static List<String> classNames(Path root) throws IOException {
        try (Stream<Path> files = Files.walk(root)) {
            return files.map(p -> root.relativize(p).toString().replace('\\', '/'))
                    .filter(p -> p.endsWith(".class") && !p.endsWith("module-info.class") && HOST_PACKAGES.stream().noneMatch(p::startsWith))
                    .map(p -> p.substring(0, p.length() - 6).replace('/', '.'))
                    .toList();
        }
    }

    private static Map<String, JsonObject> readJson(Path root, String glob) throws IOException {
        Map<String, JsonObject> found = new LinkedHashMap<>();
        Path data = root.resolve("data");
        if (!Files.isDirectory(data)) return found;
        var matcher = data.getFileSystem().getPathMatcher("glob:" + glob);
        try (Stream<Path> files = Files.walk(data)) {
            for (Path p : files.filter(p -> matcher.matches(data.relativize(p))).sorted().toList()) {
                try (Reader reader = Files.newBufferedReader(p)) {
                    found.put(data.relativize(p).toString().replace('\\', '/'), JsonParser.parseReader(reader).getAsJsonObject());
                }
            }
        }
        return found;
    }

    private void readTags(Path root) throws IOException {
        Map<ResourceLocation, JsonObject> files = new HashMap<>();
        // Only block tags are read here, so item and other tags in the data folder are ignored,
        // unlike Minecraft.
        readJson(root, "*/tags/blocks/**.json").forEach((path, json) -> {
            int slash = path.indexOf('/');
            files.put(new ResourceLocation(path.substring(0, slash), path.substring(path.indexOf("blocks/") + 7, path.length() - 5)), json);
        });
        for (ResourceLocation id : files.keySet()) resolveTag(id, files);
        blockTags.forEach((id, blocks) -> TagKey.bind(TagKey.m_203882_(Registries.f_256747_, id), blocks));
    }

    private List<Block> resolveTag(ResourceLocation id, Map<ResourceLocation, JsonObject> files) {
        // A tag already resolved from an earlier root is returned as is, so a same-named file in a
        // later root is not merged in, unlike Minecraft, which combines a tag's files across data
        // packs unless one sets replace.
        if (blockTags.containsKey(id)) return blockTags.get(id);
        List<Block> blocks = new ArrayList<>();
        blockTags.put(id, blocks);
        JsonObject json = files.get(id);
        if (json == null) return blocks;
        for (JsonElement value : json.getAsJsonArray("values")) {
            String name = value.isJsonObject() ? value.getAsJsonObject().get("id").getAsString() : value.getAsString();
            if (name.startsWith("#")) {
                blocks.addAll(resolveTag(new ResourceLocation(name.substring(1)), files));
            } else {
                Block block = ForgeRegistries.BLOCKS.getValue(new ResourceLocation(name));
                // An unknown block is dropped silently here, while Minecraft reports the missing
                // reference and does not load the tag, unless the entry is marked required false.
                if (block != null) blocks.add(block);
            }
        }
        return blocks;
    }

    private void readRecipes(Path root) throws IOException {
        // Only the mod's own namespace is read here, while Minecraft loads recipes from every
        // namespace in the data packs.
        for (Map.Entry<String, JsonObject> file : readJson(root, modId + "/recipes/**.json").entrySet()) {
            String path = file.getKey();
            ResourceLocation id = new ResourceLocation(modId, path.substring(modId.length() + 9, path.length() - 5));
            Recipe<?> recipe;
            try {
                recipe = RecipeManager.m_44045_(id, file.getValue());
            } catch (JsonSyntaxException e) {
                // Only JsonSyntaxException is skipped here, so any other parse failure aborts the
                // whole load, while Minecraft skips a recipe on any JsonParseException or
                // IllegalArgumentException.
                System.err.println("Skipped recipe " + id + ": " + e.getMessage());
                continue;
            }
            recipes.put(id, recipe);
            RecipeManager.INSTANCE.add(recipe);
        }
    }
}
