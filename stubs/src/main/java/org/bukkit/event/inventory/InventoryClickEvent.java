// Stand-in for the Bukkit API.
package org.bukkit.event.inventory;

import org.bukkit.entity.Player;

public class InventoryClickEvent {
  private final Player whoClicked;

  public InventoryClickEvent(Player whoClicked) {
    this.whoClicked = whoClicked;
  }

  /**
   * Bukkit declares this as returning HumanEntity.
   */
  public Player getWhoClicked() {
    return whoClicked;
  }
}
