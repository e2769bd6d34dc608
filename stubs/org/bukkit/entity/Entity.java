// Stand-in for the server API: something in the world that can be damaged.
package org.bukkit.entity;

public interface Entity {
}
