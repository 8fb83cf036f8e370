// Stand-in for Minecraft's Enchantment (intermediary class_1887): only its identity in the registry matters here.
package net.minecraft;

public final class class_1887 {
}
