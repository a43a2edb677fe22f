/*
 * Reapplies the potion effects of a player's full armor set whenever that player joins, moves or
 * clicks in an inventory. Each handler stores the player in a shared field and then calls
 * AddEffect. AddEffect reads that field through GetSet, matches the worn set and applies the set's
 * configured effects with a short duration. As a result, effects fade soon after the events stop
 * or the armor changes.
 */
package com.github.Pelritra.ArmorsetEffects;

import java.util.List;

import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerMoveEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.potion.PotionEffect;

public class ArmorsetEffectsListener implements Listener {

  /**
   * Set by each handler right before AddEffect; GetSet and AddEffect read it and need it to be
   * non-null.
   */
  Player player;
  int run = -1;
  ArmorsetEffects plugin;
  /**
   * Overwritten on every AddEffect call; Leather holds only until the first event.
   */
  ArmorSet currentSet = ArmorSet.Leather;

  public ArmorsetEffectsListener(ArmorsetEffects instance) {
    plugin = instance;
  }

  @EventHandler
  public void onPlayerJoin(PlayerJoinEvent event) {
    player = event.getPlayer();
    this.AddEffect();
  }

  @EventHandler
  public void onPlayerMove(PlayerMoveEvent event) {
    player = event.getPlayer();
    this.AddEffect();
  }

  @EventHandler
  public void onInventoryClick(InventoryClickEvent event) {
    player = (Player) event.getWhoClicked();
    this.AddEffect();
  }

  @EventHandler
  public void onPlayerQuit(PlayerQuitEvent event) {
    if (plugin.getServer().getScheduler().isCurrentlyRunning(run)) {
      plugin.getServer().getScheduler().cancelTask(run);
    }
  }

  public ArmorSet GetSet() {
    ItemStack helm = player.getEquipment().getHelmet();
    ItemStack legs = player.getEquipment().getLeggings();
    ItemStack boots = player.getEquipment().getBoots();
    ItemStack chest = player.getEquipment().getChestplate();

    // All four slots must hold armor of one material; any empty slot or mixed set yields None.
    if (helm != null && legs != null && boots != null && chest != null) {
      if (helm.getType() == Material.LEATHER_HELMET && legs.getType() == Material.LEATHER_LEGGINGS
              && boots.getType() == Material.LEATHER_BOOTS && chest.getType() == Material.LEATHER_CHESTPLATE) {
        return ArmorSet.Leather;
      } else if (helm.getType() == Material.IRON_HELMET && legs.getType() == Material.IRON_LEGGINGS
              && boots.getType() == Material.IRON_BOOTS && chest.getType() == Material.IRON_CHESTPLATE) {
        return ArmorSet.Iron;
      } else if (helm.getType() == Material.CHAINMAIL_HELMET && legs.getType() == Material.CHAINMAIL_LEGGINGS
              && boots.getType() == Material.CHAINMAIL_BOOTS && chest.getType() == Material.CHAINMAIL_CHESTPLATE) {
        return ArmorSet.Chain;
      } else if (helm.getType() == Material.GOLD_HELMET && legs.getType() == Material.GOLD_LEGGINGS
              && boots.getType() == Material.GOLD_BOOTS && chest.getType() == Material.GOLD_CHESTPLATE) {
        return ArmorSet.Gold;
      } else if (helm.getType() == Material.DIAMOND_HELMET && legs.getType() == Material.DIAMOND_LEGGINGS
              && boots.getType() == Material.DIAMOND_BOOTS && chest.getType() == Material.DIAMOND_CHESTPLATE) {
        return ArmorSet.Diamond;
      } else {
        return ArmorSet.None;
      }
    } else {
      return ArmorSet.None;
    }
  }

  public void AddEffect() {
    // With timer 1 this is 2 * (1 * 20) = 40 ticks, which is two seconds at 20 ticks per second.
    int timer = 2 * (ArmorsetEffects.timer * 20);
    currentSet = GetSet();
    List<ArmorPotionEffect> effect = ArmorsetEffects.GetEffects(currentSet);
    for (ArmorPotionEffect e : effect) {
      // The true flag forces the new effect over an existing one, so each event refreshes the
      // duration.
      player.addPotionEffect(new PotionEffect(e.type, timer, e.amplifier), true);
    }
  }
}
