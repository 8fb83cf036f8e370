// Stand-in for Minecraft's CommandSource (intermediary class_2172) and its SuggestedIdType (class_7078).
package net.minecraft;

import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.suggestion.Suggestions;
import com.mojang.brigadier.suggestion.SuggestionsBuilder;
import java.util.concurrent.CompletableFuture;

public interface class_2172 {
    boolean method_9259(int level);

    CompletableFuture<Suggestions> method_41213(class_5321<? extends class_2378<?>> registryRef, class_7078 suggestedIdType,
            SuggestionsBuilder builder, CommandContext<?> context);

    enum class_7078 {
        field_37262, field_37263, field_37264 // TAGS, ELEMENTS, ALL
    }
}
