// Stand-in for the server API: runs a plug-in's command.
package org.bukkit.command;

public interface CommandExecutor {

    boolean onCommand(CommandSender sender, Command command, String alias, String[] args);
}
