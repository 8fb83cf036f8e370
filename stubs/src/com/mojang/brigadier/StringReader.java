// Stand-in for Brigadier's StringReader (the real library is not served here): a cursor over the command input.
package com.mojang.brigadier;

import com.mojang.brigadier.exceptions.CommandSyntaxException;

public class StringReader {
    private final String string;
    private int cursor;

    public StringReader(String string) { this.string = string; }
    public String getString() { return string; }
    public int getCursor() { return cursor; }
    public void setCursor(int cursor) { this.cursor = cursor; }
    public boolean canRead() { return cursor < string.length(); }
    public char peek() { return string.charAt(cursor); }
    public void skip() { cursor++; }
    public String getRemaining() { return string.substring(cursor); }

    public int readInt() throws CommandSyntaxException {
        int start = cursor;
        if (canRead() && peek() == '-') skip();
        while (canRead() && peek() >= '0' && peek() <= '9') skip();
        String number = string.substring(start, cursor);
        if (number.isEmpty() || number.equals("-")) throw new CommandSyntaxException("Expected integer");
        try {
            return Integer.parseInt(number);
        } catch (NumberFormatException e) {
            throw new CommandSyntaxException("Invalid integer '" + number + "'");
        }
    }

    // One unquoted word, or a "double" or 'single' quoted string in which a backslash escapes the next char.
    public String readString() throws CommandSyntaxException {
        char quote = canRead() ? peek() : ' ';
        int start = cursor;
        if (quote != '"' && quote != '\'') {
            while (canRead() && (Character.isLetterOrDigit(peek()) && peek() < 128 || "_-.+".indexOf(peek()) >= 0)) skip();
            return string.substring(start, cursor);
        }
        StringBuilder result = new StringBuilder();
        for (skip(); canRead(); ) {
            char c = string.charAt(cursor++);
            if (c == quote) return result.toString();
            // Any char after a backslash is kept as it is here; real Brigadier accepts only the
            // quote or a backslash there and throws on others.
            result.append(c == '\\' && canRead() ? string.charAt(cursor++) : c);
        }
        throw new CommandSyntaxException("Expected quote to end string");
    }
}
