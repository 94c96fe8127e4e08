/*
 * Drives the /grouplights command end to end. Each test feeds console lines to a server started on
 * the built plug-in, then checks that the expected lines appear in the output in the given order,
 * with other lines allowed between them. GROUP is a single string of newline-joined lines that run
 * splices into the input, so it first sets up group g with lamps at x 0, 1 and 2. Messages are
 * expected with the receiver's name in brackets, and look lines give a block's material with its
 * lit state or sign text.
 */
package net.FenroRex.GroupLights.Commands;

import static net.FenroRex.GroupLights.Console.GROUP;
import static net.FenroRex.GroupLights.Console.assertPrinted;
import static net.FenroRex.GroupLights.Console.run;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class GroupLightTest {

    /**
     * Each test gets a new empty folder, so no config written by one test reaches another.
     */
    @TempDir
    Path home;

    @Test
    void helpWithAndWithoutTheWord() throws IOException {
        // Bare /grouplights and /grouplights help must both print the help, so its first and last
        // lines are expected twice.
        assertPrinted(run(home, "/grouplights", "/grouplights help"),
                "[Steve] GroupLights - Help:", "[Steve] /grouplights remove <groupname>",
                "[Steve] GroupLights - Help:", "[Steve] /grouplights remove <groupname>");
    }

    @Test
    void listgroups() throws IOException {
        // Before GROUP the list is empty; after it, g is the only group listed.
        assertPrinted(run(home, "/grouplights listgroups", GROUP, "/grouplights listgroups"),
                "[Steve] No groups found, type /grouplight create <groupname>", "[Steve] Groups:", "[Steve] - g");
    }

    @Test
    void createAddsLeftClickedLampsUntilStop() throws IOException {
        // The first left click on the lamp at 0 0 0 adds it, the second finds it already in the
        // group and the click on stone is refused; stop then ends the adding.
        assertPrinted(run(home, "/grouplights create g", "block 0 0 0 REDSTONE_LAMP", "block 1 0 0 STONE",
                        "leftclick 0 0 0", "leftclick 0 0 0", "leftclick 1 0 0", "/grouplights stop"),
                "[Steve] Left click every redstone lamp to add a lamp to the group", "[Steve] Light added to g",
                "[Steve] Light already exists in g", "[Steve] Please left click a redstone lamp",
                "[Steve] You stopped adding lights");
        // The lamp is stored under key '1' inside the group, with world name and block
        // coordinates, at the nesting depth the indentation shows.
        assertTrue(Files.readString(home.resolve("plugins/GroupLights/config.yml"))
                .contains("'1':\n      world: world\n      x: 0\n      y: 0\n      z: 0\n"));
    }

    @Test
    void createAndStopRefuse() throws IOException {
        // After GROUP, g exists and cannot be created again; h opens an adding session, so i is
        // refused while that session lasts; a second stop finds no session, and the console may
        // use neither create nor stop.
        assertPrinted(run(home, GROUP, "/grouplights create g", "/grouplights create h", "/grouplights create i",
                        "/grouplights stop", "/grouplights stop", "console /grouplights create j", "console /grouplights stop"),
                "[Steve] This GroupLight already exists", "[Steve] Left click every redstone lamp to add a lamp to the group",
                "[Steve] You are already creating a GroupLight", "[Steve] You stopped adding lights",
                "[Steve] You are not creating a GroupLight", "[CONSOLE] This command is not console supported",
                "[CONSOLE] This command is not console supported");
    }

    @Test
    void onAndOffSwitchEveryLampAndTheSwitchSigns() throws IOException {
        // The sign above the first lamp switches g; on and off change every lamp and write On or
        // Off as the sign's fourth line, which is the last field of look's |-joined lines.
        assertPrinted(run(home, GROUP, "sign 0 1 0 [grouplights]|g",
                        "/grouplights on g", "look 0 0 0", "look 2 0 0", "look 0 1 0",
                        "/grouplights off g", "look 0 0 0", "look 2 0 0", "look 0 1 0"),
                "[Steve] GroupLight turned on", "REDSTONE_LAMP lit", "REDSTONE_LAMP lit", "OAK_SIGN [grouplights]|g||On",
                "[Steve] GroupLight turned off", "REDSTONE_LAMP unlit", "REDSTONE_LAMP unlit", "OAK_SIGN [grouplights]|g||Off");
    }

    @Test
    void onOffAndToggleRefuseAMissingOrEmptyGroup() throws IOException {
        // A missing group is refused by on, off and toggle alike; a group created and stopped with
        // no lamp clicked exists, but on and off refuse it as empty.
        assertPrinted(run(home, "/grouplights on g", "/grouplights off g", "/grouplights toggle g",
                        "/grouplights create g", "/grouplights stop", "/grouplights on g", "/grouplights off g"),
                "[Steve] This GroupLight does not exists", "[Steve] This GroupLight does not exists",
                "[Steve] This GroupLight does not exists", "[Steve] This GroupLight does not have any lights.",
                "[Steve] This GroupLight does not have any lights.");
    }

    @Test
    void toggleSwitchesToTheOtherState() throws IOException {
        assertPrinted(run(home, GROUP, "/grouplights toggle g", "look 1 0 0", "/grouplights toggle g", "look 1 0 0"),
                "[Steve] GroupLight turned on", "REDSTONE_LAMP lit", "[Steve] GroupLight turned off", "REDSTONE_LAMP unlit");
    }

    @Test
    void removeDropsTheGroup() throws IOException {
        assertPrinted(run(home, GROUP, "/grouplights remove g", "/grouplights listgroups", "/grouplights remove g"),
                "[Steve] GroupLight removed", "[Steve] No groups found, type /grouplight create <groupname>",
                "[Steve] This GroupLight does not exists");
    }

    @Test
    void loopLightsALampEveryDelayThenSwitchesThemOff() throws IOException {
        // With 0.5 and 2 as the numbers, after 15 ticks the lamps at x 0 and 1 are lit while x 2
        // is not yet, and after 100 more all three are out; a delay that is not a number is
        // refused.
        assertPrinted(run(home, GROUP, "/grouplights loop g 0.5 2", "tick 15", "look 0 0 0", "look 1 0 0", "look 2 0 0",
                        "tick 100", "look 0 0 0", "look 1 0 0", "look 2 0 0", "/grouplights loop g half 2"),
                "[Steve] GroupLight looper started", "REDSTONE_LAMP lit", "REDSTONE_LAMP lit", "REDSTONE_LAMP unlit",
                "REDSTONE_LAMP unlit", "REDSTONE_LAMP unlit", "REDSTONE_LAMP unlit", "[Steve] Please enter valid numbers");
    }

    @Test
    void tabCompletesSubCommandsGroupsAndNumbers() throws IOException {
        // The trailing space leaves an empty last word, so completion covers every sub-command,
        // then those starting with l, then the group names after toggle, then the placeholders for
        // loop's two numbers.
        assertPrinted(run(home, GROUP, "tab /grouplights ", "tab /grouplights l", "tab /grouplights toggle ",
                        "tab /grouplights loop g ", "tab /grouplights loop g 1 "),
                "create help listgroups loop off on remove stop toggle", "listgroups loop", "g", "<delay>", "<ontime>");
    }
}
