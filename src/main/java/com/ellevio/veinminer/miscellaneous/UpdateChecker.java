/*
 * Asks the version API, without blocking, for builds matching the Fabric loader and the running
 * game version, then records the newest matching build in static fields. The HTTP callback runs
 * parseResponse, which fills latestVersion and latestVersionId and finally sets checked;
 * isUpdateAvailable and notifyPlayerIfUpdateAvailable only read those fields. Both therefore
 * report nothing until a check has been started and a response parsed, and a check that fails on
 * the network leaves checked false for good.
 */
package com.ellevio.veinminer.miscellaneous;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.ellevio.veinminer.init.ConfigInit;
import com.ellevio.veinminer.utils.ModLogger;

import java.net.URI;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;

import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.class_124;
import net.minecraft.class_155;
import net.minecraft.class_2558;
import net.minecraft.class_2561;
import net.minecraft.class_2583;
import net.minecraft.class_3222;
import net.minecraft.class_5250;

/**
 * Checks for updates for the Veinminer mod on Modrinth
 */
public class UpdateChecker {
    /** The version API's address; the system property veinminer.updateUrl points it elsewhere. */
    private static final String API_URL = System.getProperty("veinminer.updateUrl", "https://api.modrinth.com/v2/project/sgtveinminer/version");
    private static final String MODRINTH_VERSION_URL = "https://modrinth.com/mod/sgtveinminer/versions/";
    private static final String CURSEFORGE_FILES_URL = "https://www.curseforge.com/minecraft/mc-mods/veinminer-hc/files";

    private static String latestVersion;
    private static String latestVersionId;
    private static String mcVersion;
    /**
     * Volatile and written last, in parseResponse's finally block, so a thread that reads it as
     * true before reading latestVersion also sees the values written before it.
     */
    private static volatile boolean checked = false;

    /**
     * Checks for the latest version of the mod on Modrinth
     */
    public static void checkForUpdates() {
        HttpClient client = HttpClient.newHttpClient();
        // Kept in a static field because parseResponse reads it later on the HTTP client's thread.
        mcVersion = class_155.method_16673().method_48019();

        final String url = API_URL + "?loaders=fabric&game_versions=" + mcVersion;

        HttpRequest request = HttpRequest.newBuilder(URI.create(url))
                .header("Accept", "application/json")
                .build();

        // Returns at once; a transport failure skips parseResponse and is only logged, while parse
        // errors are handled inside parseResponse itself.
        client.sendAsync(request, HttpResponse.BodyHandlers.ofString())
                .thenApply(HttpResponse::body)
                .thenAccept(UpdateChecker::parseResponse)
                .exceptionally(ex -> {
                    ModLogger.warn("Failed to check for updates: {}", ex.getMessage());
                    return null;
                });
    }

    private static void parseResponse(final String body) {
        try {
            JsonArray array = JsonParser.parseString(body).getAsJsonArray();

            if (!array.isEmpty()) {
                JsonObject newest = null;
                for (int i = 0; i < array.size(); i++) {
                    JsonObject obj = array.get(i).getAsJsonObject();

                    String versionNumber = obj.get("version_number").getAsString();

                    // A substring test: with mcVersion "1.20.1", a version_number of
                    // "2.3.0+1.20.1" is kept.
                    if (versionNumber.contains(mcVersion)) {
                        if (newest == null) {
                            newest = obj;
                        } else {
                            String published = obj.get("date_published").getAsString();
                            String newestPublished = newest.get("date_published").getAsString();
                            // Timestamps are compared as plain strings, so a later entry replaces
                            // the current pick only when its text sorts higher.
                            if (published.compareTo(newestPublished) > 0) {
                                newest = obj;
                            }
                        }
                    }
                }

                if (newest != null) {
                    latestVersion = newest.get("version_number").getAsString();
                    latestVersionId = newest.get("id").getAsString();
                    ModLogger.info("Latest Veinminer version detected: {}", latestVersion);
                } else {
                    ModLogger.warn("No compatible version found for Minecraft {}", mcVersion);
                }
            } else {
                ModLogger.warn("No version information returned from Modrinth");
            }
        } catch (Exception e) {
            ModLogger.warn("Could not parse update information: {}", e.getMessage());
        } finally {
            // Runs on success and on parse failure alike, so checked can be true while
            // latestVersion is still null.
            checked = true;
        }
    }

    private static String getCurrentVersion() {
        // Yields "unknown" when no mod container has that id, which never equals a real version
        // and so reads as an update.
        return FabricLoader.getInstance().getModContainer("veinminermod")
                .map(c -> c.getMetadata().getVersion().getFriendlyString())
                .orElse("unknown");
    }

    public static boolean isUpdateAvailable() {
        if (!checked || latestVersion == null) {
            return false;
        }
        // Only equality is tested: a local "2.4.0" against a latest "2.3.0" still counts as an
        // update.
        return !getCurrentVersion().equalsIgnoreCase(latestVersion);
    }

    /**
     * Tells an operator whether an update is available
     *
     * @param player The player to notify
     */
    public static void notifyPlayerIfUpdateAvailable(class_3222 player) {
        // This switch only silences the message; checkForUpdates and isUpdateAvailable ignore it.
        if (!ConfigInit.GENERAL.updateCheckerEnabled) return;
        // Nothing is sent until a response has been parsed and gave a latest version.
        if (!checked || latestVersion == null) return;

        if (!player.method_5687(2)) {
            return;
        }

        final String current = getCurrentVersion();
        if (!current.equalsIgnoreCase(latestVersion)) {
            // The Modrinth link uses the entry's "id", not its version number.
            final String modrinthLink = MODRINTH_VERSION_URL + latestVersionId;
            class_5250 msg = class_2561.method_43470("Updates available for Veinminer!\n").method_27692(class_124.field_1060)
                    .method_10852(class_2561.method_43470("Your version " + current + ", please update to the latest version " + latestVersion + "\n").method_27692(class_124.field_1060))
                    .method_10852(class_2561.method_43470("CurseForge").method_10862(class_2583.field_24360.method_10977(class_124.field_1060).method_10958(
                            new class_2558(class_2558.class_2559.field_11749, CURSEFORGE_FILES_URL))))
                    .method_10852(class_2561.method_43470("\n").method_27692(class_124.field_1060))
                    .method_10852(class_2561.method_43470("Modrinth").method_10862(class_2583.field_24360.method_10977(class_124.field_1060).method_10958(
                            new class_2558(class_2558.class_2559.field_11749, modrinthLink))));
            player.method_7353(msg, false);
        } else {
            player.method_7353(class_2561.method_43470("You are running the latest version of Veinminer " + current + ". No updates available!")
                    .method_27692(class_124.field_1060), false);
        }
    }
}
