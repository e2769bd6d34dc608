/*
 * Handles the reload command. A sender with easyfreeze.reload gets the plugin disabled and then
 * re-enabled through the plugin manager, followed by a warning; any other sender gets a refusal.
 */
package me.kav.easyfreeze;

import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;

public class efReload implements CommandExecutor {

    Main plugin;

    public efReload(Main passedPlugin) {
        plugin = passedPlugin;
    }

    @Override
    public boolean onCommand(CommandSender sender, Command command, String alias, String[] args) {
        final String sPrefixUncolored = plugin.getConfig().getString("prefix");
        final String sPrefix = ChatColor.translateAlternateColorCodes('&', sPrefixUncolored);

        if (sender.hasPermission("easyfreeze.reload")){
            // Disable must come before enable; the reply warns that active freezes may not survive
            // the cycle.
            plugin.getServer().getPluginManager().disablePlugin(plugin);
            plugin.getServer().getPluginManager().enablePlugin(plugin);
            System.out.print("[EasyFreeze] Plugin has been reloaded");
            sender.sendMessage(sPrefix + ChatColor.RED + " Plugin has been reloaded! Please note that some active freezes may have been removed and you will need to re add them!");
        }
        else {
            sender.sendMessage(sPrefix + ChatColor.RED + " No permission!");
        }

        // Returning true on both paths keeps Bukkit from printing the command's usage text.
        return true;

    }
}
