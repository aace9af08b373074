/*
 * The stand-in game's launcher: makes the client, starts the mods from their fabric.mod.json
 * (main, then client entry points; the fabric-datagen ones instead under --datagen), registers the
 * client commands, joins a world and ticks once, then reads host events from standard input, one a
 * line, and prints what the game would show. Main.handle takes the same events in-process.
 */
package net.minecraft.client.main;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.Iterator;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.client.command.v2.ClientCommandRegistrationCallback;
import net.fabricmc.fabric.api.client.command.v2.FabricClientCommandSource;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.keybinding.v1.KeyBindingHelper;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayConnectionEvents;
import net.fabricmc.fabric.api.client.rendering.v1.HudRenderCallback;
import net.fabricmc.fabric.api.datagen.v1.DataGeneratorEntrypoint;
import net.fabricmc.fabric.api.datagen.v1.FabricDataGenerator;
import net.fabricmc.fabric.api.event.Event;
import net.fabricmc.fabric.api.event.player.AttackEntityCallback;
import net.fabricmc.loader.impl.ModLoader;
import net.minecraft.class_1268;
import net.minecraft.class_1291;
import net.minecraft.class_1293;
import net.minecraft.class_1297;
import net.minecraft.class_151;
import net.minecraft.class_1308;
import net.minecraft.class_1309;
import net.minecraft.class_1542;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_332;
import net.minecraft.class_437;
import net.minecraft.class_4587;
import net.minecraft.class_634;
import net.minecraft.class_638;
import net.minecraft.class_745;
import net.minecraft.class_746;
import net.minecraft.class_7923;
import net.minecraft.class_9779;
import org.joml.Matrix4f;

public final class Main {
    private static class_310 client;
    private static CommandDispatcher<FabricClientCommandSource> dispatcher;
    private static double mouseX = -1;
    private static double mouseY = -1;

    private Main() {
    }

    /**
     * Only a first argument of --datagen is read here; every other argument is ignored, and
     * without it this stub reads host events from standard input until quit or end of input, then
     * exits. Minecraft's client Main instead parses its launch options, such as the username and
     * game directory, builds the client from them and runs the game's render loop. It has no
     * datagen mode, which the game keeps in a separate data Main.
     */
    public static void main(String[] args) throws IOException {
        boolean datagen = args.length > 0 && args[0].equals("--datagen");
        start(datagen);
        if (datagen) return;
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        for (String line = in.readLine(); line != null; line = in.readLine()) {
            if (!handle(line)) break;
        }
        System.exit(0);
    }

    /** Starts a game: a fresh world and player, the mods initialized again, in this working directory. */
    public static void start(boolean datagen) throws IOException {
        if (class_310.method_1551() == null) new class_310(new File(".").getAbsoluteFile());
        client = class_310.method_1551();
        client.field_1687 = null;
        client.field_1724 = null;
        client.field_1755 = null;
        Event.clearAll();
        KeyBindingHelper.BINDINGS.clear();
        ModLoader.load();
        if (datagen) {
            for (DataGeneratorEntrypoint generator : ModLoader.entrypoints("fabric-datagen", DataGeneratorEntrypoint.class)) {
                generator.onInitializeDataGenerator(new FabricDataGenerator());
                System.out.println("[datagen] " + generator.getClass().getName() + " done");
            }
            return;
        }
        ModLoader.entrypoints("main", ModInitializer.class).forEach(ModInitializer::onInitialize);
        ModLoader.entrypoints("client", ClientModInitializer.class).forEach(ClientModInitializer::onInitializeClient);
        dispatcher = new CommandDispatcher<>();
        ClientCommandRegistrationCallback.EVENT.invoker().register(dispatcher, null);
        client.field_1687 = new class_638();
        client.field_1724 = new class_746("Player");
        client.field_1724.y = 64;
        client.field_1687.entities.add(client.field_1724);
        // The game ticks while the world loads, before the player can act.
        tick(1);
    }

    /** Handles one host event; false once the game should end. */
    public static boolean handle(String line) {
        String[] a = line.trim().split("\\s+");
        try {
            switch (a[0]) {
                case "" -> { }
                case "quit" -> {
                    return false;
                }
                case "complete" -> dispatcher.complete(line.stripLeading().substring("complete /".length()), source())
                        .forEach(s -> System.out.println("[suggestion] " + s));
                case "give" -> client.field_1724.method_31548().insert(item(a[1]), a.length > 2 ? Integer.parseInt(a[2]) : 1);
                case "take" -> client.field_1724.method_31548().remove(item(a[1]), Integer.parseInt(a[2]));
                case "armor" -> client.field_1724.method_31548().armor.set(Integer.parseInt(a[1]),
                        class_1799.damageable(item(a[2]), Integer.parseInt(a[3]), Integer.parseInt(a[4])));
                case "effect" -> {
                    class_2960 id = class_2960.method_60654(a[1]);
                    if (!class_7923.field_41174.contains(id)) class_7923.field_41174.register(id, new class_1291());
                    class_1291 type = class_7923.field_41174.method_10223(id);
                    client.field_1724.effects.removeIf(e -> e.method_5579().comp_349() == type);
                    client.field_1724.effects.add(new class_1293(type, Integer.parseInt(a[2])));
                }
                case "spawn" -> place(a[2].equals("player") ? new class_745(a[1]) : new class_1308(a[1]), a, 3);
                case "drop" -> {
                    int count = a.length > 2 ? Integer.parseInt(a[2]) : 1;
                    place(new class_1542(a[1] + "#" + client.field_1687.entities.size(), new class_1799(item(a[1]), count)), a, 3);
                }
                case "attack" -> AttackEntityCallback.EVENT.invoker().interact(client.field_1724, client.field_1687, class_1268.field_5808, entity(a[1]), null);
                case "kill" -> {
                    class_1297 entity = entity(a[1]);
                    entity.alive = false;
                    entity.removed = true;
                    client.field_1687.entities.remove(entity);
                }
                case "tick" -> tick(a.length > 1 ? Integer.parseInt(a[1]) : 1);
                case "wait" -> Thread.sleep((long) (Double.parseDouble(a[1]) * 1000));
                case "key" -> KeyBindingHelper.BINDINGS.forEach(b -> b.press(Character.toUpperCase(a[1].charAt(0))));
                case "frame" -> frame();
                case "hands" -> hands();
                case "click", "drag", "release", "scroll" -> mouse(a);
                case "esc" -> {
                    class_437 screen = client.field_1755;
                    if (screen != null && screen.method_25422()) screen.method_25419();
                }
                case "particles" -> {
                    if (client.field_1687 != null) {
                        client.field_1687.particles.forEach(System.out::println);
                        client.field_1687.particles.clear();
                    }
                }
                case "disconnect" -> {
                    ClientPlayConnectionEvents.DISCONNECT.invoker().onPlayDisconnect(new class_634(), client);
                    client.field_1687 = null;
                    client.field_1724 = null;
                    client.method_1507(null);
                }
                default -> {
                    if (!a[0].startsWith("/")) {
                        System.out.println("[host] unknown event: " + line);
                    } else {
                        command(line.trim().substring(1));
                    }
                }
            }
        } catch (NumberFormatException | ArrayIndexOutOfBoundsException | class_151 | BadEvent e) {
            System.out.println("[host] bad event: " + line);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        return true;
    }

    /** An event naming an entity that is not in the world. */
    private static final class BadEvent extends RuntimeException {
    }

    private static FabricClientCommandSource source() {
        return () -> client.field_1724;
    }

    private static void command(String command) {
        try {
            dispatcher.execute(command, source());
        } catch (CommandSyntaxException e) {
            System.out.println("[error] " + e.getMessage());
        }
    }

    /** The registered item, or a plain item registered under the id. */
    private static class_1792 item(String id) {
        class_2960 identifier = class_2960.method_60654(id);
        return class_7923.field_41178.contains(identifier) ? class_7923.field_41178.method_10223(identifier) : class_1802.register(id);
    }

    private static void place(class_1297 entity, String[] a, int from) {
        entity.x = a.length > from + 2 ? Double.parseDouble(a[from]) : 2;
        entity.y = a.length > from + 2 ? Double.parseDouble(a[from + 1]) : 64;
        entity.z = a.length > from + 2 ? Double.parseDouble(a[from + 2]) : 0;
        client.field_1687.entities.add(entity);
    }

    private static class_1309 entity(String name) {
        for (class_1297 entity : client.field_1687.method_18112()) {
            if (entity.name.equals(name) && entity instanceof class_1309 living) return living;
        }
        throw new BadEvent();
    }

    private static void tick(int ticks) {
        for (int i = 0; i < ticks; i++) {
            ClientTickEvents.START_CLIENT_TICK.invoker().onStartTick(client);
            if (client.field_1687 != null) {
                client.field_1687.time++;
                for (Iterator<class_1293> it = client.field_1724.effects.iterator(); it.hasNext(); ) {
                    class_1293 effect = it.next();
                    if (--effect.duration <= 0) it.remove();
                }
            }
            ClientTickEvents.END_CLIENT_TICK.invoker().onEndTick(client);
        }
    }

    private static void frame() {
        class_332 context = new class_332();
        HudRenderCallback.EVENT.invoker().onHudRender(context, new class_9779());
        if (client.field_1755 != null) {
            client.field_1755.method_25394(context, (int) mouseX, (int) mouseY, 0f);
        }
        context.flush();
    }

    /** A mouse event; the open screen is drawn once, unprinted, first, as the game has drawn a frame before input reaches it. */
    private static void mouse(String[] a) {
        double x = Double.parseDouble(a[1]);
        double y = Double.parseDouble(a[2]);
        double amount = a[0].equals("scroll") ? Double.parseDouble(a[3]) : 0;
        class_437 screen = client.field_1755;
        double dx = x - mouseX;
        double dy = y - mouseY;
        mouseX = x;
        mouseY = y;
        if (screen == null) return;
        screen.method_25394(new class_332(false), (int) x, (int) y, 0f);
        switch (a[0]) {
            case "click" -> screen.method_25402(x, y, 0);
            case "drag" -> screen.method_25403(x, y, 0, dx, dy);
            case "scroll" -> screen.method_25401(x, y, amount);
            default -> screen.method_25406(x, y, 0);
        }
    }

    /** Renders both hands' first-person items and prints, per hand, whether it rendered and with which pose. */
    private static void hands() {
        for (class_1268 hand : class_1268.values()) {
            class_4587 matrices = new class_4587();
            class_1799 stack = hand == class_1268.field_5808 ? client.field_1724.method_6047() : client.field_1724.method_31548().offHand.get(0);
            client.heldItemRenderer.rendered = null;
            client.heldItemRenderer.method_3228(client.field_1724, 1f, 0f, hand, 0f, stack, 0f, matrices, null, 0xF000F0);
            String name = hand == class_1268.field_5808 ? "main_hand" : "off_hand";
            Matrix4f m = client.heldItemRenderer.rendered;
            boolean restored = matrices.depth() == 1 && matrices.peek().equals(new Matrix4f());
            System.out.println("[hand] " + name + (m == null ? " hidden" : " rendered " + format(m)) + (restored ? "" : " (pose not restored)"));
        }
    }

    private static String format(Matrix4f m) {
        StringBuilder out = new StringBuilder("[");
        for (int row = 0; row < 4; row++) {
            if (row > 0) out.append(" | ");
            out.append(String.format("%.2f %.2f %.2f %.2f", m.get(0, row), m.get(1, row), m.get(2, row), m.get(3, row)));
        }
        return out.append("]").toString();
    }
}
