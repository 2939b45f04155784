package net.minecraft.client.main;

import com.google.gson.JsonParser;
import com.terraformersmc.modmenu.api.ModMenuApi;

import dev.isxander.yacl3.gui.YACLScreen;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.util.UUID;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayConnectionEvents;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.fabricmc.fabric.api.networking.v1.PacketSender;
import net.fabricmc.fabric.api.networking.v1.ServerPlayConnectionEvents;
import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.class_11908;
import net.minecraft.class_11909;
import net.minecraft.class_1747;
import net.minecraft.class_1750;
import net.minecraft.class_1761;
import net.minecraft.class_1792;
import net.minecraft.class_1937;
import net.minecraft.class_2248;
import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_304;
import net.minecraft.class_310;
import net.minecraft.class_3222;
import net.minecraft.class_3244;
import net.minecraft.class_332;
import net.minecraft.class_437;
import net.minecraft.class_481;
import net.minecraft.class_490;
import net.minecraft.class_634;
import net.minecraft.class_638;
import net.minecraft.class_7225;
import net.minecraft.class_746;
import net.minecraft.class_7706;
import net.minecraft.class_7923;
import net.minecraft.server.MinecraftServer;

import org.lwjgl.glfw.GLFW;

/**
 * Stand-in for the game: starts the mods as Fabric Loader does, then plays the client and the
 * in-process server from commands, one a line (see the README for the list).
 */
public final class Main {

    private static final UUID PLAYER_ID = UUID.nameUUIDFromBytes("Player".getBytes(StandardCharsets.UTF_8));

    private final FabricLoader loader;
    private final class_310 client = new class_310();
    private final class_3222 serverPlayer = new class_3222(PLAYER_ID);
    private class_7225.class_7874 registries = new class_7225.class_7874() { };

    private Main(FabricLoader loader) {
        this.loader = loader;
    }

    public static void run(Path gameDir, BufferedReader commands) throws IOException {
        FabricLoader loader = FabricLoader.start(gameDir);
        for (String namespace : new String[]{"minecraft", loader.getModId()}) {
            // Only en_us is read, straight from the classpath; the game loads the chosen language
            // through its resource manager.
            try (InputStream lang = Main.class.getClassLoader().getResourceAsStream("assets/" + namespace + "/lang/en_us.json")) {
                JsonParser.parseReader(new InputStreamReader(lang, StandardCharsets.UTF_8)).getAsJsonObject()
                        .entrySet().forEach(e -> class_2561.LANG.put(e.getKey(), e.getValue().getAsString()));
            }
        }
        Main game = new Main(loader);
        loader.getEntrypoints("main", ModInitializer.class).forEach(ModInitializer::onInitialize);
        loader.getEntrypoints("client", ClientModInitializer.class).forEach(ClientModInitializer::onInitializeClient);
        for (String line; (line = commands.readLine()) != null && !line.trim().equals("quit"); ) {
            if (line.isBlank()) continue;
            try {
                game.command(line.trim().split("\\s+", 2));
            } catch (RuntimeException e) {
                System.out.println("error: " + e);
            }
        }
    }

    private void command(String[] words) {
        String arg = words.length > 1 ? words[1] : "";
        class_437 screen = client.field_1755;
        switch (words[0]) {
            case "add" -> add(arg.split("\\s+"));
            case "join" -> {
                client.field_1687 = new class_638();
                client.field_1724 = new class_746(PLAYER_ID);
                ClientPlayNetworking.connection = serverPlayer;
                ClientPlayConnectionEvents.JOIN.listeners().forEach(l -> l.onPlayReady(new class_634(), new PacketSender() { }, client));
            }
            case "leave" -> {
                ServerPlayConnectionEvents.DISCONNECT.listeners().forEach(l -> l.onPlayDisconnect(new class_3244(serverPlayer), new MinecraftServer()));
                ClientPlayNetworking.connection = null;
                client.field_1724 = null;
                client.field_1687 = null;
                client.method_1507(null);
            }
            case "open" -> client.method_1507(switch (arg) {
                case "creative" -> new class_481(registries);
                case "inventory" -> new class_490();
                case "config" -> loader.getEntrypoints("modmenu", ModMenuApi.class).get(0).getModConfigScreenFactory().create(screen);
                default -> throw new IllegalArgumentException("open creative, inventory or config");
            });
            case "tab" -> ((class_481) screen).method_2466(class_7706.method_47341().stream()
                    .filter(g -> g.name.equals(arg)).findFirst().orElseThrow());
            case "search" -> ((class_481) screen).typeInSearch(arg);
            case "key" -> {
                int key = keyCode(arg);
                if (screen != null) {
                    screen.method_25404(new class_11908(key, 0, 0));
                } else {
                    class_304.onKeyPressed(key);
                }
                client.tick();
            }
            case "tick" -> {
                for (int i = arg.isEmpty() ? 1 : Integer.parseInt(arg); i > 0; i--) client.tick();
            }
            case "click" -> {
                String[] xy = arg.split("\\s+");
                class_11909 click = new class_11909(Double.parseDouble(xy[0]), Double.parseDouble(xy[1]), 0);
                screen.method_25402(click, false);
                screen.method_25406(click);
            }
            case "drag" -> {
                String[] xyy = arg.split("\\s+");
                double x = Double.parseDouble(xyy[0]);
                double y0 = Double.parseDouble(xyy[1]);
                double y1 = Double.parseDouble(xyy[2]);
                screen.method_25402(new class_11909(x, y0, 0), false);
                screen.method_25403(new class_11909(x, y1, 0), 0, y1 - y0);
                screen.method_25406(new class_11909(x, y1, 0));
            }
            case "scroll" -> screen.method_25401(class_310.WIDTH / 2.0, class_310.HEIGHT / 2.0, 0, Double.parseDouble(arg));
            case "render" -> {
                if (screen == null) {
                    System.out.println("no screen open");
                } else {
                    screen.method_25394(new class_332(), -1, -1, 0);
                }
            }
            case "set" -> {
                String[] numberValue = arg.split("\\s+", 2);
                ((YACLScreen) screen).set(Integer.parseInt(numberValue[0]), numberValue.length > 1 ? numberValue[1] : "");
            }
            case "save" -> ((YACLScreen) screen).save();
            case "place" -> place(arg.split("\\s+"));
            default -> System.out.println("unknown command: " + String.join(" ", words));
        }
    }

    /** Registers a block with its block item, or an item; the world's registries change with it. */
    private void add(String[] kindId) {
        class_2960 id = class_2960.parse(kindId[1]);
        if (kindId[0].equals("block")) {
            // The game freezes its registries after startup and throws on any later registration;
            // here blocks and items can be added at any time.
            class_7923.field_41178.register(id, new class_1747(class_7923.field_41175.register(id, new class_2248())));
        } else {
            class_7923.field_41178.register(id, new class_1792());
        }
        registries = new class_7225.class_7874() { };
    }

    private void place(String[] idSide) {
        class_2960 id = class_2960.parse(idSide[0]);
        if (!(class_7923.field_41178.get(id) instanceof class_1747 blockItem)) {
            System.out.println("place " + id + ": no such block");
            return;
        }
        boolean server = idSide.length > 1 && idSide[1].equals("server");
        class_1750 context = server ? new class_1750(new class_1937(false), serverPlayer) : new class_1750(new class_638(), client.field_1724);
        System.out.println("place " + id + (server ? " on the server: " : ": ") + blockItem.method_7712(context));
    }

    /** T, V or any letter, or ESC. */
    private static int keyCode(String name) {
        return name.equals("ESC") ? GLFW.GLFW_KEY_ESCAPE : GLFW.GLFW_KEY_A + name.toUpperCase().charAt(0) - 'A';
    }
}
