/*
 * Turns a sign whose first line is [grouplights] into a switch sign for the group named on its
 * second line, when the player writing it holds gl.createsign.
 */
package net.FenroRex.GroupLights.Listeners;

import net.FenroRex.GroupLights.Util.Color;
import net.FenroRex.GroupLights.Util.GroupLightAPI;

import org.bukkit.Material;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.SignChangeEvent;

public class SignCreateEvent implements Listener {

    @EventHandler
    public void onSignCreate(SignChangeEvent event){
        if(event.getLine(0).equalsIgnoreCase("[grouplights]") && event.getPlayer().hasPermission("gl.createsign")){
            String group = event.getLine(1);
            if(GroupLightAPI.groupExists(group)){
                boolean enabled = GroupLightAPI.getGroupStatus(group);
                event.getPlayer().sendMessage(Color.color("&7GroupLight switch sign created"));
                // Line index 3 is the sign's fourth line, which shows the group's current state as
                // On in green or Off in red.
                if(enabled){
                    event.setLine(3, Color.color("&2On"));
                }
                else{
                    event.setLine(3, Color.color("&cOff"));
                }
            }
            else{
                event.getPlayer().sendMessage(Color.color("&cThis group does not exist"));
                // An unknown group name removes the sign block by setting it to air.
                event.getBlock().setType(Material.AIR);
            }
        }
    }
}
