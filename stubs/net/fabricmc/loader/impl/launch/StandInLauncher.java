package net.fabricmc.loader.impl.launch;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.Reader;
import java.lang.reflect.Method;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.util.List;

import org.spongepowered.asm.launch.MixinBootstrap;
import org.spongepowered.asm.mixin.MixinEnvironment;
import org.spongepowered.asm.mixin.Mixins;

/**
 * Stand-in for Fabric Loader's launcher: starts Mixin with the mod's mixin configs, then loads the
 * stand-in game and the mod through a class loader that passes every class through the mixin
 * transformer, and runs the game on the commands read. Each launch gets a fresh class loader, so a
 * fresh game.
 *
 * <p>Usage: {@code StandInLauncher [--gameDir DIR]}, commands on standard input.
 */
public final class StandInLauncher {

    private static boolean mixinStarted;

    private StandInLauncher() {
    }

    public static void main(String[] args) throws Exception {
        Path gameDir = Path.of(args.length > 1 && args[0].equals("--gameDir") ? args[1] : "run");
        launch(gameDir, new InputStreamReader(System.in, StandardCharsets.UTF_8));
    }

    public static void launch(Path gameDir, Reader commands) throws Exception {
        startMixin();
        GameClassLoader loader = new GameClassLoader(StandInLauncher.class.getClassLoader());
        StandInMixinService.gameLoader = loader;
        Class.forName("net.minecraft.client.main.Main", true, loader)
                .getMethod("run", Path.class, BufferedReader.class)
                .invoke(null, gameDir, new BufferedReader(commands));
    }

    private static synchronized void startMixin() throws Exception {
        if (mixinStarted) return;
        System.setProperty("mixin.service", StandInMixinService.class.getName());
        MixinBootstrap.init();
        MixinEnvironment.getDefaultEnvironment().setSide(MixinEnvironment.Side.CLIENT);
        try (Reader modJson = new InputStreamReader(StandInMixinService.resource("fabric.mod.json"), StandardCharsets.UTF_8)) {
            for (JsonElement config : JsonParser.parseReader(modJson).getAsJsonObject().getAsJsonArray("mixins")) {
                Mixins.addConfiguration(config.getAsString());
            }
        }
        Method gotoPhase = MixinEnvironment.class.getDeclaredMethod("gotoPhase", MixinEnvironment.Phase.class);
        gotoPhase.setAccessible(true);
        gotoPhase.invoke(null, MixinEnvironment.Phase.INIT);
        gotoPhase.invoke(null, MixinEnvironment.Phase.DEFAULT);
        mixinStarted = true;
    }

    /** Defines the game's, the loader's and the mods' classes itself, transformed; leaves the libraries to its parent. */
    static final class GameClassLoader extends ClassLoader {

        private static final List<String> SHARED = List.of("java.", "javax.", "jdk.", "sun.", "org.spongepowered.",
                "org.objectweb.", "com.google.", "org.slf4j.", "org.lwjgl.", "org.jetbrains.", "net.fabricmc.loader.impl.launch.");

        GameClassLoader(ClassLoader parent) {
            super(parent);
        }

        @Override
        protected Class<?> loadClass(String name, boolean resolve) throws ClassNotFoundException {
            if (SHARED.stream().anyMatch(name::startsWith)) return super.loadClass(name, resolve);
            synchronized (getClassLoadingLock(name)) {
                Class<?> loaded = findLoadedClass(name);
                if (loaded != null) return loaded;
                byte[] bytes = StandInMixinService.classBytes(name);
                if (bytes == null) throw new ClassNotFoundException(name);
                bytes = StandInMixinService.transformer.transformClassBytes(name, name, bytes);
                return defineClass(name, bytes, 0, bytes.length);
            }
        }
    }
}
