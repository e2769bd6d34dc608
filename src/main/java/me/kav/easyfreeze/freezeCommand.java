/*
 * Implements the freeze command. The sender needs the permission or op status, must be a player,
 * and must pass exactly one argument naming an online player who is neither the sender nor exempt.
 * The target is then recorded in frozen, its speeds are zeroed, both parties are messaged,
 * optional blindness is applied, and its current location is stored in locations. PlayerListener
 * reads both maps to enforce the freeze.
 */
package me.kav.easyfreeze;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Location;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;

public class freezeCommand implements CommandExecutor, hashmaps {

    Main plugin;

    public freezeCommand(Main passedPlugin) {
        plugin = passedPlugin;
    }

    @Override
    public boolean onCommand(CommandSender sender, Command command, String alias, String[] args) {

        // Null for console senders; it is dereferenced only inside the Player branch.
        Player player = sender instanceof Player ? (Player) sender : null;




        final String sPrefixUncolored = plugin.getConfig().getString("prefix");
        final String sPrefix = ChatColor.translateAlternateColorCodes('&', sPrefixUncolored);


        // Either the permission or op status is enough. Console senders that pass this check fall
        // through every branch and get no reply.
        if (!sender.hasPermission("easyfreeze.freeze") && !sender.isOp()) {
            sender.sendMessage(sPrefix + ChatColor.RED + " No permission!");

        }

        else if(sender instanceof Player) {
            // The invoked alias must be "freeze". Any other alias, or two or more arguments,
            // matches no branch and returns silently.
            if (alias.equalsIgnoreCase("freeze") && args.length == 0) {

                    player.sendMessage(sPrefix + ChatColor.RED + " Invalid syntax! /freeze <player");

                }


            else if(alias.equalsIgnoreCase("freeze") && args.length == 1) {
                final Player target = Bukkit.getPlayerExact(args[0]);
                if (target == null) {
                    player.sendMessage(sPrefix + ChatColor.RED + " Target is offline or is invalid");
                }

                else if(target == player){
                    player.sendMessage(sPrefix + ChatColor.RED + " You cannot freeze yourself!");
                }

                else if(target.hasPermission("easyfreeze.exempt")){
                    player.sendMessage(sPrefix + ChatColor.RED + " The user is exempt from this action!");
                }
                else {

                    // Captured before anything else changes; this becomes the anchor that the move
                    // handler pulls the player back to.
                    final Location currentLoc = target.getLocation();

                    // The value repeats the key; unFreezeCommand's two-argument remove relies on
                    // this pairing.
                    frozen.put(target.getName().toString(), target.getName().toString());
                    String freezeMesageuncolored = plugin.getConfig().getString("freezetext");
                    target.setWalkSpeed(0.0f);
                    target.setFlySpeed(0.0f);
                    String freezeTextcolored = ChatColor.translateAlternateColorCodes('&', freezeMesageuncolored);
                    target.sendMessage(sPrefix + " " + freezeTextcolored);
                    player.sendMessage(sPrefix + ChatColor.DARK_RED + " You have frozen " + ChatColor.RED + target.getName().toString());
                    boolean blindness = plugin.getConfig().getBoolean("blindness");
                    if (blindness) {
                        // 10000 ticks at 20 ticks a second gives 500 seconds, about 8.3 minutes.
                        // Amplifier 0 is level I, and true replaces any existing blindness effect.
                        target.addPotionEffect(new PotionEffect(PotionEffectType.BLINDNESS, 10000, 0), true);
                    }
                    // Stored under the same name key as the frozen entry above.
                    locations.put(target.getName().toString(), currentLoc);
                }
            }
        }
        // Every path returns true, so Bukkit never shows usage text.
        return true;
    }
}
