/*
 * Handles left-clicks on blocks in two modes, chosen by whether the player is in
 * Main.lightCreators. A player who was put there by /grouplights create adds each clicked redstone
 * lamp to their group, and the click is cancelled. Any other player with gl.use who left-clicks a
 * block stored in a group removes that lamp from the config. The whole group is removed once it
 * has no lamps left.
 */
package net.FenroRex.GroupLights.Listeners;

import net.FenroRex.GroupLights.Main;
import net.FenroRex.GroupLights.Util.Color;
import net.FenroRex.GroupLights.Util.FileManager;
import net.FenroRex.GroupLights.Util.GroupLightAPI;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.player.PlayerInteractEvent;

public class RightClickEvent implements Listener {

    @EventHandler
    public void onRightClick(PlayerInteractEvent event){
        if(Main.lightCreators.containsKey(event.getPlayer())){
            if(event.getAction().equals(Action.LEFT_CLICK_BLOCK)){
                if(event.getClickedBlock().getType().equals(Material.REDSTONE_LAMP)){
                    Location loc = event.getClickedBlock().getLocation();
                    // Duplicate locations are refused, so clicking the same lamp twice gives the
                    // already-exists message.
                    if(!GroupLightAPI.lampExists(Main.lightCreators.get(event.getPlayer()), loc)){
                        event.getPlayer().sendMessage(Color.color("&7Light added to " + Main.lightCreators.get(event.getPlayer())));
                        GroupLightAPI.addLocation(Main.lightCreators.get(event.getPlayer()), loc);
                    }
                    else{
                        event.getPlayer().sendMessage(Color.color("&cLight already exists in " + Main.lightCreators.get(event.getPlayer())));
                    }
                }
                else{
                    event.getPlayer().sendMessage(Color.color("&cPlease left click a redstone lamp\n&c or type &e/grouplights stop &cto stop adding lamps"));
                }
                // Every left-click on a block in creation mode is cancelled, whether or not the
                // block is a lamp.
                event.setCancelled(true);
            }
        }
        else{
            if(event.getAction().equals(Action.LEFT_CLICK_BLOCK) && event.getPlayer().hasPermission("gl.use")){
                for(String group : GroupLightAPI.getGroups()){
                    for(Location loc : GroupLightAPI.getLampLocations(group)){
                        if(loc.equals(event.getClickedBlock().getLocation())){
                            FileManager fileManager = new FileManager(Main.plugin);
                            // The lamp entry is found by its id under groups.<group> and is
                            // cleared by setting it to null before saving.
                            fileManager.getConfig("config.yml").get().set("groups."+group+"."+GroupLightAPI.getIdFromLocation(group, event.getClickedBlock().getLocation()), null);
                            fileManager.saveConfig("config.yml");
                            event.getPlayer().sendMessage(Color.color("&7GroupLight removed"));
                            // The lamp list is read again after the save; when this was the last
                            // lamp, the group is removed as well.
                            if(GroupLightAPI.getLampLocations(group).size() == 0){
                                GroupLightAPI.removeGroup(group);
                                event.getPlayer().sendMessage(Color.color("&cGroup removed"));
                            }
                            // Stops after the first matching location, so one click removes one
                            // entry.
                            return;
                        }
                    }
                }
            }
        }
    }
}
