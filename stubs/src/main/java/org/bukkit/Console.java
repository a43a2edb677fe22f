// Stand-in for the Bukkit server: runs the plug-in that plugin.yml names on lines from standard input.
package org.bukkit;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.player.*;
import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.PluginDescriptionFile;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;

public class Console {
  public static void main(String[] args) throws Exception {
    PluginDescriptionFile description = new PluginDescriptionFile(Console.class.getResourceAsStream("/plugin.yml"));
    JavaPlugin plugin = (JavaPlugin) Class.forName(description.getMain()).getDeclaredConstructor().newInstance();
    PluginManager events = plugin.getServer().getPluginManager();
    CommandSender console = new CommandSender("CONSOLE");
    console.setOp(true);
    Map<String, Player> players = new HashMap<>();
    plugin.onEnable();
    BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
    for (String line; (line = in.readLine()) != null && !line.trim().equals("stop");) {
      String[] words = line.trim().split("\\s+");
      Player player = words.length > 1 ? players.computeIfAbsent(words[1], Player::new) : null;
      switch (words[0]) {
        case "join":
          events.callEvent(new PlayerJoinEvent(player));
          break;
        case "move":
          events.callEvent(new PlayerMoveEvent(player));
          break;
        case "click":
          events.callEvent(new InventoryClickEvent(player));
          break;
        case "quit":
          events.callEvent(new PlayerQuitEvent(player));
          break;
        case "op":
          player.setOp(true);
          break;
        case "wear":
          player.getEquipment().wear(Arrays.stream(words, 2, words.length)
              .map(name -> new ItemStack(Material.valueOf(name.toUpperCase()))).toArray(ItemStack[]::new));
          break;
        case "as":
          dispatch(plugin, player, Arrays.copyOfRange(words, 2, words.length));
          break;
        default:
          dispatch(plugin, console, words);
      }
    }
    plugin.onDisable();
  }

  static void dispatch(JavaPlugin plugin, CommandSender sender, String[] words) {
    // Only the exact command name is matched, where Bukkit also accepts plugin.yml aliases and any
    // letter case; no permission from plugin.yml is checked.
    Map<String, Object> command = plugin.getDescription().getCommands().get(words[0]);
    if (command == null) {
      sender.sendMessage("Unknown command: " + words[0]);
    } else if (!plugin.onCommand(sender, new Command(words[0]), words[0], Arrays.copyOfRange(words, 1, words.length))) {
      sender.sendMessage(String.valueOf(command.get("usage")).replace("<command>", words[0]));
    }
  }
}
