/*
 * Defines a data-free client-to-server payload type with id veinminer:handshake and its codec.
 */
package com.ellevio.veinminer.network.payload;

import net.minecraft.class_2540;
import net.minecraft.class_2960;
import net.minecraft.class_8710;
import net.minecraft.class_9139;

public record HandshakeC2S() implements class_8710 {
	public static final class_2960 HANDSHAKE_ID = class_2960.method_60655("veinminer", "handshake");
	public static final class_8710.class_9154<HandshakeC2S> ID = new class_8710.class_9154<>(HANDSHAKE_ID);
	/**
	 * The record has no fields, so the codec is built from one fixed instance.
	 */
	public static final class_9139<class_2540, HandshakeC2S> CODEC = class_9139.method_56431(new HandshakeC2S());

	/**
	 * Ignores the buffer, since there is nothing to read.
	 */
	public HandshakeC2S(class_2540 buf) {
		this();
	}

	private void write(class_2540 buf) {
	}

	@Override
	public class_8710.class_9154<HandshakeC2S> method_56479() {
		return ID;
	}
}
