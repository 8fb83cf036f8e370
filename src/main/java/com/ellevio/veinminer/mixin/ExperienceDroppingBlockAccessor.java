/*
 * Mixin accessor that lets other code read the private field field_27195 of class_2431 through
 * getExperienceDropped, without reflection.
 */
package com.ellevio.veinminer.mixin;

import net.minecraft.class_2431;
import net.minecraft.class_6017;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Accessor;

@Mixin(class_2431.class)
public interface ExperienceDroppingBlockAccessor {
    @Accessor("field_27195")
    class_6017 getExperienceDropped();
}
