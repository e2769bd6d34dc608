// Stand-in for the server API: whoever types a command.
package org.bukkit.command;

public interface CommandSender {

    boolean hasPermission(String permission);

    boolean isOp();

    void sendMessage(String message);
}
