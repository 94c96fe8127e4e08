/*
 * Stores lamp groups in config.yml under "groups.<name>", where each group holds an "enabled" flag
 * and numbered entries with a world name and block x, y, z, and switches those lamps on and off.
 * Every method builds a fresh FileManager and reads or writes that file directly, so the file is
 * the only state they share, and each change is saved at once. All lamp lookups walk a group's
 * keys and skip "enabled", so any other key is read as a lamp entry. GroupOn and GroupOff set each
 * lamp, store the flag, then call updateSigns, which reads the flag back to print On or Off on
 * matching signs.
 */
package net.FenroRex.GroupLights.Util;

import java.util.ArrayList;
import java.util.List;
import java.util.stream.Stream;

import net.FenroRex.GroupLights.Main;

import org.bukkit.Bukkit;
import org.bukkit.Chunk;
import org.bukkit.Location;
import org.bukkit.block.BlockState;
import org.bukkit.block.Sign;
import org.bukkit.block.data.BlockData;
import org.bukkit.block.data.Lightable;
import org.bukkit.configuration.ConfigurationSection;
import org.bukkit.scheduler.BukkitRunnable;

public class GroupLightAPI {

    public static boolean getGroupStatus(String groupname) {
        FileManager fileManager = new FileManager(Main.plugin);
        // A group or flag that is not in the file reads as false, so an unknown group counts as
        // off.
        return fileManager.getConfig("config.yml").get().getBoolean("groups." + groupname + ".enabled");
    }

    public static String getIdFromLocation(String group, Location loc) {
        FileManager fileManager = new FileManager(Main.plugin);
        // Returns the config key of the entry whose stored world and block coordinates equal the
        // given location, or null if none does; a missing group section throws here, because there
        // is no catch.
        for(String locs : fileManager.getConfig("config.yml").get().getConfigurationSection("groups." + group).getKeys(false)) {
            if(!locs.equalsIgnoreCase("enabled")) {
                String world = fileManager.getConfig("config.yml").get().getString("groups." + group + "." + locs + ".world");
                int x = fileManager.getConfig("config.yml").get().getInt("groups." + group + "." + locs + ".x");
                int y = fileManager.getConfig("config.yml").get().getInt("groups." + group + "." + locs + ".y");
                int z = fileManager.getConfig("config.yml").get().getInt("groups." + group + "." + locs + ".z");
                Location loc2 = new Location(Bukkit.getWorld(world), x, y, z);
                // Location equality compares world, coordinates, yaw and pitch, so only a
                // block-aligned location with zero rotation, such as one from a block, can match a
                // stored entry.
                if(loc2.equals(loc)) {
                    return locs;
                }
            }
        }
        return null;
    }

    public static List<String> getGroups() {
        FileManager fileManager = new FileManager(Main.plugin);
        List<String> groups = new ArrayList<>();
        groups.addAll(fileManager.getConfig("config.yml").get().getConfigurationSection("groups.").getKeys(false));
        return groups;
    }

    public static boolean groupExists(String groupname) {
        FileManager fileManager = new FileManager(Main.plugin);
        if(fileManager.getConfig("config.yml").get().contains("groups." + groupname)) {
            return true;
        }
        return false;
    }

    public static void removeGroup(String groupname) {
        FileManager fileManager = new FileManager(Main.plugin);
        // Setting the path to null deletes the whole group, its flag and every lamp entry with it.
        fileManager.getConfig("config.yml").get().set("groups." + groupname, null);
        fileManager.saveConfig("config.yml");
    }

    public static List<Location> getLampLocations(String groupname) {
        List<Location> locs = new ArrayList<>();
        FileManager fileManager = new FileManager(Main.plugin);
        ConfigurationSection section = fileManager.getConfig("config.yml").get().getConfigurationSection("groups." + groupname);
        // A missing group leaves section null, and the exception this raises is caught below, so
        // the result is an empty list; a later failure returns the lamps read so far.
        try {
            for (String location : section.getKeys(false)) {
                if(!location.equalsIgnoreCase("enabled")) {
                    String world = fileManager.getConfig("config.yml").get().getString("groups." + groupname + "." + location + ".world");
                    int x = fileManager.getConfig("config.yml").get().getInt("groups." + groupname + "." + location + ".x");
                    int y = fileManager.getConfig("config.yml").get().getInt("groups." + groupname + "." + location + ".y");
                    int z = fileManager.getConfig("config.yml").get().getInt("groups." + groupname + "." + location + ".z");
                    // A world name the server does not know gives a location with a null world.
                    Location loc = new Location(Bukkit.getWorld(world), x, y, z);
                    locs.add(loc);
                }
            }
            return locs;
        } catch(Exception ex) {
            return locs;
        }
    }

    public static boolean lampExists(String group, Location loc) {
        FileManager fileManager = new FileManager(Main.plugin);
        try {
            // Same walk as getIdFromLocation, but any exception, including a missing group, yields
            // false instead of escaping.
            for (String locs : fileManager.getConfig("config.yml").get().getConfigurationSection("groups." + group).getKeys(false)) {
                if (!locs.equalsIgnoreCase("enabled")) {
                    String world = fileManager.getConfig("config.yml").get().getString("groups." + group + "." + locs + ".world");
                    int x = fileManager.getConfig("config.yml").get().getInt("groups." + group + "." + locs + ".x");
                    int y = fileManager.getConfig("config.yml").get().getInt("groups." + group + "." + locs + ".y");
                    int z = fileManager.getConfig("config.yml").get().getInt("groups." + group + "." + locs + ".z");
                    Location loc2 = new Location(Bukkit.getWorld(world), x, y, z);
                    if (loc2.equals(loc)) {
                        return true;
                    }
                }
            }
            return false;
        } catch(Exception e) {
            return false;
        }
    }

    public static void addLocation(String group, Location loc) {
        FileManager fileManager = new FileManager(Main.plugin);
        // The new key is the first number from count plus one that no entry holds, so a group with
        // 2 lamps gets entry "3" unless a removal left "3" taken. Only block coordinates are stored.
        int size = getLampLocations(group).size();
        while(fileManager.getConfig("config.yml").get().contains("groups." + group + "." + (size + 1))) size++;
        // The same size + 1 key is used for all four values, so they form one entry.
        fileManager.getConfig("config.yml").get().set("groups." + group + "." + (size + 1) + ".world", loc.getWorld().getName());
        fileManager.getConfig("config.yml").get().set("groups." + group + "." + (size + 1) + ".x", loc.getBlockX());
        fileManager.getConfig("config.yml").get().set("groups." + group + "." + (size + 1) + ".y", loc.getBlockY());
        fileManager.getConfig("config.yml").get().set("groups." + group + "." + (size + 1) + ".z", loc.getBlockZ());
        fileManager.saveConfig("config.yml");
    }

    public static void GroupOn(String groupname) {
        List<BlockState> states = new ArrayList<>();
        // Each stored block must be Lightable, or the cast below throws before any lamp changes.
        for(Location loc : getLampLocations(groupname)) {
            BlockData data = loc.getBlock().getBlockData();
            BlockState state = loc.getBlock().getState();
            ((Lightable)data).setLit(true);
            state.setBlockData(data);
            states.add(state);
        }
        // Updates are applied only after every state has been prepared, so the lamps switch
        // together.
        states.forEach(state -> state.update());
        FileManager fileManager = new FileManager(Main.plugin);
        fileManager.getConfig("config.yml").get().set("groups." + groupname + ".enabled", true);
        fileManager.saveConfig("config.yml");
        // Runs after the save because updateSigns reads the flag back from the file.
        updateSigns(groupname);
    }

    public static void GroupOff(String groupname) {
        List<BlockState> states = new ArrayList<>();
        for(Location loc : getLampLocations(groupname)) {
            BlockData data = loc.getBlock().getBlockData();
            BlockState state = loc.getBlock().getState();
            ((Lightable)data).setLit(false);
            state.setBlockData(data);
            states.add(state);
        }
        states.forEach(state -> state.update());
        FileManager fileManager = new FileManager(Main.plugin);
        fileManager.getConfig("config.yml").get().set("groups." + groupname + ".enabled", false);
        fileManager.saveConfig("config.yml");
        updateSigns(groupname);
    }

    /**
     * Returns the new status: true when the group was just turned on, false when it was just
     * turned off.
     */
    public static boolean toggleGroup(String groupname) {
        if(getGroupStatus(groupname)) {
            GroupOff(groupname);
            return false;
        } else {
            GroupOn(groupname);
        }
        return true;
    }

    public static void updateSigns(String groupname) {
        List<Location> locs = getLampLocations(groupname);
        for(Location loc : locs) {
            // Scans every loaded chunk in the lamp's world once for each lamp, so a group with
            // three lamps in one world rescans the same signs three times.
            for(Chunk chunk : loc.getWorld().getLoadedChunks()) {
                Stream.of(chunk.getTileEntities()).forEach(blockState -> {
                    if (blockState instanceof Sign) {
                        Sign sign = (Sign) blockState;
                        boolean enabled = GroupLightAPI.getGroupStatus(groupname);
                        // A sign belongs to the group when its second line is exactly the group
                        // name; its fourth line is then overwritten.
                        if (sign.getLine(1).equals(groupname)) {
                            if(enabled) {
                                sign.setLine(3, Color.color("&2On"));
                                sign.update();
                            } else {
                                sign.setLine(3, Color.color("&cOff"));
                                sign.update();
                            }
                        }
                    }
                });
            }
        }
    }

    public static void loopLamps(String groupname, double delay, double ontime) {
        // The lamp list is read once here, so both tasks work on this snapshot even if the group
        // changes while they run.
        List<Location> locs = getLampLocations(groupname);
        new BukkitRunnable() {

            // Index of the next lamp to light; the task cancels itself once it passes the last
            // one.
            int i = 0;

            @Override
            public void run() {
                // Without this check an empty group would make get(0) throw on the first run.
                if(locs.isEmpty()) {
                    cancel();
                    return;
                }
                BlockData data = locs.get(i).getBlock().getBlockData();
                BlockState state = locs.get(i).getBlock().getState();
                ((Lightable)data).setLit(true);
                state.setBlockData(data);
                state.update();
                i++;
                if(i == locs.size()) cancel();
            }
        }.runTaskTimer(Main.plugin, 0, (long) (delay * 20.0d));

        // The darkening task starts at twice the delay and steps every ontime seconds; with delay
        // 1.5 and ontime 2 the lighting task steps every 30 ticks from tick 0, and this one starts
        // at tick 60 and steps every 40 ticks.
        new BukkitRunnable() {

            int i = 0;

            @Override
            public void run() {
                if(locs.isEmpty()) {
                    cancel();
                    return;
                }
                BlockData data = locs.get(i).getBlock().getBlockData();
                BlockState state = locs.get(i).getBlock().getState();
                ((Lightable)data).setLit(false);
                state.setBlockData(data);
                state.update();
                i++;
                if(i == locs.size()) cancel();
            }
        }.runTaskTimer(Main.plugin, (long) (delay * 20.0d) * 2, (long) (ontime * 20.0d));
    }



}
