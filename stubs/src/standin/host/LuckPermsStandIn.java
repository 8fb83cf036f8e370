// Stand-in for the LuckPerms plugin: registers a net.luckperms.api.LuckPerms (the served API) whose player adapter
// answers permission checks from the nodes set with `lp` console lines; from the first one on, the mod
// luckperms counts as loaded. Only the calls the mod makes are answered.
package standin.host;

import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.HashMap;
import java.util.Map;
import java.util.function.BiFunction;
import net.fabricmc.loader.api.FabricLoader;
import net.luckperms.api.LuckPerms;
import net.luckperms.api.LuckPermsProvider;
import net.luckperms.api.cacheddata.CachedPermissionData;
import net.luckperms.api.platform.PlayerAdapter;
import net.luckperms.api.util.Tristate;
import net.minecraft.class_3222;

final class LuckPermsStandIn {
    private final Map<String, Map<String, Boolean>> nodes = new HashMap<>();

    void set(String player, String node, boolean value) throws ReflectiveOperationException {
        // LuckPerms counts as loaded only once the first lp line is handled, not from the start as
        // with the real plugin.
        if (nodes.isEmpty()) {
            register();
        }
        nodes.computeIfAbsent(player, name -> new HashMap<>()).put(node, value);
    }

    private void register() throws ReflectiveOperationException {
        PlayerAdapter<?> adapter = proxy(PlayerAdapter.class, (method, args) ->
                method.getName().equals("getPermissionData") ? permissionData(((class_3222) args[0]).name) : null);
        LuckPerms luckPerms = proxy(LuckPerms.class, (method, args) -> method.getName().equals("getPlayerAdapter") ? adapter : null);
        Method register = LuckPermsProvider.class.getDeclaredMethod("register", LuckPerms.class);
        register.setAccessible(true);
        register.invoke(null, luckPerms);
        FabricLoader.getInstance().markLoaded("luckperms");
    }

    private CachedPermissionData permissionData(String player) {
        return proxy(CachedPermissionData.class, (method, args) -> {
            if (!method.getName().equals("checkPermission")) {
                return null;
            }
            Boolean value = nodes.getOrDefault(player, Map.of()).get((String) args[0]);
            return value == null ? Tristate.UNDEFINED : Tristate.of(value);
        });
    }

    private static <T> T proxy(Class<T> type, BiFunction<Method, Object[], Object> answer) {
        return type.cast(Proxy.newProxyInstance(LuckPermsStandIn.class.getClassLoader(), new Class<?>[] {type}, (self, method, args) -> {
            Object result = answer.apply(method, args);
            // Any other method throws here, even toString and equals, which real LuckPerms objects
            // answer.
            if (result == null) {
                throw new UnsupportedOperationException("LuckPerms stand-in does not answer " + method.getName());
            }
            return result;
        }));
    }
}
