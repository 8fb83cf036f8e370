// Stand-in for Minecraft's Block (intermediary class_2248): its default state, item, loot item and dropStack.
package net.minecraft;

public class class_2248 extends class_4970 implements class_1935 {
    private final class_2680 defaultState = new class_2680(this);
    class_1792 item;
    class_1935 loot = this;

    public class_2680 method_9564() {
        return defaultState;
    }

    @Override
    public class_1792 method_8389() {
        return item;
    }

    public String method_9539() {
        class_2960 id = class_7923.field_41175.method_10221(this);
        return "block." + id.namespace() + "." + id.path();
    }

    /** onStacksDropped: a plain block drops no experience. */
    public void method_9565(class_2680 state, class_3218 world, class_2338 pos, class_1799 tool, boolean dropExperience) {
    }

    public static void method_9577(class_1937 world, class_2338 pos, class_1799 stack) {
        System.out.println("drop " + class_7923.field_41178.method_10221(stack.method_7909()).path() + " x" + stack.method_7947() + " at " + pos);
    }
}
