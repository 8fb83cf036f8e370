// Stand-in for Brigadier's ArgumentBuilder (the real library is not served here): collects a node's children, command and requirement.
package com.mojang.brigadier.builder;

import com.mojang.brigadier.Command;
import com.mojang.brigadier.tree.CommandNode;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Predicate;

public abstract class ArgumentBuilder<S, T extends ArgumentBuilder<S, T>> {
    protected final List<CommandNode<S>> children = new ArrayList<>();
    protected Command<S> command;
    protected Predicate<S> requirement = source -> true;

    protected abstract T getThis();
    public abstract CommandNode<S> build();
    public T then(ArgumentBuilder<S, ?> child) { return then(child.build()); }
    /**
     * Same-named children are both kept here; real Brigadier merges them into one node.
     */
    public T then(CommandNode<S> child) { children.add(child); return getThis(); }
    public T executes(Command<S> command) { this.command = command; return getThis(); }
    public T requires(Predicate<S> requirement) { this.requirement = requirement; return getThis(); }
    protected <N extends CommandNode<S>> N withChildren(N node) { children.forEach(node::addChild); return node; }
}
