/*
 * Stand-in for Fabric Loader: reads every fabric.mod.json on the class path, makes the entry point
 * objects, registers the mixins of the mods' mixin configs and reads the mods' English translations.
 */
package net.fabricmc.loader.impl;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import net.minecraft.class_5250;

public final class ModLoader {
    private static final List<JsonObject> MODS = new ArrayList<>();

    private ModLoader() {
    }

    public static void load() throws IOException {
        MODS.clear();
        MixinHost.reset();
        ClassLoader loader = ModLoader.class.getClassLoader();
        for (URL url : Collections.list(loader.getResources("fabric.mod.json"))) {
            JsonObject mod = read(url.openStream());
            MODS.add(mod);
            try (InputStream lang = loader.getResourceAsStream("assets/" + mod.get("id").getAsString() + "/lang/en_us.json")) {
                if (lang != null) {
                    for (Map.Entry<String, JsonElement> entry : read(lang).entrySet()) {
                        class_5250.TRANSLATIONS.put(entry.getKey(), entry.getValue().getAsString());
                    }
                }
            }
            if (mod.has("mixins")) {
                for (JsonElement config : mod.getAsJsonArray("mixins")) {
                    try (InputStream in = loader.getResourceAsStream(config.getAsString())) {
                        JsonObject mixins = read(in);
                        String pkg = mixins.get("package").getAsString();
                        // The client list is registered with no check of the running side, and a
                        // server list is never read, unlike Mixin, which applies each list only on
                        // its own side.
                        for (String side : List.of("mixins", "client")) {
                            if (!mixins.has(side)) continue;
                            for (JsonElement name : mixins.getAsJsonArray(side)) {
                                MixinHost.register(Class.forName(pkg + "." + name.getAsString()));
                            }
                        }
                    } catch (ClassNotFoundException e) {
                        throw new IOException("Mixin class missing: " + e.getMessage(), e);
                    }
                }
            }
        }
    }

    private static JsonObject read(InputStream in) throws IOException {
        try (Reader reader = new InputStreamReader(in, StandardCharsets.UTF_8)) {
            return JsonParser.parseReader(reader).getAsJsonObject();
        }
    }

    /** Makes the objects of every mod's entry points under the key, in the order listed. */
    public static <T> List<T> entrypoints(String key, Class<T> type) {
        List<T> result = new ArrayList<>();
        for (JsonObject mod : MODS) {
            JsonObject entrypoints = mod.getAsJsonObject("entrypoints");
            if (entrypoints == null || !entrypoints.has(key)) continue;
            for (JsonElement name : entrypoints.getAsJsonArray(key)) {
                try {
                    // Each entry point must be a class name made through its no-arg constructor;
                    // Fabric Loader also takes objects with an adapter and Class::member
                    // references, which fail here.
                    result.add(type.cast(Class.forName(name.getAsString()).getDeclaredConstructor().newInstance()));
                } catch (ReflectiveOperationException e) {
                    throw new IllegalStateException("Cannot make entry point " + name.getAsString(), e);
                }
            }
        }
        return result;
    }
}
