package net.FenroRex.GroupLights;

import static org.junit.jupiter.api.Assertions.fail;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.PrintStream;
import java.io.StringReader;
import java.nio.file.Path;
import java.util.List;

import org.bukkit.Server;

/**
 * Runs the stand-in server on the plug-in in target/classes, as it runs a jar, with typed console lines.
 */
public final class Console {

    /** Group g: redstone lamps at x 0, 1 and 2, added by Steve, who then stops adding. */
    public static final String GROUP = String.join("\n", "/grouplights create g",
            "block 0 0 0 REDSTONE_LAMP", "block 1 0 0 REDSTONE_LAMP", "block 2 0 0 REDSTONE_LAMP",
            "leftclick 0 0 0", "leftclick 1 0 0", "leftclick 2 0 0", "/grouplights stop");

    public static String run(Path home, String... lines) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        new Server(home.toFile(), new PrintStream(out, true))
                .run(new BufferedReader(new StringReader(String.join("\n", lines))), "target/classes");
        return out.toString();
    }

    /** Each expected line stands in the output, in this order. */
    public static void assertPrinted(String output, String... expected) {
        List<String> lines = output.lines().toList();
        int at = 0;
        for (String line : expected) {
            int found = lines.subList(at, lines.size()).indexOf(line);
            if (found < 0) {
                fail("missing, or out of order: " + line + "\nin:\n" + output);
            }
            at += found + 1;
        }
    }
}
