package net.minecraft;

import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.Executor;

import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;

/** Stand-in for the game's MinecraftClient: the open screen, the player and world, queued tasks and the tick. */
public class class_310 implements Executor {

    public static final int WIDTH = 427;
    public static final int HEIGHT = 240;
    private static class_310 instance;

    public class_437 field_1755;
    public class_746 field_1724;
    public class_638 field_1687;
    public final class_327 field_1772 = new class_327();
    private final Queue<Runnable> tasks = new ConcurrentLinkedQueue<>();

    public class_310() {
        instance = this;
    }

    public static class_310 method_1551() {
        return instance;
    }

    public void method_1507(class_437 screen) {
        field_1755 = screen;
        if (screen != null) screen.method_25423(this, WIDTH, HEIGHT);
    }

    @Override
    public void execute(Runnable task) {
        tasks.add(task);
    }

    /** One client tick: the tasks queued before it, the open screen's tick, then the end-of-tick listeners. */
    public void tick() {
        for (int queued = tasks.size(); queued > 0; queued--) tasks.poll().run();
        if (field_1755 != null) field_1755.tick();
        ClientTickEvents.END_CLIENT_TICK.listeners().forEach(listener -> listener.onEndTick(this));
    }
}
