// Stand-in for the server API: handlers run in this order, first to last.
package org.bukkit.event;

public enum EventPriority {
    LOWEST, NORMAL
}
