// Stand-in for Brigadier's CommandSyntaxException (the real library is not served here): a parse or usage error with its message.
package com.mojang.brigadier.exceptions;

public class CommandSyntaxException extends Exception {
    public CommandSyntaxException(String message) { super(message); }
}
