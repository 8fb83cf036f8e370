/*
 * Registers the /veinminer command tree with Brigadier and sends each leaf to a static handler
 * that changes either shared config or one player's stored preferences. The single register call
 * builds every branch. When a command runs, Brigadier tests the requires predicate on each node
 * along the typed path, parses the arguments, and then calls the handler with the command source.
 * Every permission predicate goes through hasPermission, which asks Veinminer about players and
 * falls back to a permission level for any other source. The config handlers write directly into
 * the objects held by ConfigInit and AllowedToolsConfig and save after a change, while the toggle
 * commands go through PlayerDataManager and affect only the sender.
 */
package com.ellevio.veinminer.commands;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.arguments.IntegerArgumentType;
import com.mojang.brigadier.arguments.StringArgumentType;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.suggestion.SuggestionProvider;
import com.mojang.brigadier.tree.LiteralCommandNode;
import com.ellevio.veinminer.Veinminer;
import com.ellevio.veinminer.config.AllowedToolsConfig;
import com.ellevio.veinminer.dataManagement.PlayerDataManager;
import com.ellevio.veinminer.init.ConfigInit;

import java.util.Arrays;
import java.util.Set;
import java.util.TreeSet;
import java.util.function.Predicate;

import net.minecraft.class_2168;
import net.minecraft.class_2170;
import net.minecraft.class_2172;
import net.minecraft.class_2561;
import net.minecraft.class_3222;
import net.minecraft.class_7924;

/**
 * Every member is static, so the class keeps no state of its own. Once register has run, the
 * dispatcher holds the built nodes, and the handlers read and write the shared config objects
 * directly.
 */
public class VeinminerCommand {
    // Permission constants
    private static class Permission {
        // Top-level permissions
        static final String USE = "veinminer.use";
        /**
         * The reload node checks this node by itself, so the veinminer.* wildcard does not open
         * reload.
         */
        static final String RELOAD = "veinminer.reload";
        /**
         * Gates the whole settings branch. None of the settings actions adds a check of its own,
         * so this node or veinminer.* opens every one of them.
         */
        static final String SETTINGS_MANAGE = "veinminer.settings.manage";
        /**
         * Offered as an alternative in every hasAny call: the blocks, tools, settings,
         * blockpertool and particles parents, plus the blocks, tools and blockpertool leaves. The
         * root, reload and the particle leaves do not test it.
         */
        static final String ALL = "veinminer.*";
        
        // Blocks permissions
        static class Blocks {
            /**
             * Opens only the blocks parent. Each action also needs its own node, blocks.* or
             * veinminer.*, so a sender holding just MANAGE sees the literal but no usable child.
             */
            static final String MANAGE = "veinminer.blocks.manage";
            static final String ADD = "veinminer.blocks.add";
            static final String REMOVE = "veinminer.blocks.remove";
            static final String LIST = "veinminer.blocks.list";
            /**
             * Passes both the parent check and every blocks action check, so it works without
             * MANAGE.
             */
            static final String ALL = "veinminer.blocks.*";
        }
        
        // Tools permissions  
        static class Tools {
            /**
             * Like the blocks nodes: MANAGE opens only the tools parent, and each action also
             * needs its own node or a wildcard.
             */
            static final String MANAGE = "veinminer.tools.manage";
            static final String ADD = "veinminer.tools.add";
            static final String REMOVE = "veinminer.tools.remove";
            static final String LIST = "veinminer.tools.list";
            /**
             * Satisfies the tools parent and all three tools actions by itself.
             */
            static final String ALL = "veinminer.tools.*";
        }
        
        // Block per tool permissions
        static class BlockPerTool {
            /**
             * The parent accepts only this node or veinminer.*. The blocks.* and tools.* wildcards
             * below are tested only on the actions, so a sender needs MANAGE alongside them to
             * reach those actions at all.
             */
            static final String MANAGE = "veinminer.blockpertool.manage";
            
            static class Blocks {
                static final String ADD = "veinminer.blockpertool.blocks.add";
                static final String REMOVE = "veinminer.blockpertool.blocks.remove";
                static final String LIST = "veinminer.blockpertool.blocks.list";
                static final String ALL = "veinminer.blockpertool.blocks.*";
            }
            
            static class Tools {
                static final String ADD = "veinminer.blockpertool.tools.add";
                static final String REMOVE = "veinminer.blockpertool.tools.remove";
                static final String LIST = "veinminer.blockpertool.tools.list";
                static final String ALL = "veinminer.blockpertool.tools.*";
            }
        }

        // Particle permissions
        static class Particles {
            /**
             * Opens only the particles parent. Each particle action then tests its own node alone,
             * with no wildcard alternative.
             */
            static final String MANAGE = "veinminer.particles.manage";
            static final String ENABLE = "veinminer.particles.enable";
            static final String DISABLE = "veinminer.particles.disable";
            static final String SET_COLOR = "veinminer.particles.setcolor";
            static final String SET_DURATION = "veinminer.particles.setduration";
        }
    }

    // Suggestion providers
    private static final SuggestionProvider<class_2168> BLOCK_SUGGESTIONS = (context, builder) ->
            context.getSource().method_41213(class_7924.field_41254, class_2172.class_7078.field_37264, builder, context);

    /**
     * Works like the block provider above but passes a different registry key. It is attached to
     * every tool argument, including the quoted tool in the blockpertool branch. Suggestions only
     * help with typing: the argument still arrives as raw text and is never checked against a
     * registry.
     */
    private static final SuggestionProvider<class_2168> ITEM_SUGGESTIONS = (context, builder) ->
            context.getSource().method_41213(class_7924.field_41197, class_2172.class_7078.field_37264, builder, context);

    /**
     * Builds the whole tree in one dispatcher.register call. Every child check is evaluated after
     * the root's veinminer.use check, so no child can run unless that passes. Bare /veinminer and
     * /veinminer help print the same text. toggle, toggleparticles and togglemessages add no
     * checks of their own.
     */
    public static void register(CommandDispatcher<class_2168> dispatcher) {
        dispatcher.register(class_2170.method_9247("veinminer")
                .requires(source -> hasPermission(source, Permission.USE))
                .executes(ctx -> showHelp(ctx.getSource()))
                .then(class_2170.method_9247("help")
                        .executes(ctx -> showHelp(ctx.getSource())))
                .then(class_2170.method_9247("reload")
                        .requires(s -> hasPermission(s, Permission.RELOAD))
                        .executes(ctx -> reloadConfig(ctx.getSource())))
                .then(buildBlocksCommand())
                .then(buildToolsCommand())
                .then(buildSettingsCommand())
                .then(buildBlockPerToolCommand())
                .then(buildParticlesCommand())
                .then(class_2170.method_9247("toggle")
                        .executes(ctx -> toggleVeinminer(ctx.getSource())))
                .then(class_2170.method_9247("toggleparticles")
                        .executes(ctx -> toggleParticles(ctx.getSource())))
                .then(buildToggleMessagesCommand()));
    }

    /**
     * Each leaf needs both the parent check and its own. For example, a player holding only
     * veinminer.blocks.add fails the parent test for MANAGE, blocks.* or veinminer.*, so 'blocks
     * add' stays hidden. The block argument is greedy, so everything after 'add ', spaces
     * included, becomes a single entry.
     */
    private static LiteralCommandNode<class_2168> buildBlocksCommand() {
        return class_2170.method_9247("blocks")
                .requires(hasAny(Permission.Blocks.MANAGE, Permission.Blocks.ALL, Permission.ALL))
                .then(class_2170.method_9247("add")
                        .requires(hasAny(Permission.Blocks.ADD, Permission.Blocks.ALL, Permission.ALL))
                        .then(class_2170.method_9244("block", StringArgumentType.greedyString())
                                .suggests(BLOCK_SUGGESTIONS)
                                .executes(VeinminerCommand::addBlock)))
                .then(class_2170.method_9247("remove")
                        .requires(hasAny(Permission.Blocks.REMOVE, Permission.Blocks.ALL, Permission.ALL))
                        .then(class_2170.method_9244("block", StringArgumentType.greedyString())
                                .suggests(BLOCK_SUGGESTIONS)
                                .executes(VeinminerCommand::removeBlock)))
                .then(class_2170.method_9247("list")
                        .requires(hasAny(Permission.Blocks.LIST, Permission.Blocks.ALL, Permission.ALL))
                        .executes(ctx -> listBlocks(ctx.getSource())))
                .build();
    }

    /**
     * Mirrors buildBlocksCommand for tools, using item suggestions. Entries go into the static
     * AllowedToolsConfig.allowedTools set instead of the blocks set.
     */
    private static LiteralCommandNode<class_2168> buildToolsCommand() {
        return class_2170.method_9247("tools")
                .requires(hasAny(Permission.Tools.MANAGE, Permission.Tools.ALL, Permission.ALL))
                .then(class_2170.method_9247("add")
                        .requires(hasAny(Permission.Tools.ADD, Permission.Tools.ALL, Permission.ALL))
                        .then(class_2170.method_9244("tool", StringArgumentType.greedyString())
                                .suggests(ITEM_SUGGESTIONS)
                                .executes(VeinminerCommand::addTool)))
                .then(class_2170.method_9247("remove")
                        .requires(hasAny(Permission.Tools.REMOVE, Permission.Tools.ALL, Permission.ALL))
                        .then(class_2170.method_9244("tool", StringArgumentType.greedyString())
                                .suggests(ITEM_SUGGESTIONS)
                                .executes(VeinminerCommand::removeTool)))
                .then(class_2170.method_9247("list")
                        .requires(hasAny(Permission.Tools.LIST, Permission.Tools.ALL, Permission.ALL))
                        .executes(ctx -> listTools(ctx.getSource())))
                .build();
    }

    /**
     * Every leaf here has only the parent's check. The integer arguments have a minimum of 1, so
     * 'maxblocks 0' or 'cooldown set 0' fails to parse and never reaches a handler; the cooldown
     * is switched off with 'cooldown disable' instead. Running 'settings' with nothing after it
     * prints the current values. The executes call attaches to the settings node wherever it sits
     * in the builder chain.
     */
    private static LiteralCommandNode<class_2168> buildSettingsCommand() {
        return class_2170.method_9247("settings")
                .requires(hasAny(Permission.SETTINGS_MANAGE, Permission.ALL))
                .then(class_2170.method_9247("blockpertool")
                        .executes(ctx -> toggleBlockPerTool(ctx.getSource())))
                .then(class_2170.method_9247("cooldown")
                        .then(class_2170.method_9247("enable")
                                .executes(ctx -> enableCooldown(ctx.getSource(), true)))
                        .then(class_2170.method_9247("disable")
                                .executes(ctx -> enableCooldown(ctx.getSource(), false)))
                        .then(class_2170.method_9247("set")
                                .then(class_2170.method_9244("seconds", IntegerArgumentType.integer(1))
                                        .executes(ctx -> setCooldown(ctx.getSource(), 
                                                IntegerArgumentType.getInteger(ctx, "seconds"))))))
                .then(class_2170.method_9247("luckperms")
                        .then(class_2170.method_9247("enable")
                                .executes(ctx -> enableLuckPerms(ctx.getSource(), true)))
                        .then(class_2170.method_9247("disable")
                                .executes(ctx -> enableLuckPerms(ctx.getSource(), false))))
                .then(class_2170.method_9247("maxblocks")
                        .then(class_2170.method_9244("number", IntegerArgumentType.integer(1))
                                .executes(ctx -> setMaxBlocks(ctx.getSource(),
                                        IntegerArgumentType.getInteger(ctx, "number")))))
                .executes(ctx -> showSettings(ctx.getSource()))
                .build();
    }

    /**
     * 'blocks <tool> add|remove|list' edits one tool's block set, while 'tool add|remove|list'
     * edits the set of tool keys. The tool arguments under 'tool' are greedy, so they are stored
     * exactly as typed, quotes included. Under 'blocks', the parser removes quotes from the tool.
     * To reach the same key from both branches, type the tool without quotes.
     */
    private static LiteralCommandNode<class_2168> buildBlockPerToolCommand() {
        // Per-tool block lists are keyed by the tool string exactly as typed. Parent access needs
        // MANAGE or veinminer.*, and each action then checks its own node or the matching wildcard
        // as well.
        // Under "blocks" the tool is a word or a quoted string ("minecraft:diamond_pickaxe"), so the
        // action after it can still be read.
        return class_2170.method_9247("blockpertool")
                .requires(hasAny(Permission.BlockPerTool.MANAGE, Permission.ALL))
                .then(class_2170.method_9247("blocks")
                        .then(class_2170.method_9244("tool", StringArgumentType.string())
                                .suggests(ITEM_SUGGESTIONS)
                                .then(class_2170.method_9247("add")
                                        .requires(hasAny(Permission.BlockPerTool.Blocks.ADD, Permission.BlockPerTool.Blocks.ALL, Permission.ALL))
                                        .then(class_2170.method_9244("block", StringArgumentType.greedyString())
                                                .suggests(BLOCK_SUGGESTIONS)
                                                .executes(ctx -> addBlockPerTool(ctx.getSource(),
                                                        ctx.getArgument("tool", String.class),
                                                        ctx.getArgument("block", String.class)))))
                                .then(class_2170.method_9247("remove")
                                        .requires(hasAny(Permission.BlockPerTool.Blocks.REMOVE, Permission.BlockPerTool.Blocks.ALL, Permission.ALL))
                                        .then(class_2170.method_9244("block", StringArgumentType.greedyString())
                                                .suggests(BLOCK_SUGGESTIONS)
                                                .executes(ctx -> removeBlockPerTool(ctx.getSource(),
                                                        ctx.getArgument("tool", String.class),
                                                        ctx.getArgument("block", String.class)))))
                                .then(class_2170.method_9247("list")
                                        .requires(hasAny(Permission.BlockPerTool.Blocks.LIST, Permission.BlockPerTool.Blocks.ALL, Permission.ALL))
                                        .executes(ctx -> listBlocksPerTool(ctx.getSource(),
                                                ctx.getArgument("tool", String.class))))))
                .then(class_2170.method_9247("tool")
                        .then(class_2170.method_9247("add")
                                .requires(hasAny(Permission.BlockPerTool.Tools.ADD, Permission.BlockPerTool.Tools.ALL, Permission.ALL))
                                .then(class_2170.method_9244("tool", StringArgumentType.greedyString())
                                        .suggests(ITEM_SUGGESTIONS)
                                        .executes(ctx -> addToolPerTool(ctx.getSource(),
                                                ctx.getArgument("tool", String.class)))))
                        .then(class_2170.method_9247("remove")
                                .requires(hasAny(Permission.BlockPerTool.Tools.REMOVE, Permission.BlockPerTool.Tools.ALL, Permission.ALL))
                                .then(class_2170.method_9244("tool", StringArgumentType.greedyString())
                                        .suggests(ITEM_SUGGESTIONS)
                                        .executes(ctx -> removeToolPerTool(ctx.getSource(),
                                                ctx.getArgument("tool", String.class)))))
                        .then(class_2170.method_9247("list")
                                .requires(hasAny(Permission.BlockPerTool.Tools.LIST, Permission.BlockPerTool.Tools.ALL, Permission.ALL))
                                .executes(ctx -> listToolsPerTool(ctx.getSource()))))
                .build();
    }

    /**
     * setcolor takes three chained integers, each held to 0..255 by the parser. So 'setcolor 255
     * 128 0' reaches setParticleColor as r=255, g=128, b=0, and 256 is rejected before any handler
     * runs. The duration must be at least 1.
     */
    private static LiteralCommandNode<class_2168> buildParticlesCommand() {
        return class_2170.method_9247("particles")
                .requires(hasAny(Permission.Particles.MANAGE, Permission.ALL))
                .then(class_2170.method_9247("enable")
                        .requires(s -> hasPermission(s, Permission.Particles.ENABLE))
                        .executes(ctx -> enableParticles(ctx.getSource(), true)))
                .then(class_2170.method_9247("disable")
                        .requires(s -> hasPermission(s, Permission.Particles.DISABLE))
                        .executes(ctx -> enableParticles(ctx.getSource(), false)))
                .then(class_2170.method_9247("setcolor")
                        .requires(s -> hasPermission(s, Permission.Particles.SET_COLOR))
                        .then(class_2170.method_9244("red", IntegerArgumentType.integer(0,255))
                                .then(class_2170.method_9244("green", IntegerArgumentType.integer(0,255))
                                        .then(class_2170.method_9244("blue", IntegerArgumentType.integer(0,255))
                                                .executes(ctx -> setParticleColor(ctx.getSource(),
                                                        IntegerArgumentType.getInteger(ctx, "red"),
                                                        IntegerArgumentType.getInteger(ctx, "green"),
                                                        IntegerArgumentType.getInteger(ctx, "blue")))))))
                .then(class_2170.method_9247("setduration")
                        .requires(s -> hasPermission(s, Permission.Particles.SET_DURATION))
                        .then(class_2170.method_9244("duration", IntegerArgumentType.integer(1))
                                .executes(ctx -> setParticleDuration(ctx.getSource(),
                                        IntegerArgumentType.getInteger(ctx, "duration")))))
                .build();
    }

    // Helper method to create OR predicate
    private static Predicate<class_2168> hasAny(String... permissions) {
        // Returns a new predicate that tests the nodes in the order given and stops at the first
        // one granted. With no nodes passed, anyMatch on the empty stream always yields false.
        return source -> Arrays.stream(permissions).anyMatch(p -> hasPermission(source, p));
    }

    /**
     * Each literal maps to one MessageType constant. No node here adds a permission check beyond
     * the root's.
     */
    private static LiteralCommandNode<class_2168> buildToggleMessagesCommand() {
        return class_2170.method_9247("togglemessages")
                .then(class_2170.method_9247("permission").executes(ctx -> toggleMessage(ctx.getSource(), PlayerDataManager.MessageType.PERMISSION)))
                .then(class_2170.method_9247("disabled").executes(ctx -> toggleMessage(ctx.getSource(), PlayerDataManager.MessageType.DISABLED)))
                .then(class_2170.method_9247("cooldown").executes(ctx -> toggleMessage(ctx.getSource(), PlayerDataManager.MessageType.COOLDOWN)))
                .then(class_2170.method_9247("durability").executes(ctx -> toggleMessage(ctx.getSource(), PlayerDataManager.MessageType.DURABILITY)))
                .build();
    }

    // Helper method to check permissions
    private static boolean hasPermission(class_2168 source, String permission) {
        // Players are judged by Veinminer.hasPermission. instanceof is false for null, so a source
        // without any entity also takes the level check below.
        if (source.method_9228() instanceof class_3222 player) {
            return Veinminer.hasPermission(player, permission);
        }
        // The node name is ignored on this path, so for such a source every check here passes or
        // fails together.
        return source.method_9259(2); // Non-player sources need permission level 2
    }

    /**
     * Reads the player's current flag, negates it and stores the result, so two calls in a row
     * restore the starting value. The result is 1 in every branch, including the non-player error.
     */
    private static int toggleVeinminer(class_2168 source) {
        if (source.method_9228() instanceof class_3222 player) {
            boolean state = !PlayerDataManager.isVeinminerEnabled(player);
            PlayerDataManager.setVeinminerEnabled(player, state);
            source.method_9226(() -> class_2561.method_43470("Veinminer is now " + (state ? "enabled" : "disabled") + "."), true);
        } else {
            source.method_9213(class_2561.method_43470("This command can only be used by players."));
        }
        return 1;
    }

    /**
     * This flips only this player's particle preference in PlayerDataManager and leaves
     * the global config alone. Non-player senders get an error instead.
     */
    private static int toggleParticles(class_2168 source) {
        // Uses the same read, negate and write steps as toggleVeinminer, but on the particle
        // preference.
        if (source.method_9228() instanceof class_3222 player) {
            boolean state = !PlayerDataManager.isParticlesEnabled(player);
            PlayerDataManager.setParticlesEnabled(player, state);
            source.method_9226(() -> class_2561.method_43470("Particles is now " + (state ? "enabled" : "disabled") + " for you."), true);
        } else {
            source.method_9213(class_2561.method_43470("This command can only be used by players."));
        }
        return 1;
    }

    /**
     * This changes the server-wide outline setting and saves it, while toggleParticles above only
     * flips the sender's own preference.
     */
    private static int enableParticles(class_2168 source, boolean enable) {
        // Both enable and disable arrive here with a fixed value, so repeating either one still
        // saves the file and sends the reply.
        ConfigInit.GENERAL.enableParticleOutline = enable;
        ConfigInit.GENERAL.save();
        source.method_9226(() -> class_2561.method_43470("Particles " + (enable ? "enabled" : "disabled") + "."), true);
        return 1;
    }

    /**
     * Uses the same read, negate and write steps as toggleVeinminer, but keyed by type, so each of
     * the four message types keeps its own flag. The label in the reply comes from type.display().
     */
    private static int toggleMessage(class_2168 source, PlayerDataManager.MessageType type) {
        if (source.method_9228() instanceof class_3222 player) {
            boolean state = !PlayerDataManager.isMessageEnabled(player, type);
            PlayerDataManager.setMessageEnabled(player, type, state);
            source.method_9226(() -> class_2561.method_43470(type.display() + " messages are now " + (state ? "enabled" : "disabled") + " for you."), true);
        } else {
            source.method_9213(class_2561.method_43470("This command can only be used by players."));
        }
        return 1;
    }

    /**
     * All three channels are written before a single save, so that save records the new color as
     * one change.
     */
    private static int setParticleColor(class_2168 source, int r, int g, int b) {
        ConfigInit.GENERAL.particleRed = r;
        ConfigInit.GENERAL.particleGreen = g;
        ConfigInit.GENERAL.particleBlue = b;
        ConfigInit.GENERAL.save();
        source.method_9226(() -> class_2561.method_43470("Particle color set"), true);
        return 1;
    }

    /**
     * Stored as ticks with no conversion. At the normal 20 ticks per second, a value of 40 means
     * two seconds.
     */
    private static int setParticleDuration(class_2168 source, int ticks) {
        ConfigInit.GENERAL.particleDurationTicks = ticks;
        ConfigInit.GENERAL.save();
        source.method_9226(() -> class_2561.method_43470("Particle duration set to " + ticks + " ticks."), true);
        return 1;
    }

    /**
     * Flips the stored flag in place. The reply reads the field again when its text is built, so
     * it shows the value that was just saved.
     */
    private static int toggleBlockPerTool(class_2168 source) {
        ConfigInit.GENERAL.blocksPerTool = !ConfigInit.GENERAL.blocksPerTool;
        ConfigInit.GENERAL.save();
        source.method_9226(() -> class_2561.method_43470("BlockPerTool is now " + (ConfigInit.GENERAL.blocksPerTool ? "enabled" : "disabled")), true);
        return 1;
    }

    /**
     * Changes only the length. Whether any cooldown applies is the separate cooldownEnabled flag,
     * set by enableCooldown.
     */
    private static int setCooldown(class_2168 source, int seconds) {
        ConfigInit.GENERAL.cooldownSeconds = seconds;
        ConfigInit.GENERAL.save();
        source.method_9226(() -> class_2561.method_43470("Cooldown time set to " + seconds + " seconds"), true);
        return 1;
    }

    /**
     * Takes a fixed value from the enable or disable literal, so a repeat still saves and replies.
     */
    private static int enableCooldown(class_2168 source, boolean enabled) {
        ConfigInit.GENERAL.cooldownEnabled = enabled;
        ConfigInit.GENERAL.save();
        source.method_9226(() -> class_2561.method_43470("Cooldown is now " + (enabled ? "enabled" : "disabled")), true);
        return 1;
    }

    /**
     * Only stores and saves the autoLuckPerms flag; the code that reads the flag decides what it
     * does.
     */
    private static int enableLuckPerms(class_2168 source, boolean enable) {
        ConfigInit.GENERAL.autoLuckPerms = enable;
        ConfigInit.GENERAL.save();
        source.method_9226(() -> class_2561.method_43470("LuckPerms integration " + (enable ? "enabled" : "disabled")), true);
        return 1;
    }

    /**
     * The parser has already guaranteed that max is at least 1.
     */
    private static int setMaxBlocks(class_2168 source, int max) {
        ConfigInit.GENERAL.maxBlocks = max;
        ConfigInit.GENERAL.save();
        source.method_9226(() -> class_2561.method_43470("Max blocks set to " + max), true);
        return 1;
    }

    /**
     * Calls ConfigInit.load() and then reports success. If load throws, the exception leaves this
     * method before any reply is sent.
     */
    private static int reloadConfig(class_2168 source) {
        ConfigInit.load();
        source.method_9226(() -> class_2561.method_43470("Veinminer config reloaded."), true);
        return 1;
    }

    /**
     * The help lines are sent with the false flag, like every read-only or no-op reply in this
     * class; only replies to state changes pass true.
     */
    private static int showHelp(class_2168 source) {
        source.method_9226(() -> class_2561.method_43470("/veinminer help - Show this help message"), false);
        source.method_9226(() -> class_2561.method_43470("/veinminer reload - Reload config"), false);
        source.method_9226(() -> class_2561.method_43470("/veinminer blocks/tools - Manage allowed blocks/tools by registry ID or tag (prefixed with '#')"), false);
        source.method_9226(() -> class_2561.method_43470("/veinminer settings - Configure cooldown, blockPerTool, etc."), false);
        source.method_9226(() -> class_2561.method_43470("/veinminer togglemessages <permission|disabled|cooldown|durability> - Toggle specific informational messages"), false);
        return 1;
    }

    /**
     * Prints just maxBlocks and the two cooldown fields.
     */
    private static int showSettings(class_2168 source) {
        source.method_9226(() -> class_2561.method_43470("Max Blocks: " + ConfigInit.GENERAL.maxBlocks), false);
        source.method_9226(() -> class_2561.method_43470("Cooldown Enabled: " + ConfigInit.GENERAL.cooldownEnabled), false);
        source.method_9226(() -> class_2561.method_43470("Cooldown Time: " + ConfigInit.GENERAL.cooldownSeconds + " seconds"), false);
        return 1;
    }

    /**
     * Set.add returns false for a duplicate, so the file is saved only when the set changed.
     * Adding 'minecraft:stone' twice saves once, and the second call replies that it is already
     * listed. The string is stored exactly as typed.
     */
    private static int addBlock(CommandContext<class_2168> ctx) {
        String block = ctx.getArgument("block", String.class);
        if (ConfigInit.BLOCKS.allowedBlocks.add(block)) {
            ConfigInit.BLOCKS.save();
            ctx.getSource().method_9226(() -> class_2561.method_43470("Block ID " + block + " added to Veinminer."), true);
        } else {
            ctx.getSource().method_9226(() -> class_2561.method_43470("Block ID " + block + " is already in the list."), false);
        }
        return 1;
    }

    /**
     * Mirrors addBlock. remove reports whether anything was removed, and a miss skips the save.
     */
    private static int removeBlock(CommandContext<class_2168> ctx) {
        String block = ctx.getArgument("block", String.class);
        if (ConfigInit.BLOCKS.allowedBlocks.remove(block)) {
            ConfigInit.BLOCKS.save();
            ctx.getSource().method_9226(() -> class_2561.method_43470("Block ID " + block + " removed from Veinminer."), true);
        } else {
            ctx.getSource().method_9226(() -> class_2561.method_43470("Block ID " + block + " is not in the list."), false);
        }
        return 1;
    }

    /**
     * An empty set gets a single line. Otherwise a header is sent, then one line per entry in the
     * set's own iteration order.
     */
    private static int listBlocks(class_2168 source) {
        if (ConfigInit.BLOCKS.allowedBlocks.isEmpty()) {
            source.method_9226(() -> class_2561.method_43470("No blocks in the list."), false);
        } else {
            source.method_9226(() -> class_2561.method_43470("Allowed blocks:"), false);
            ConfigInit.BLOCKS.allowedBlocks.forEach(b ->
                    source.method_9226(() -> class_2561.method_43470("- " + b), false));
        }
        return 1;
    }

    /**
     * The set is the static AllowedToolsConfig.allowedTools field, while save is called on the
     * ConfigInit.TOOLS instance. A duplicate tool skips the save, as with blocks.
     */
    private static int addTool(CommandContext<class_2168> ctx) {
        String tool = ctx.getArgument("tool", String.class);
        if (AllowedToolsConfig.allowedTools.add(tool)) {
            ConfigInit.TOOLS.save();
            ctx.getSource().method_9226(() -> class_2561.method_43470("Tool ID " + tool + " added to Veinminer."), true);
        } else {
            ctx.getSource().method_9226(() -> class_2561.method_43470("Tool ID " + tool + " is already in the list."), false);
        }
        return 1;
    }

    /**
     * Removes the tool from the same static set and saves through ConfigInit.TOOLS only when
     * something was removed.
     */
    private static int removeTool(CommandContext<class_2168> ctx) {
        String tool = ctx.getArgument("tool", String.class);
        if (AllowedToolsConfig.allowedTools.remove(tool)) {
            ConfigInit.TOOLS.save();
            ctx.getSource().method_9226(() -> class_2561.method_43470("Tool ID " + tool + " removed from Veinminer."), true);
        } else {
            ctx.getSource().method_9226(() -> class_2561.method_43470("Tool ID " + tool + " is not in the list."), false);
        }
        return 1;
    }

    /**
     * Reads the same static set that addTool and removeTool change.
     */
    private static int listTools(class_2168 source) {
        if (AllowedToolsConfig.allowedTools.isEmpty()) {
            source.method_9226(() -> class_2561.method_43470("No tools in the list."), false);
        } else {
            source.method_9226(() -> class_2561.method_43470("Allowed tools:"), false);
            AllowedToolsConfig.allowedTools.forEach(t ->
                    source.method_9226(() -> class_2561.method_43470("- " + t), false));
        }
        return 1;
    }

    /**
     * For an unknown tool, computeIfAbsent creates an empty TreeSet, so adding a block also
     * registers the tool. Sets created here use natural String order, so the listing is sorted and
     * 'minecraft:Iron_ore' and 'minecraft:iron_ore' count as separate entries.
     */
    private static int addBlockPerTool(class_2168 source, String tool, String block) {
        Set<String> blocks = ConfigInit.BLOCKS_PER_TOOL.allowedBlocksPerTool
                .computeIfAbsent(tool, k -> new TreeSet<>());
        if (blocks.add(block)) {
            ConfigInit.BLOCKS_PER_TOOL.save();
            source.method_9226(() -> class_2561.method_43470("Block ID " + block + " added for tool " + tool + "."), true);
        } else {
            source.method_9226(() -> class_2561.method_43470("Block ID " + block + " is already in the list."), false);
        }
        return 1;
    }

    /**
     * An unknown tool and a known tool lacking that block get the same reply. Removing the last
     * block leaves the tool key in place with an empty set.
     */
    private static int removeBlockPerTool(class_2168 source, String tool, String block) {
        Set<String> blocks = ConfigInit.BLOCKS_PER_TOOL.allowedBlocksPerTool.get(tool);
        if (blocks != null && blocks.remove(block)) {
            ConfigInit.BLOCKS_PER_TOOL.save();
            source.method_9226(() -> class_2561.method_43470("Block ID " + block + " removed from tool " + tool + "."), true);
        } else {
            source.method_9226(() -> class_2561.method_43470("Block ID " + block + " not found for tool " + tool + "."), false);
        }
        return 1;
    }

    /**
     * A null set and an empty set both produce the single 'No blocks' line.
     */
    private static int listBlocksPerTool(class_2168 source, String tool) {
        Set<String> blocks = ConfigInit.BLOCKS_PER_TOOL.allowedBlocksPerTool.get(tool);
        if (blocks == null || blocks.isEmpty()) {
            source.method_9226(() -> class_2561.method_43470("No blocks for tool " + tool + "."), false);
        } else {
            source.method_9226(() -> class_2561.method_43470("Blocks for tool " + tool + ":"), false);
            blocks.forEach(b -> source.method_9226(() -> class_2561.method_43470("- " + b), false));
        }
        return 1;
    }

    /**
     * Registers the tool with an empty TreeSet. An existing key, even one with blocks, is left as
     * it is and nothing is saved.
     */
    private static int addToolPerTool(class_2168 source, String tool) {
        if (ConfigInit.BLOCKS_PER_TOOL.allowedBlocksPerTool.containsKey(tool)) {
            source.method_9226(() -> class_2561.method_43470("Tool ID " + tool + " already exists."), false);
        } else {
            ConfigInit.BLOCKS_PER_TOOL.allowedBlocksPerTool.put(tool, new TreeSet<>());
            ConfigInit.BLOCKS_PER_TOOL.save();
            source.method_9226(() -> class_2561.method_43470("Tool ID " + tool + " added."), true);
        }
        return 1;
    }

    /**
     * Removing the key drops its whole block set at once. A non-null return from remove marks a
     * hit.
     */
    private static int removeToolPerTool(class_2168 source, String tool) {
        if (ConfigInit.BLOCKS_PER_TOOL.allowedBlocksPerTool.remove(tool) != null) {
            ConfigInit.BLOCKS_PER_TOOL.save();
            source.method_9226(() -> class_2561.method_43470("Tool ID " + tool + " removed."), true);
        } else {
            source.method_9226(() -> class_2561.method_43470("Tool ID " + tool + " not found."), false);
        }
        return 1;
    }

    /**
     * Lists only the map's keys, in the map's iteration order, including tools whose block set is
     * empty.
     */
    private static int listToolsPerTool(class_2168 source) {
        if (ConfigInit.BLOCKS_PER_TOOL.allowedBlocksPerTool.isEmpty()) {
            source.method_9226(() -> class_2561.method_43470("No tools found."), false);
        } else {
            source.method_9226(() -> class_2561.method_43470("Tools:"), false);
            ConfigInit.BLOCKS_PER_TOOL.allowedBlocksPerTool.keySet()
                    .forEach(t -> source.method_9226(() -> class_2561.method_43470("- " + t), false));
        }
        return 1;
    }
}
