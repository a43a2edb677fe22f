/*
 * Holds one configured potion effect: its type is looked up by name, and the amplifier is stored
 * 0-based; an unknown name leaves the type null.
 */
package com.github.Pelritra.ArmorsetEffects;

import org.bukkit.potion.PotionEffectType;

public class ArmorPotionEffect {
  public PotionEffectType type;
  public Integer amplifier = 0;
  public ArmorPotionEffect()
  {
    this.type = null;
    this.amplifier = 0;
  }
  public ArmorPotionEffect(String potionEffectType, Integer amp)
  {
    this.type = PotionEffectType.getByName(potionEffectType);
    this.amplifier = amp;
  }
}
