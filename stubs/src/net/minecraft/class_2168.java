// Stand-in for Minecraft's ServerCommandSource (intermediary class_2168): who runs a command, at what permission
// level; feedback and errors are printed under the source's name.
package net.minecraft;

import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.suggestion.Suggestions;
import com.mojang.brigadier.suggestion.SuggestionsBuilder;
import java.util.concurrent.CompletableFuture;
import java.util.function.Supplier;
import java.util.stream.Stream;

public class class_2168 implements class_2172 {
    private final String name;
    private final class_1297 entity;
    private final int level;
    private final class_3218 world;

    public class_2168(String name, class_1297 entity, int level, class_3218 world) {
        this.name = name;
        this.entity = entity;
        this.level = level;
        this.world = world;
    }

    public class_1297 method_9228() {
        return entity;
    }

    @Override
    public boolean method_9259(int level) {
        return this.level >= level;
    }

    /**
     * Prints the feedback and ignores broadcastToOps; Minecraft also sends such feedback to other
     * operators when it is true.
     */
    public void method_9226(Supplier<class_2561> feedback, boolean broadcastToOps) {
        System.out.println("[" + name + "] " + feedback.get().render());
    }

    /**
     * Prints the error instead of sending it to the source.
     */
    public void method_9213(class_2561 message) {
        System.out.println("[" + name + " error] " + message.render());
    }

    /** Ids (and, unless only elements are asked for, "#" tags) of the registry that match what was typed. */
    @Override
    public CompletableFuture<Suggestions> method_41213(class_5321<? extends class_2378<?>> registryRef, class_7078 type,
            SuggestionsBuilder builder, CommandContext<?> context) {
        class_2378<?> registry = world.method_30349().method_30530(registryRef);
        Stream<String> ids = type == class_7078.field_37262 ? Stream.empty() : registry.method_10235().stream().map(Object::toString);
        Stream<String> tags = type == class_7078.field_37263 ? Stream.empty() : registry.tagIds().stream().map(id -> "#" + id);
        String typed = builder.getRemaining();
        Stream.concat(ids, tags)
                .filter(id -> id.startsWith(typed) || id.replace("minecraft:", "").startsWith(typed))
                .forEach(builder::suggest);
        return builder.buildFuture();
    }
}
