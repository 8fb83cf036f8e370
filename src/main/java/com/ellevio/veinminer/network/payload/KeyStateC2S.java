/*
 * Client-to-server payload holding one boolean. CODEC pairs write with the buffer constructor, so
 * both must read and write the same single byte; the tests send 01 for pressed and 00 for
 * released. method_56479 hands back the ID built from KEY_STATE_ID, which ties the payload to the
 * veinminer:key_state channel.
 */
package com.ellevio.veinminer.network.payload;

import net.minecraft.class_2540;
import net.minecraft.class_2960;
import net.minecraft.class_8710;
import net.minecraft.class_9139;

/**
 * Sent by the client mod whenever its vein mining key is pressed or released; one boolean.
 */
public record KeyStateC2S(boolean pressed) implements class_8710 {
	public static final class_2960 KEY_STATE_ID = class_2960.method_60655("veinminer", "key_state");
	public static final class_8710.class_9154<KeyStateC2S> ID = new class_8710.class_9154<>(KEY_STATE_ID);
	public static final class_9139<class_2540, KeyStateC2S> CODEC = class_9139.method_56438(KeyStateC2S::write, KeyStateC2S::new);

	public KeyStateC2S(class_2540 buf) {
		this(buf.readBoolean());
	}

	private void write(class_2540 buf) {
		buf.writeBoolean(pressed);
	}

	@Override
	public class_8710.class_9154<KeyStateC2S> method_56479() {
		return ID;
	}
}
