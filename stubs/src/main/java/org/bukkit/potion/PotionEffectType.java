// Stand-in for the Bukkit API.
package org.bukkit.potion;

public enum PotionEffectType {
  SPEED, SLOW, FAST_DIGGING, SLOW_DIGGING, INCREASE_DAMAGE, HEAL, HARM, JUMP, CONFUSION, REGENERATION,
  DAMAGE_RESISTANCE, FIRE_RESISTANCE, WATER_BREATHING, INVISIBILITY, BLINDNESS, NIGHT_VISION, HUNGER, WEAKNESS,
  POISON, WITHER, HEALTH_BOOST, ABSORPTION, SATURATION, GLOWING, LEVITATION, LUCK, UNLUCK;

  /**
   * A null name returns null here; Bukkit throws instead.
   */
  public static PotionEffectType getByName(String name) {
    for (PotionEffectType type : values()) {
      if (type.name().equalsIgnoreCase(name)) {
        return type;
      }
    }
    return null;
  }

  public String getName() {
    return name();
  }
}
