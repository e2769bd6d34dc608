/*
 * Reverses a freeze. It uses the same permission, player-sender and one-argument checks as
 * freezeCommand, but skips the exempt check. It drops the target from frozen and locations,
 * restores walk and fly speeds, and removes blindness. Both players are messaged, even when the
 * target was not frozen.
 */
package me.kav.easyfreeze;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.potion.PotionEffectType;

public class unFreezeCommand implements CommandExecutor, hashmaps {

    Main plugin;

    public unFreezeCommand(Main passedPlugin) {
        plugin = passedPlugin;
    }

    @Override
    public boolean onCommand(CommandSender sender, Command command, String alias, String[] args) {

        Player player = sender instanceof Player ? (Player) sender : null;




        final String sPrefixUncolored = plugin.getConfig().getString("prefix");
        final String sPrefix = ChatColor.translateAlternateColorCodes('&', sPrefixUncolored);


        // Either the permission or op status is enough; console senders that pass this check get
        // no reply.
        if (!sender.hasPermission("easyfreeze.unfreeze") && !sender.isOp()) {
            sender.sendMessage(sPrefix + ChatColor.RED + " No permission!");

        }

        else if(sender instanceof Player) {
            if (alias.equalsIgnoreCase("unfreeze") && args.length == 0) {

                player.sendMessage(sPrefix + ChatColor.RED + " Invalid syntax! /unfreeze <player");

            }


            else if(alias.equalsIgnoreCase("unfreeze") && args.length == 1) {
                final Player target = Bukkit.getPlayerExact(args[0]);
                if (target == null) {
                    player.sendMessage(sPrefix + ChatColor.RED + " Target is offline or is invalid");
                }
                else if(target == player){
                    player.sendMessage(sPrefix + ChatColor.RED + " You can't unfreeze yourself!");
                }
                else {
                    // Two-argument remove deletes only when the stored value equals the name,
                    // which holds because freezeCommand stores the name as the value. For a target
                    // that is not frozen this does nothing, and the steps below still run.
                    frozen.remove(target.getName().toString(), target.getName().toString());
                    String unfreezemsgraw = plugin.getConfig().getString("unfreezetext");
                    String unfreezemsg = ChatColor.translateAlternateColorCodes('&', unfreezemsgraw);
                    target.sendMessage(sPrefix + unfreezemsg);
                    player.sendMessage(sPrefix + ChatColor.DARK_RED + " You have unfrozen " + ChatColor.RED + target.getName().toString());
                    // Bukkit's default walk and fly speeds, undoing the 0.0 set when frozen.
                    target.setWalkSpeed(0.2f);
                    target.setFlySpeed(0.1f);
                    // Clears the anchor so the move handler no longer has a location for this
                    // name.
                    locations.remove(target.getName().toString());
                    // Removes any blindness effect, whether or not the freeze applied it.
                    target.removePotionEffect(PotionEffectType.BLINDNESS);
                }
            }
        }


        return true;
    }
}
