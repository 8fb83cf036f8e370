// Stand-in for Minecraft's AbstractBlock (intermediary class_4970) and AbstractBlockState (class_4971): a block
// state's block, tags, sound and loot (one of the block's drop item, or the block itself under silk touch).
package net.minecraft;

import java.util.List;

public abstract class class_4970 {
    public abstract class_1792 method_8389();

    public abstract static class class_4971 {
        private final class_2248 block;

        protected class_4971(class_2248 block) {
            this.block = block;
        }

        public class_2248 method_26204() {
            return block;
        }

        public boolean method_26164(class_6862<class_2248> tag) {
            return class_7923.field_41175.isIn(tag, block);
        }

        public boolean method_26215() {
            return block == class_2246.field_10124;
        }

        public class_2498 method_26231() {
            return class_2498.field_11544;
        }

        public List<class_1799> method_26189(class_8567.class_8568 builder) {
            if (method_26215()) {
                return List.of();
            }
            class_1799 tool = builder.get(class_181.field_1229);
            boolean silkTouch = tool != null && class_1890.hasSilkTouch(builder.world, tool);
            return List.of(new class_1799(silkTouch ? block : block.loot));
        }
    }
}
