/*
 * Only folder entries of the class path can be searched. Path.of on a jar URL throws, and the
 * whole scan then fails with IllegalStateException, whereas Minecraft's resource manager also
 * reads zipped packs.
 */
package net.minecraft;

import java.net.URL;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.Optional;
import java.util.function.Predicate;
import java.util.stream.Stream;

/** Stand-in for Minecraft's ResourceManager: resource ns:path is assets/ns/path in the class path's folders. */
public class class_3300 {
    /** findResources: every resource under startingPath, in every namespace, whose identifier passes the filter. */
    public Map<class_2960, class_3298> method_14488(String startingPath, Predicate<class_2960> allowedPathPredicate) {
        Map<class_2960, class_3298> found = new HashMap<>();
        try {
            for (URL url : Collections.list(ClassLoader.getSystemResources("assets"))) {
                Path assets = Path.of(url.toURI());
                try (Stream<Path> files = Files.walk(assets)) {
                    for (Path file : (Iterable<Path>) files.filter(Files::isRegularFile)::iterator) {
                        Path relative = assets.relativize(file);
                        if (relative.getNameCount() < 2) continue;
                        String path = relative.subpath(1, relative.getNameCount()).toString().replace('\\', '/');
                        class_2960 id = class_2960.method_60655(relative.getName(0).toString(), path);
                        if (path.startsWith(startingPath + "/") && allowedPathPredicate.test(id)) {
                            found.put(id, new class_3298(file.toUri().toURL()));
                        }
                    }
                }
            }
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
        return found;
    }

    /** getResource */
    public Optional<class_3298> method_14486(class_2960 id) {
        URL url = ClassLoader.getSystemResource("assets/" + id.method_12836() + "/" + id.method_12832());
        return Optional.ofNullable(url).map(class_3298::new);
    }
}
