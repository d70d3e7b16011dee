package net.fabricmc.fabric.api.client.model.loading.v1;

import java.util.ArrayList;
import java.util.List;

/** Stand-in for Fabric API's model loading plugin; the client initializes the registered ones when it loads resources. */
@FunctionalInterface
public interface ModelLoadingPlugin {
    /** Stand-in only: the registered plugins. */
    List<ModelLoadingPlugin> REGISTERED = new ArrayList<>();

    static void register(ModelLoadingPlugin plugin) {
        REGISTERED.add(plugin);
    }

    void initialize(Context context);

    interface Context {
    }
}
