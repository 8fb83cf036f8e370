// Stand-in for Minecraft's MutableText (intermediary class_5250): literal text with a style and appended parts.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public class class_5250 implements class_2561 {
    private final String text;
    private class_2583 style = class_2583.field_24360;
    private final List<class_2561> siblings = new ArrayList<>();

    class_5250(String text) {
        this.text = text;
    }

    public class_5250 method_27692(class_124 formatting) {
        style = style.method_10977(formatting);
        return this;
    }

    public class_5250 method_10852(class_2561 sibling) {
        siblings.add(sibling);
        return this;
    }

    public class_5250 method_10862(class_2583 style) {
        this.style = style;
        return this;
    }

    @Override
    public String render() {
        StringBuilder out = new StringBuilder(text);
        // Only a click event's value is printed; the colour set by method_27692 never shows in the
        // output.
        if (style.click() != null) {
            out.append(" (link: ").append(style.click().value()).append(")");
        }
        siblings.forEach(sibling -> out.append(sibling.render()));
        return out.toString();
    }
}
