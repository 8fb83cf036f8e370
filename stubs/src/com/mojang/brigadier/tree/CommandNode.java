// Stand-in for Brigadier's CommandNode (the real library is not served here): a node of the command tree; plain instances are argument nodes.
package com.mojang.brigadier.tree;

import com.mojang.brigadier.Command;
import com.mojang.brigadier.StringReader;
import com.mojang.brigadier.arguments.ArgumentType;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.mojang.brigadier.suggestion.SuggestionProvider;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

public class CommandNode<S> {
    private final String name;
    private final ArgumentType<?> type;
    private final Command<S> command;
    private final Predicate<S> requirement;
    private final SuggestionProvider<S> suggestions;
    private final List<CommandNode<S>> children = new ArrayList<>();

    public CommandNode(String name, ArgumentType<?> type, Command<S> command, Predicate<S> requirement, SuggestionProvider<S> suggestions) {
        this.name = name;
        this.type = type;
        this.command = command;
        this.requirement = requirement;
        this.suggestions = suggestions;
    }

    public String getName() { return name; }
    public Command<S> getCommand() { return command; }
    public boolean canUse(S source) { return requirement.test(source); }
    public SuggestionProvider<S> getSuggestionsProvider() { return suggestions; }
    public List<CommandNode<S>> getChildren() { return children; }
    public void addChild(CommandNode<S> node) { children.add(node); }

    // Reads this node's token at the cursor; it matches only if the token ends at the end of input or before a space.
    public boolean parse(StringReader reader, Map<String, Object> args) throws CommandSyntaxException {
        Object value = type.parse(reader);
        if (reader.canRead() && reader.peek() != ' ') return false;
        args.put(name, value);
        return true;
    }
}
