/*
 * Exercises the plug-in's event handlers through console lines: left clicks that remove lamps,
 * switch signs being written and right-clicked, physics updates on lamps and a player quitting.
 * Each test starts from its own empty folder and usually from GROUP, group g with lamps at x 0, 1
 * and 2.
 */
package net.FenroRex.GroupLights.Listeners;

import static net.FenroRex.GroupLights.Console.GROUP;
import static net.FenroRex.GroupLights.Console.assertPrinted;
import static net.FenroRex.GroupLights.Console.run;
import static org.junit.jupiter.api.Assertions.assertFalse;

import java.io.IOException;
import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class ListenersTest {

    @TempDir
    Path home;

    @Test
    void leftClickWithThePermissionRemovesALampAndWithTheLastTheGroup() throws IOException {
        // Alex is deopped before clicking; Steve's three clicks must each still remove a lamp, and
        // the last one also removes g itself.
        assertPrinted(run(home, GROUP, "player Alex", "deop", "leftclick 0 0 0", "player Steve", "leftclick 0 0 0", "leftclick 1 0 0", "leftclick 2 0 0", "/grouplights listgroups"),
                "[Steve] GroupLight removed", "[Steve] GroupLight removed", "[Steve] GroupLight removed",
                "[Steve] Group removed", "[Steve] No groups found, type /grouplight create <groupname>");
    }

    @Test
    void aLampAddedAfterARemovalKeepsTheOthers() throws IOException {
        // Alex removes lamp 0 while Steve is still adding; lamp 1, added before that removal, and
        // lamp 2, added after it, must both light.
        assertPrinted(run(home, "/grouplights create g",
                        "block 0 0 0 REDSTONE_LAMP", "block 1 0 0 REDSTONE_LAMP", "block 2 0 0 REDSTONE_LAMP",
                        "leftclick 0 0 0", "leftclick 1 0 0", "player Alex", "leftclick 0 0 0", "player Steve",
                        "leftclick 2 0 0", "/grouplights stop", "/grouplights on g", "look 1 0 0", "look 2 0 0"),
                "[Alex] GroupLight removed", "[Steve] GroupLight turned on", "REDSTONE_LAMP lit", "REDSTONE_LAMP lit");
    }

    @Test
    void switchSignsNeedAGroupAndThePermission() throws IOException {
        // The marker matches in any case; a sign naming an unknown group disappears, leaving AIR;
        // once Steve is deopped, a sign for g keeps its text but gets no state line.
        assertPrinted(run(home, GROUP, "sign 0 5 0 [GroupLights]|g", "look 0 5 0", "sign 1 5 0 [grouplights]|h",
                        "look 1 5 0", "deop", "sign 2 5 0 [grouplights]|g", "look 2 5 0"),
                "[Steve] GroupLight switch sign created", "OAK_SIGN [GroupLights]|g||Off",
                "[Steve] This group does not exist", "AIR", "OAK_SIGN [grouplights]|g||");
    }

    @Test
    void rightClickOnASwitchSignTogglesItsGroup() throws IOException {
        // Each right click flips g; after g is removed the same sign only yields the
        // does-not-exist message.
        assertPrinted(run(home, GROUP, "sign 0 5 0 [grouplights]|g",
                        "rightclick 0 5 0", "look 0 0 0", "look 2 0 0", "look 0 5 0",
                        "rightclick 0 5 0", "look 0 0 0", "look 2 0 0", "look 0 5 0",
                        "/grouplights remove g", "rightclick 0 5 0"),
                "[Steve] GroupLight turned on", "REDSTONE_LAMP lit", "REDSTONE_LAMP lit", "OAK_SIGN [grouplights]|g||On",
                "[Steve] GroupLight turned off", "REDSTONE_LAMP unlit", "REDSTONE_LAMP unlit", "OAK_SIGN [grouplights]|g||Off",
                "[Steve] This GroupLight does not exists");
    }

    @Test
    void physicsKeepsAGroupLampLitAndLetsOthersGoOut() throws IOException {
        // Only the update at x 0 is cancelled, because that lamp is in g; h was removed, so its
        // lamp at x 5 goes out.
        assertPrinted(run(home, GROUP, "/grouplights create h", "block 5 0 0 REDSTONE_LAMP", "leftclick 5 0 0",
                        "/grouplights stop", "/grouplights on g", "/grouplights on h", "/grouplights remove h",
                        "physics 0 0 0", "physics 5 0 0", "look 0 0 0", "look 5 0 0"),
                "cancelled", "REDSTONE_LAMP lit", "REDSTONE_LAMP unlit");
    }

    @Test
    void quittingStopsAddingLamps() throws IOException {
        // Quitting ends Steve's adding session, so the later left click adds nothing and stop
        // finds no session.
        String output = run(home, "/grouplights create g", "block 0 0 0 REDSTONE_LAMP", "quit", "leftclick 0 0 0",
                "/grouplights stop");
        assertPrinted(output, "[Steve] You are not creating a GroupLight");
        assertFalse(output.contains("Light added"));
    }
}
