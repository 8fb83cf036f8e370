// Stand-in for Fabric Loader's launch: boots Sponge Mixin and runs the host in a mixin-transforming class loader.
package standin.launch;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.function.Consumer;
import org.spongepowered.asm.launch.MixinBootstrap;
import org.spongepowered.asm.mixin.MixinEnvironment;
import org.spongepowered.asm.mixin.Mixins;
import org.spongepowered.asm.mixin.transformer.IMixinTransformer;
import org.spongepowered.asm.service.MixinService;

/**
 * Boots Sponge Mixin once per JVM with the mixin configs named in the first fabric.mod.json found,
 * then runs the host in a loader that transforms each class not loaded parent-first; Fabric Loader
 * instead gathers configs from every mod.
 */
public class Launch {
    static GameLoader loader;
    static IMixinTransformer transformer;

    @SuppressWarnings("unchecked")
    public static void main(String[] args) throws Exception {
        loader = new GameLoader(Launch.class.getClassLoader());
        if (transformer == null) { // Mixin allows one transformer per JVM
            JsonObject mod;
            try (InputStream in = loader.getResourceAsStream("fabric.mod.json")) {
                mod = JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
            }
            MixinBootstrap.init();
            // The side is fixed to SERVER here, whereas Fabric Loader sets it from the environment
            // it was launched in, client or server.
            MixinEnvironment.getDefaultEnvironment().setSide(MixinEnvironment.Side.SERVER);
            for (JsonElement config : mod.getAsJsonArray("mixins")) {
                Mixins.addConfiguration(config.getAsString());
            }
            StandinMixinService service = (StandinMixinService) MixinService.getService();
            service.phases.accept(MixinEnvironment.Phase.INIT);
            service.phases.accept(MixinEnvironment.Phase.DEFAULT);
            transformer = service.createTransformer();
        }
        Thread.currentThread().setContextClassLoader(loader);
        Object host = loader.loadClass("standin.host.Host").getConstructor().newInstance();
        ((Consumer<String[]>) host).accept(args);
    }

    /** Child-first loader: defines the game, stand-in and mod classes after the Mixin transformer. */
    static class GameLoader extends ClassLoader {
        static final String[] PARENT_FIRST = {"java.", "javax.", "jdk.", "sun.", "com.sun.", "org.spongepowered.",
            "org.objectweb.asm.", "com.google.", "org.slf4j.", "org.joml.", "standin.launch."};

        GameLoader(ClassLoader parent) {
            super(parent);
        }

        @Override
        protected Class<?> loadClass(String name, boolean resolve) throws ClassNotFoundException {
            for (String prefix : PARENT_FIRST) {
                if (name.startsWith(prefix)) {
                    return getParent().loadClass(name);
                }
            }
            synchronized (getClassLoadingLock(name)) {
                Class<?> c = findLoadedClass(name);
                return c != null ? c : findClass(name);
            }
        }

        @Override
        protected Class<?> findClass(String name) throws ClassNotFoundException {
            try (InputStream in = getParent().getResourceAsStream(name.replace('.', '/') + ".class")) {
                if (in == null) {
                    throw new ClassNotFoundException(name);
                }
                byte[] bytes = transformer.transformClass(MixinEnvironment.getCurrentEnvironment(), name, in.readAllBytes());
                return defineClass(name, bytes, 0, bytes.length);
            } catch (IOException e) { throw new ClassNotFoundException(name, e); }
        }
    }
}
