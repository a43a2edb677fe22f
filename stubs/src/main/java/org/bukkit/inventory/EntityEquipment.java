// Stand-in for the Bukkit API.
package org.bukkit.inventory;

import java.util.Arrays;

public class EntityEquipment {
  private ItemStack[] slots = new ItemStack[4];

  /** Helmet, chestplate, leggings, boots; slots not given are empty. */
  public void wear(ItemStack... items) {
    // Items past the fourth are dropped; Bukkit has no wear method.
    slots = Arrays.copyOf(items, 4);
  }

  public ItemStack getHelmet() {
    return slots[0];
  }

  public ItemStack getChestplate() {
    return slots[1];
  }

  public ItemStack getLeggings() {
    return slots[2];
  }

  public ItemStack getBoots() {
    return slots[3];
  }
}
