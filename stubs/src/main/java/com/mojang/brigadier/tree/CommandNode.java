/*
 * Stand-in for Brigadier's command nodes: a literal, or an argument of a type. A child added under
 * a name that is taken merges into the existing node.
 */
package com.mojang.brigadier.tree;

import com.mojang.brigadier.Command;
import com.mojang.brigadier.StringReader;
import com.mojang.brigadier.arguments.ArgumentType;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.mojang.brigadier.suggestion.SuggestionProvider;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class CommandNode<S> {
    private final String name;
    private final ArgumentType<?> type;
    private final SuggestionProvider<S> suggestions;
    private final Map<String, CommandNode<S>> children = new LinkedHashMap<>();
    private Command<S> command;

    public CommandNode(String name, ArgumentType<?> type, SuggestionProvider<S> suggestions, Command<S> command) {
        this.name = name;
        this.type = type;
        this.suggestions = suggestions;
        this.command = command;
    }

    public String getName() {
        return name;
    }

    public boolean isLiteral() {
        return type == null;
    }

    public Command<S> getCommand() {
        return command;
    }

    public SuggestionProvider<S> getSuggestions() {
        return suggestions;
    }

    /** Literals first, then arguments, each in the order added. */
    public List<CommandNode<S>> getChildren() {
        List<CommandNode<S>> ordered = new ArrayList<>();
        children.values().stream().filter(CommandNode::isLiteral).forEach(ordered::add);
        children.values().stream().filter(c -> !c.isLiteral()).forEach(ordered::add);
        return ordered;
    }

    public void addChild(CommandNode<S> node) {
        CommandNode<S> existing = children.get(node.name);
        if (existing == null) {
            children.put(node.name, node);
            return;
        }
        if (node.command != null) existing.command = node.command;
        node.children.values().forEach(existing::addChild);
    }

    /** Reads this node's part of the input: the literal word, or the argument into the context. */
    public void parse(StringReader reader, CommandContext<S> context) throws CommandSyntaxException {
        int start = reader.getCursor();
        if (isLiteral()) {
            if (reader.getString().startsWith(name, start)) {
                int end = start + name.length();
                if (end == reader.getString().length() || reader.getString().charAt(end) == ' ') {
                    reader.setCursor(end);
                    return;
                }
            }
            throw new CommandSyntaxException("Incorrect argument for command");
        }
        // Only the parsed value is kept; Brigadier also records the argument's text range.
        context.putArgument(name, type.parse(reader));
    }
}
