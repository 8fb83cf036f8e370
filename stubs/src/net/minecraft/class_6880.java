// Stand-in for Minecraft's RegistryEntry (intermediary class_6880) and its Reference (class_6883): a value with its key.
package net.minecraft;

public interface class_6880<T> {
    record class_6883<T>(class_5321<T> key, T value) implements class_6880<T> {
    }
}
