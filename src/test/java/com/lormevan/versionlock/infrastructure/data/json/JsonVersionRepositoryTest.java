/*
 * Loads each JSON repository in its own class loader that reads data files from a temporary
 * folder, then checks through reflection which entries survive. The same data is written for
 * blocks and items, and the same four entries survive in each.
 */
package com.lormevan.versionlock.infrastructure.data.json;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.net.URL;
import java.net.URLClassLoader;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class JsonVersionRepositoryTest {

    /**
     * Three malformed entries: a version that is not numeric, an empty id and a negative version.
     * Two valid entries share 1.20.
     */
    private static final String DATA = "{\"minecraft:stone\": \"1.0\", \"minecraft:bad\": \"1.x\", \"\": \"1.13\","
            + " \"minecraft:cherry_planks\": \"1.20\", \"minecraft:mud\": \"1.19\", \"minecraft:neg\": \"-1\","
            + " \"minecraft:cherry_log\": \"1.20\"}";

    /** Loads the repositories from their own classes, reading data from the folder instead of the shipped files. */
    private static Object load(Path dataRoot, String repository) throws Exception {
        // The temporary folder comes first, so its data files are found before the shipped ones in
        // the code location.
        URL[] urls = {dataRoot.toUri().toURL(), JsonBlockVersionRepository.class.getProtectionDomain().getCodeSource().getLocation()};
        ClassLoader parent = JsonVersionRepositoryTest.class.getClassLoader();
        ClassLoader loader = new URLClassLoader(urls, parent) {
            @Override
            protected Class<?> loadClass(String name, boolean resolve) throws ClassNotFoundException {
                // Classes of this program are loaded by this loader itself rather than by the
                // parent, so the repository reads its resources through this loader's overrides.
                if (!name.startsWith("com.lormevan.")) return super.loadClass(name, resolve);
                synchronized (getClassLoadingLock(name)) {
                    Class<?> loaded = findLoadedClass(name);
                    return loaded != null ? loaded : findClass(name);
                }
            }

            @Override
            public URL getResource(String name) {
                // The loader's own URLs are searched before the parent, reversing the usual
                // parent-first lookup for resources.
                URL own = findResource(name);
                return own != null ? own : super.getResource(name);
            }
        };
        // The class comes from another loader and cannot be cast to the test's copy, so it is
        // built and called through reflection.
        Object repo = loader.loadClass(JsonBlockVersionRepository.class.getPackageName() + "." + repository)
                .getDeclaredConstructor().newInstance();
        repo.getClass().getMethod("load").invoke(repo);
        return repo;
    }

    @Test
    void malformedEntriesAreSkipped(@TempDir Path dataRoot) throws Exception {
        Files.createDirectories(dataRoot.resolve("data"));
        Files.writeString(dataRoot.resolve("data/block_versions.json"), DATA);
        Files.writeString(dataRoot.resolve("data/item_versions.json"), DATA);

        Object blocks = load(dataRoot, "JsonBlockVersionRepository");
        // The four valid entries keep their order in the file, and the malformed ones are gone.
        assertEquals("[minecraft:stone@1.0, minecraft:cherry_planks@1.20, minecraft:mud@1.19, minecraft:cherry_log@1.20]",
                blocks.getClass().getMethod("findAll").invoke(blocks).toString());
        // Distinct versions in ascending order: the second 1.20 is listed once, and 1.19 sorts
        // before 1.20.
        assertEquals(List.of("1.0", "1.19", "1.20"), ((List<?>) blocks.getClass().getMethod("findAllKnownVersions")
                .invoke(blocks)).stream().map(Object::toString).toList());
        Object items = load(dataRoot, "JsonItemVersionRepository");
        assertEquals(4, items.getClass().getMethod("size").invoke(items));
    }
}
