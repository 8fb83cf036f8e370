// Stand-in for Brigadier's LiteralCommandNode (the real library is not served here): a node matched by its exact name.
package com.mojang.brigadier.tree;

import com.mojang.brigadier.Command;
import com.mojang.brigadier.StringReader;
import java.util.Map;
import java.util.function.Predicate;

public class LiteralCommandNode<S> extends CommandNode<S> {
    public LiteralCommandNode(String name, Command<S> command, Predicate<S> requirement) { super(name, null, command, requirement, null); }

    @Override
    public boolean parse(StringReader reader, Map<String, Object> args) {
        String rest = reader.getRemaining();
        int end = getName().length();
        if (!rest.startsWith(getName()) || rest.length() > end && rest.charAt(end) != ' ') return false;
        reader.setCursor(reader.getCursor() + end);
        return true;
    }
}
