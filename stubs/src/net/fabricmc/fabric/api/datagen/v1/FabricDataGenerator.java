// Stand-in for Fabric API's FabricDataGenerator: createPack() makes a pack, the folder of the mod's generated data
// (generated/MODID under the game dir), and reports it.
package net.fabricmc.fabric.api.datagen.v1;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;

public final class FabricDataGenerator {
    private final Path output;
    private final String modId;

    public FabricDataGenerator(Path output, String modId) {
        this.output = output;
        this.modId = modId;
    }

    public Pack createPack() {
        Path dir = output.resolve(modId);
        try {
            Files.createDirectories(dir);
        } catch (IOException e) {
            throw new RuntimeException("Could not create the pack folder " + dir, e);
        }
        System.out.println("datagen pack " + modId + " at " + dir);
        return new Pack(dir);
    }

    public record Pack(Path outputDir) {
    }
}
