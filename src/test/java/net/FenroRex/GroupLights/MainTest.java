/*
 * Checks what outlives a restart when several runs share one home folder: a first run with no
 * input writes a default config with no groups, and a group saved in one run comes back in the
 * next.
 */
package net.FenroRex.GroupLights;

import static net.FenroRex.GroupLights.Console.GROUP;
import static net.FenroRex.GroupLights.Console.assertPrinted;
import static net.FenroRex.GroupLights.Console.run;
import static org.junit.jupiter.api.Assertions.assertEquals;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class MainTest {

    @Test
    void startWritesTheDefaultConfigAndWhatIsSavedOutlivesARestart(@TempDir Path home) throws IOException {
        assertPrinted(run(home), "[GroupLights] GroupLights Enabled", "[GroupLights] GroupLights Disabled");
        assertEquals("groups: {}\n", Files.readString(home.resolve("plugins/GroupLights/config.yml")));
        run(home, GROUP);
        // Blocks are not kept between runs, so the lamp is placed again; the left click that
        // removes it shows that g's lamps were read back from the config.
        assertPrinted(run(home, "/grouplights listgroups", "block 2 0 0 REDSTONE_LAMP", "leftclick 2 0 0"),
                "[Steve] - g", "[Steve] GroupLight removed");
    }
}
