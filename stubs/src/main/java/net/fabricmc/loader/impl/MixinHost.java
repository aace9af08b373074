/*
 * Stand-in for the Mixin runtime: around each stand-in method the host runs, it calls the
 * configured mixins' @Inject handlers at HEAD and RETURN with a CallbackInfo; a cancelled HEAD
 * skips the body. One mixin instance is kept per target instance.
 */
package net.fabricmc.loader.impl;

import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;

import org.objectweb.asm.AnnotationVisitor;
import org.objectweb.asm.ClassReader;
import org.objectweb.asm.ClassVisitor;
import org.objectweb.asm.Opcodes;
import org.objectweb.asm.Type;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

public final class MixinHost {
    private static final Map<String, List<Class<?>>> MIXINS = new HashMap<>();
    private static final Map<Object, Map<Class<?>, Object>> INSTANCES = new IdentityHashMap<>();

    private MixinHost() {
    }

    public static void reset() {
        MIXINS.clear();
        INSTANCES.clear();
    }

    /** Registers a mixin class under the targets its @Mixin annotation (kept in the class file only) names. */
    public static void register(Class<?> mixin) throws IOException {
        try (InputStream in = mixin.getClassLoader().getResourceAsStream(mixin.getName().replace('.', '/') + ".class")) {
            // The @Mixin targets are read from the class bytes and handlers are called by
            // reflection around run, whereas Mixin rewrites the target class's bytecode as it
            // loads.
            new ClassReader(in).accept(new ClassVisitor(Opcodes.ASM9) {
                @Override
                public AnnotationVisitor visitAnnotation(String descriptor, boolean visible) {
                    if (!descriptor.equals("Lorg/spongepowered/asm/mixin/Mixin;")) return null;
                    return new AnnotationVisitor(Opcodes.ASM9) {
                        @Override
                        public AnnotationVisitor visitArray(String name) {
                            return new AnnotationVisitor(Opcodes.ASM9) {
                                @Override
                                public void visit(String unused, Object value) {
                                    String target = value instanceof Type type ? type.getClassName() : value.toString().replace('/', '.');
                                    MIXINS.computeIfAbsent(target, k -> new ArrayList<>()).add(mixin);
                                }
                            };
                        }
                    };
                }
            }, ClassReader.SKIP_CODE);
        }
    }

    /** Runs body with the HEAD and RETURN handlers of the target's mixins for the method around it. */
    public static void run(Object target, String method, Runnable body, Object... args) {
        if (!inject(target, method, "HEAD", args)) return;
        body.run();
        inject(target, method, "RETURN", args);
    }

    private static boolean inject(Object target, String method, String point, Object[] args) {
        for (Class<?> mixin : MIXINS.getOrDefault(target.getClass().getName(), List.of())) {
            for (Method handler : mixin.getDeclaredMethods()) {
                Inject inject = handler.getAnnotation(Inject.class);
                if (inject == null || !targets(inject, method, point)) continue;
                CallbackInfo info = new CallbackInfo(method, inject.cancellable());
                Object[] withInfo = Arrays.copyOf(args, args.length + 1);
                withInfo[args.length] = info;
                try {
                    handler.setAccessible(true);
                    // Handlers run on a separate mixin object, made with the no-arg constructor
                    // and kept per target in INSTANCES, not on the target itself as in Mixin,
                    // where the handler's this is the target, so mixin fields live apart from the
                    // target's own state.
                    handler.invoke(instance(target, mixin), withInfo);
                } catch (IllegalAccessException | InvocationTargetException e) {
                    throw new IllegalStateException("Mixin handler " + handler + " failed", e);
                }
                if (info.isCancelled()) return false;
            }
        }
        return true;
    }

    private static boolean targets(Inject inject, String method, String point) {
        boolean named = false;
        for (String m : inject.method()) {
            named |= m.equals(method) || m.startsWith(method + "(");
        }
        boolean at = false;
        for (At a : inject.at()) {
            at |= a.value().equals(point);
        }
        return named && at;
    }

    private static Object instance(Object target, Class<?> mixin) {
        return INSTANCES.computeIfAbsent(target, k -> new HashMap<>()).computeIfAbsent(mixin, m -> {
            try {
                var constructor = m.getDeclaredConstructor();
                constructor.setAccessible(true);
                return constructor.newInstance();
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException("Cannot make mixin " + m, e);
            }
        });
    }
}
