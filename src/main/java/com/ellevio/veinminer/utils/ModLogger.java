/*
 * Static wrappers that forward to one SLF4J logger named veinminermod. Each passes its varargs
 * straight through, so SLF4J fills the {} placeholders in order, and a Throwable left over after
 * them is logged with its stack trace.
 */
package com.ellevio.veinminer.utils;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * The mod's log, with SLF4J's {} placeholders.
 */
public final class ModLogger {
    private static final Logger LOGGER = LoggerFactory.getLogger("veinminermod");

    private ModLogger() {
    }

    public static void info(String message, Object... args) {
        LOGGER.info(message, args);
    }

    public static void warn(String message, Object... args) {
        LOGGER.warn(message, args);
    }

    public static void error(String message, Object... args) {
        LOGGER.error(message, args);
    }
}
