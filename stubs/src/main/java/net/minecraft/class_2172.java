package net.minecraft;

import com.mojang.brigadier.suggestion.Suggestions;
import com.mojang.brigadier.suggestion.SuggestionsBuilder;

import java.util.concurrent.CompletableFuture;
import java.util.stream.Stream;

/** Stand-in for Minecraft's CommandSource: identifier suggestions. */
public interface class_2172 {
    /** Suggests the ids whose full form, or path for minecraft ids, starts with what is typed. */
    static CompletableFuture<Suggestions> method_9257(Stream<class_2960> ids, SuggestionsBuilder builder) {
        String typed = builder.getRemaining().toLowerCase();
        ids.filter(id -> id.toString().startsWith(typed) || id.method_12836().equals("minecraft") && id.method_12832().startsWith(typed))
                .forEach(id -> builder.suggest(id.toString()));
        return builder.buildFuture();
    }
}
