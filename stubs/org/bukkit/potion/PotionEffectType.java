// Stand-in for the server API: the kinds of potion effect.
package org.bukkit.potion;

public enum PotionEffectType {
    BLINDNESS
}
