/*
 * Handles the /grouplights command and its tab completion for senders holding gl.use, choosing a
 * branch first by argument count and then by the first argument. Group reads and changes go
 * through GroupLightAPI. The create and stop subcommands add or remove the sender in the shared
 * Main.lightCreators map, which RightClickEvent consults to turn that player's left-clicks on
 * redstone lamps into new lamp locations. A group therefore has to be created and then filled by
 * clicking lamps before on and off will act on it, since both refuse a group with no lamp
 * locations.
 */
package net.FenroRex.GroupLights.Commands;

import org.jetbrains.annotations.NotNull;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import net.FenroRex.GroupLights.Main;
import net.FenroRex.GroupLights.Util.Color;
import net.FenroRex.GroupLights.Util.FileManager;
import net.FenroRex.GroupLights.Util.GroupLightAPI;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.command.TabCompleter;
import org.bukkit.entity.Player;
import org.bukkit.util.StringUtil;

public class GroupLight implements CommandExecutor, TabCompleter {

    /**
     * Returns true when a subcommand was handled; any path that reaches the final return false
     * makes Bukkit also reply with the command's usage text.
     */
    @Override
    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
        // A sender without gl.use gets no message from this method, only the false result at the
        // end.
        if(command.getName().equalsIgnoreCase("grouplights") && sender.hasPermission("gl.use")){
            // With no arguments the same help text as /grouplights help is shown.
            if(args.length == 0){
                sender.sendMessage(Color.color("&cGroupLights &7- &cHelp&7:" +
                        "\n&7/grouplights help" +
                        "\n&7/grouplights listgroups" +
                        "\n&7/grouplights stop" +
                        "\n&7/grouplights on <group>" +
                        "\n&7/grouplights off <group>" +
                        "\n&7/grouplights create <groupname>" +
                        "\n&7/grouplights remove <groupname>"));
                return true;
            }
            else if (args.length == 1){
                if(args[0].equalsIgnoreCase("help")){
                    sender.sendMessage(Color.color("&cGroupLights &7- &cHelp&7:" +
                            "\n&7/grouplights help" +
                            "\n&7/grouplights listgroups" +
                            "\n&7/grouplights stop" +
                            "\n&7/grouplights on <group>" +
                            "\n&7/grouplights off <group>" +
                            "\n&7/grouplights create <groupname>" +
                            "\n&7/grouplights remove <groupname>"));
                    return true;
                }
                else if (args[0].equalsIgnoreCase("listgroups")){
                    // An empty group list gets a hint instead of a bare header.
                    if(GroupLightAPI.getGroups().size() == 0) {
                        sender.sendMessage(Color.color("&cGroups&7:" +
                                "\n&7No groups found, type /grouplight create <groupname>"));
                    }
                    else{
                        sender.sendMessage(Color.color("&cGroups&7:" +
                                "\n"));
                        // Each group name goes out as its own chat message under the header.
                        for (String group : GroupLightAPI.getGroups()){
                            sender.sendMessage(Color.color("&7- " + group));
                        }
                    }
                    return true;
                }
                else if (args[0].equalsIgnoreCase("stop")) {
                    // Only players can be in lightCreators, since the map is keyed by Player, so
                    // stop is refused for the console.
                    if (sender instanceof Player) {
                        if (Main.lightCreators.containsKey(sender)) {
                            Main.lightCreators.remove(sender);
                            sender.sendMessage(Color.color("&7You stopped adding lights"));
                            return true;
                        } else {
                            sender.sendMessage(Color.color("&cYou are not creating a GroupLight"));
                            return true;
                        }
                    }
                    else{
                        // After this message the console falls through to the final return false,
                        // so the usage text follows it.
                        sender.sendMessage(Color.color("This command is not console supported"));
                    }
                }
            }
            else if(args.length == 2){
                if(args[0].equalsIgnoreCase("create")){
                    if(sender instanceof Player){
                        String groupname = args[1];
                        // An existing group name is rejected before the player enters creation
                        // mode, and a player who is already creating a group cannot start a second
                        // one.
                        if(GroupLightAPI.groupExists(groupname)){
                            sender.sendMessage(Color.color("&cThis GroupLight already exists"));
                            return true;
                        }
                        else{
                            if(Main.lightCreators.containsKey(sender)){
                                sender.sendMessage(Color.color("&cYou are already creating a GroupLight"));
                                return true;
                            }
                            else{
                                // From here on RightClickEvent treats this player's left-clicks on
                                // redstone lamps as additions to this group, until stop or
                                // quitting removes the entry.
                                Main.lightCreators.put((Player) sender, groupname);
                                FileManager fileManager = new FileManager(Main.plugin);
                                // The group is written to config.yml as disabled before any lamp
                                // is added; for example, create hall sets groups.hall.enabled to
                                // false and saves the file.
                                fileManager.getConfig("config.yml").get().set("groups."+groupname+".enabled", false);
                                fileManager.saveConfig("config.yml");
                                sender.sendMessage(Color.color("&7Left click every redstone lamp to add a lamp to the group" +
                                    "\n&7Use &e/grouplights stop &7to stop adding lights"));
                                return true;
                            }
                        }
                    }
                    else{
                        sender.sendMessage(Color.color("This command is not console supported"));
                    }
                }
                else if(args[0].equalsIgnoreCase("toggle")){
                    String groupname = args[1];
                    if(!GroupLightAPI.groupExists(groupname)){
                        sender.sendMessage(Color.color("&cThis GroupLight does not exists"));
                        return true;
                    }
                    else{
                        // The result of toggleGroup is read as the new state: true reports on and
                        // false reports off.
                        if(GroupLightAPI.toggleGroup(groupname)){
                            sender.sendMessage(Color.color("&7GroupLight turned on"));
                        }
                        else{
                            sender.sendMessage(Color.color("&7GroupLight turned off"));
                        }
                        return true;
                    }
                }
                else if(args[0].equalsIgnoreCase("remove")){
                    if(sender instanceof Player){
                        String groupname = args[1];
                        if(!GroupLightAPI.groupExists(groupname)){
                            sender.sendMessage(Color.color("&cThis GroupLight does not exists"));
                            return true;
                        }
                        else{
                            // Removal goes entirely through GroupLightAPI; as with create, only
                            // players may use it.
                            GroupLightAPI.removeGroup(groupname);
                            sender.sendMessage(Color.color("&7GroupLight removed"));
                            return true;
                        }
                    }
                    else{
                        sender.sendMessage(Color.color("This command is not console supported"));
                    }
                }
                else if(args[0].equalsIgnoreCase("on")){
                    String groupname = args[1];
                    if(!GroupLightAPI.groupExists(groupname)){
                        sender.sendMessage(Color.color("&cThis GroupLight does not exists"));
                        return true;
                    }
                    else{
                        // A group that exists but has no lamp locations is refused, which is the
                        // case right after create until lamps are clicked.
                        if(GroupLightAPI.getLampLocations(groupname).size() == 0){
                            sender.sendMessage(Color.color("&cThis GroupLight does not have any lights."));
                            return true;
                        }
                        else {
                            GroupLightAPI.GroupOn(groupname);
                            sender.sendMessage(Color.color("&7GroupLight turned on"));
                            return true;
                        }
                    }
                }
                else if(args[0].equalsIgnoreCase("off")){
                    String groupname = args[1];
                    if(!GroupLightAPI.groupExists(groupname)){
                        sender.sendMessage(Color.color("&cThis GroupLight does not exists"));
                        return true;
                    }
                    else{
                        // This is the same guard as on: an empty group is not switched.
                        if(GroupLightAPI.getLampLocations(groupname).size() == 0){
                            sender.sendMessage(Color.color("&cThis GroupLight does not have any lights."));
                            return true;
                        }
                        else {
                            GroupLightAPI.GroupOff(groupname);
                            sender.sendMessage(Color.color("&7GroupLight turned off"));
                            return true;
                        }
                    }
                }
            }
            else if(args.length == 4){
                // Expects loop <group> <delay> <ontime>; for example, loop hall 2 0.5 parses a
                // delay of 2.0 and an ontime of 0.5.
                if(args[0].equalsIgnoreCase("loop")){
                    try {
                        String groupname = args[1];
                        // Both numbers are parsed before the group lookup, so text such as abc
                        // reports bad numbers even for an unknown group.
                        double delay = Double.parseDouble(args[2]);
                        double ontime = Double.parseDouble(args[3]);
                        if (!GroupLightAPI.groupExists(groupname)) {
                            sender.sendMessage(Color.color("&cThis GroupLight does not exists"));
                            return true;
                        } else {
                            // The confirmation is sent before loopLamps is called.
                            sender.sendMessage(Color.color("&7GroupLight looper started"));
                            GroupLightAPI.loopLamps(groupname, delay, ontime);
                            return true;
                        }
                    }catch (Exception ex){
                        // A NumberFormatException from either parse lands here, and returning
                        // false also brings up the usage text.
                        sender.sendMessage(Color.color("&cPlease enter valid numbers"));
                        return false;
                    }
                }
            }
        }
        // Reached for a wrong argument count, an unknown subcommand, a missing permission, or a
        // console branch above that does not return.
        return false;
    }

    /**
     * Offers completions for the argument being typed, filtered by its prefix and sorted
     * alphabetically.
     */
    @Override
    public List<String> onTabComplete(@NotNull CommandSender sender, Command cmd, @NotNull String s, String[] args) {
        if(cmd.getName().equalsIgnoreCase("grouplights") && sender.hasPermission("gl.use")){
            if(args.length == 1){
                String partialCommand = args[0];
                List<String> completions = new ArrayList<>();
                List<String> commands = new ArrayList<>();

                commands.add("help");
                commands.add("listgroups");
                commands.add("stop");
                commands.add("on");
                commands.add("off");
                commands.add("create");
                commands.add("remove");
                commands.add("toggle");
                commands.add("loop");

                // copyPartialMatches keeps entries that start with the typed text, ignoring case;
                // typing o leaves on and off, which sorting turns into off, on.
                StringUtil.copyPartialMatches(partialCommand, commands, completions);
                Collections.sort(completions);
                return completions;
            }
            else if(args.length == 2){
                // Only subcommands that take an existing group get group names here; create gets
                // nothing from this branch and falls to the final null.
                if(args[0].equalsIgnoreCase("on") || args[0].equalsIgnoreCase("loop") || args[0].equalsIgnoreCase("off") || args[0].equalsIgnoreCase("remove") || args[0].equalsIgnoreCase("toggle")){
                    String partialCommand = args[1];
                    List<String> completions = new ArrayList<>();
                    List<String> commands = new ArrayList<>();

                    commands.addAll(GroupLightAPI.getGroups());

                    StringUtil.copyPartialMatches(partialCommand, commands, completions);
                    Collections.sort(completions);
                    return completions;
                }
            }
            else if(args.length == 3){
                String partialCommand = args[2];
                List<String> completions = new ArrayList<>();
                List<String> commands = new ArrayList<>();

                commands.add("<delay>");

                StringUtil.copyPartialMatches(partialCommand, commands, completions);
                Collections.sort(completions);
                return completions;
            }
            else if(args.length == 4){
                String partialCommand = args[3];
                List<String> completions = new ArrayList<>();
                List<String> commands = new ArrayList<>();

                commands.add("<ontime>");

                StringUtil.copyPartialMatches(partialCommand, commands, completions);
                Collections.sort(completions);
                return completions;
            }
        }
        // Returning null lets Bukkit fall back to its default completion of online player names.
        return null;
    }
}
