// Host stand-in: see README.md.
package net.neoforged.fml;

import java.lang.reflect.Method;
import java.net.URI;
import java.net.URL;
import java.nio.file.FileSystems;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.stream.Stream;

import net.minecraft.core.registries.Registries;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.Event;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.fml.common.Mod;
import net.neoforged.neoforge.client.extensions.common.RegisterClientExtensionsEvent;
import net.neoforged.neoforge.registries.NeoForgeRegistries;
import net.neoforged.neoforge.registries.RegisterEvent;

/** Finds, constructs and registers the mods on the classpath, as FML does. */
public class ModLoader {
    public static List<Path> load(Dist dist, IEventBus modBus, IEventBus gameBus) throws Exception {
        List<Path> roots = new ArrayList<>();
        ClassLoader loader = ModLoader.class.getClassLoader();
        for (URL url : Collections.list(loader.getResources("META-INF/neoforge.mods.toml"))) {
            URI uri = url.toURI();
            if (uri.getScheme().equals("jar")) {
                FileSystems.newFileSystem(uri, Map.of());
            }
            Path root = Path.of(uri).getParent().getParent();
            roots.add(root);
            try (Stream<Path> files = Files.walk(root)) {
                for (Path file : (Iterable<Path>) files.filter(f -> f.toString().endsWith(".class"))::iterator) {
                    String name = root.relativize(file).toString().replace('/', '.').replaceAll("\\.class$", "");
                    Class<?> type = Class.forName(name, false, loader);
                    if (type.isAnnotationPresent(Mod.class)) {
                        // Needs a public constructor taking only the mod bus; FML also accepts
                        // ModContainer and Dist parameters.
                        type.getConstructor(IEventBus.class).newInstance(modBus);
                    }
                    EventBusSubscriber subscriber = type.getAnnotation(EventBusSubscriber.class);
                    // The modid element is ignored here.
                    if (subscriber != null && List.of(subscriber.value()).contains(dist)) {
                        subscribe(type, modBus, gameBus);
                    }
                }
            }
        }
        // Fires RegisterEvent only for these five registries, in this order, after every mod class
        // is constructed; FML fires it for every registry.
        Stream.of(NeoForgeRegistries.FLUID_TYPES, Registries.FLUID, Registries.BLOCK, Registries.ITEM,
                Registries.CREATIVE_MODE_TAB).forEach(key -> modBus.post(new RegisterEvent(key)));
        return roots;
    }

    /** Each static @SubscribeEvent method listens on the mod bus for mod bus events, else on the game bus. */
    private static void subscribe(Class<?> type, IEventBus modBus, IEventBus gameBus) {
        for (Method method : type.getMethods()) {
            if (!method.isAnnotationPresent(SubscribeEvent.class)) continue;
            Class<? extends Event> event = method.getParameterTypes()[0].asSubclass(Event.class);
            IEventBus bus = event == RegisterEvent.class || event == RegisterClientExtensionsEvent.class ? modBus : gameBus;
            bus.addListener(event, e -> {
                try {
                    method.invoke(null, e);
                } catch (ReflectiveOperationException ex) {
                    throw new IllegalStateException(ex.getCause());
                }
            });
        }
    }
}
