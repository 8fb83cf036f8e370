// Stand-in for Brigadier's CommandDispatcher (the real library is not served here): holds the command tree, runs input and completes it.
package com.mojang.brigadier;

import com.mojang.brigadier.builder.LiteralArgumentBuilder;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.mojang.brigadier.suggestion.Suggestions;
import com.mojang.brigadier.suggestion.SuggestionsBuilder;
import com.mojang.brigadier.tree.CommandNode;
import com.mojang.brigadier.tree.LiteralCommandNode;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeSet;
import java.util.concurrent.CompletableFuture;

public class CommandDispatcher<S> {
    private static final String UNKNOWN = "Unknown or incomplete command";
    private final CommandNode<S> root = new CommandNode<>("", null, null, source -> true, null);

    public LiteralCommandNode<S> register(LiteralArgumentBuilder<S> command) {
        LiteralCommandNode<S> node = command.build();
        root.addChild(node);
        return node;
    }

    public int execute(String input, S source) throws CommandSyntaxException {
        StringReader reader = new StringReader(input);
        Map<String, Object> args = new HashMap<>();
        CommandNode<S> node = root;
        do {
            if (node != root) reader.skip();
            node = next(node, reader, source, args);
            if (node == null) throw new CommandSyntaxException(UNKNOWN);
        } while (reader.canRead());
        if (node.getCommand() == null) throw new CommandSyntaxException(UNKNOWN);
        return node.getCommand().run(new CommandContext<>(source, args));
    }

    public CompletableFuture<Suggestions> getCompletionSuggestions(String input, S source) {
        StringReader reader = new StringReader(input);
        Map<String, Object> args = new HashMap<>();
        CommandNode<S> node = root;
        while (true) {
            int start = reader.getCursor();
            Map<String, Object> parsed = new HashMap<>(args);
            CommandNode<S> child = null;
            try {
                child = next(node, reader, source, parsed);
            } catch (CommandSyntaxException e) {
                // an argument that does not parse ends the descent here
            }
            if (child == null || !reader.canRead()) {
                reader.setCursor(start);
                break;
            }
            reader.skip();
            node = child;
            args = parsed;
        }
        int start = reader.getCursor();
        CommandContext<S> context = new CommandContext<>(source, args);
        TreeSet<String> result = new TreeSet<>();
        for (CommandNode<S> child : visibleChildren(node, source)) {
            if (child instanceof LiteralCommandNode) {
                // Literal names are matched case-sensitively here; real Brigadier compares the
                // lower-cased literal and input when suggesting.
                if (child.getName().startsWith(reader.getRemaining())) result.add(child.getName());
            } else if (child.getSuggestionsProvider() != null) {
                try {
                    SuggestionsBuilder builder = new SuggestionsBuilder(input, start);
                    result.addAll(child.getSuggestionsProvider().getSuggestions(context, builder).join().getList());
                } catch (CommandSyntaxException e) {
                    // a provider that fails contributes nothing
                }
            }
        }
        // Results are plain texts, sorted and de-duplicated; real Brigadier's Suggestions hold
        // Suggestion objects, each with the text range it replaces.
        return CompletableFuture.completedFuture(new Suggestions(new ArrayList<>(result)));
    }

    // The first visible child matching at the cursor, literals before arguments. On no match the cursor is
    // restored and the first argument parse error is thrown, or null returned if there was none.
    private CommandNode<S> next(CommandNode<S> node, StringReader reader, S source, Map<String, Object> args)
            throws CommandSyntaxException {
        int start = reader.getCursor();
        CommandSyntaxException error = null;
        for (CommandNode<S> child : reader.canRead() ? visibleChildren(node, source) : List.<CommandNode<S>>of()) {
            reader.setCursor(start);
            try {
                if (child.parse(reader, args)) return child;
            } catch (CommandSyntaxException e) {
                if (error == null) error = e;
            }
        }
        reader.setCursor(start);
        if (error != null) throw error;
        return null;
    }

    // Children whose requirement holds for the source, literals before arguments.
    private List<CommandNode<S>> visibleChildren(CommandNode<S> node, S source) {
        return node.getChildren().stream().filter(child -> child.canUse(source))
                .sorted(Comparator.comparing((CommandNode<S> child) -> !(child instanceof LiteralCommandNode))).toList();
    }
}
