// Stand-in for the server API: something is about to take damage, from any cause.
package org.bukkit.event.entity;

import org.bukkit.entity.Entity;
import org.bukkit.event.Event;

public class EntityDamageEvent extends Event {

    private final Entity entity;

    public EntityDamageEvent(Entity damagee) {
        entity = damagee;
    }

    public Entity getEntity() {
        return entity;
    }
}
