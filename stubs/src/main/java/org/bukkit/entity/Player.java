// Stand-in for the Bukkit API.
package org.bukkit.entity;

import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Map;

import org.bukkit.command.CommandSender;
import org.bukkit.inventory.EntityEquipment;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;

public class Player extends CommandSender {
  private final EntityEquipment equipment = new EntityEquipment();
  private final Map<PotionEffectType, PotionEffect> effects = new LinkedHashMap<>();

  public Player(String name) {
    super(name);
  }

  public EntityEquipment getEquipment() {
    return equipment;
  }

  /**
   * Ignores force and always replaces, where Bukkit returns false for an already active type
   * unless forced.
   */
  public boolean addPotionEffect(PotionEffect effect, boolean force) {
    effects.put(effect.getType(), effect);
    System.out.println(getName() + ": " + effect);
    return true;
  }

  public Collection<PotionEffect> getActivePotionEffects() {
    return effects.values();
  }
}
