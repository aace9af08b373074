/*
 * Stand-in for Brigadier's CommandDispatcher: a literal registered twice merges into one node;
 * input is parsed node by node, a literal before an argument, and the last node's command runs.
 */
package com.mojang.brigadier;

import com.mojang.brigadier.builder.LiteralArgumentBuilder;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.mojang.brigadier.suggestion.SuggestionsBuilder;
import com.mojang.brigadier.tree.CommandNode;

import java.util.ArrayList;
import java.util.List;

public class CommandDispatcher<S> {
    private final CommandNode<S> root = new CommandNode<>("", null, null, null);

    public CommandNode<S> register(LiteralArgumentBuilder<S> command) {
        CommandNode<S> node = command.build();
        root.addChild(node);
        return node;
    }

    /**
     * Unlike Brigadier, which weighs every parse branch and checks each node's requirement, this
     * stub takes the first child that reads the word, trying literals first, and never goes back
     * to another child if a later word fails.
     */
    public int execute(String input, S source) throws CommandSyntaxException {
        StringReader reader = new StringReader(input);
        CommandContext<S> context = new CommandContext<>(source);
        CommandNode<S> node = root;
        while (reader.canRead()) {
            if (node != root) {
                if (reader.peek() != ' ') throw new CommandSyntaxException("Expected whitespace to end one argument, but found trailing data");
                reader.skip();
            }
            node = next(node, reader, context);
        }
        if (node.getCommand() == null) throw new CommandSyntaxException("Unknown or incomplete command, see below for error");
        return node.getCommand().run(context);
    }

    private CommandNode<S> next(CommandNode<S> node, StringReader reader, CommandContext<S> context) throws CommandSyntaxException {
        int start = reader.getCursor();
        CommandSyntaxException error = null;
        for (CommandNode<S> child : node.getChildren()) {
            reader.setCursor(start);
            try {
                child.parse(reader, context);
                if (reader.canRead() && reader.peek() != ' ') {
                    throw new CommandSyntaxException("Expected whitespace to end one argument, but found trailing data");
                }
                return child;
            } catch (CommandSyntaxException e) {
                if (!child.isLiteral()) error = e;
            }
        }
        reader.setCursor(start);
        if (error != null) throw error;
        throw new CommandSyntaxException(node == root ? "Unknown or incomplete command, see below for error" : "Incorrect argument for command");
    }

    /** The suggestions for the last word of the input, from the node the words before it lead to. */
    public List<String> complete(String input, S source) {
        // Returns the list directly, where Brigadier returns a CompletableFuture of Suggestions,
        // and matches literal prefixes case-sensitively, where Brigadier ignores case.
        StringReader reader = new StringReader(input);
        CommandContext<S> context = new CommandContext<>(source);
        CommandNode<S> node = root;
        try {
            while (reader.getRemaining().indexOf(' ') >= 0) {
                if (node != root) reader.skip();
                if (reader.getRemaining().indexOf(' ') < 0) break;
                node = next(node, reader, context);
            }
        } catch (CommandSyntaxException e) {
            return List.of();
        }
        List<String> result = new ArrayList<>();
        String typed = reader.getRemaining();
        for (CommandNode<S> child : node.getChildren()) {
            if (child.isLiteral()) {
                if (child.getName().startsWith(typed)) result.add(child.getName());
            } else if (child.getSuggestions() != null) {
                try {
                    result.addAll(child.getSuggestions().getSuggestions(context, new SuggestionsBuilder(input, reader.getCursor())).join().getList());
                } catch (CommandSyntaxException e) {
                    // No suggestions from a provider that fails.
                }
            }
        }
        return result;
    }
}
