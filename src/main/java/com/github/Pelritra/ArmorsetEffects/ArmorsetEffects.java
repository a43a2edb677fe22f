/*
 * Loads potion effects for each armor set from a YAML file into a static array of lists, one list
 * per ArmorSet ordinal except None, and handles the armor command that edits that file. firstRun
 * builds the config, reads or writes the timer, and fills every list through Add. AddNewEffect
 * rewrites one set's file entry and then rebuilds only that set's list. The listener reads the
 * lists through GetEffects and reads the static timer, so both must be filled before players
 * trigger events. When loading fails, config is set to null, and onDisable checks for that before
 * saving.
 */
package com.github.Pelritra.ArmorsetEffects;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.potion.PotionEffectType;

public final class ArmorsetEffects extends JavaPlugin {

  static String mainDirectory = "plugins/Armorset Effects";
  /**
   * This path is relative, so it resolves against the server's working directory.
   */
  File configFile = new File(mainDirectory + File.separator + "config.yml");
  static FileConfiguration config;
  /**
   * Duration unit read from System.timer; the listener turns it into 2 * timer * 20 ticks.
   */
  public static int timer = 1;
  /**
   * Indexed by ArmorSet ordinal (Leather 0, Chain 1, Gold 2, Iron 3, Diamond 4); these raw lists
   * hold ArmorPotionEffect entries.
   */
  public static List[] Effects = { new ArrayList(), new ArrayList(), new ArrayList(), new ArrayList(), new ArrayList() };

  @Override
  public void onEnable() {
    // A failed load is printed and leaves no config to save; the listener is registered either way.
    try {
      this.firstRun();
    } catch (Exception e) {
      config = null;
      e.printStackTrace();
    }
    getServer().getPluginManager().registerEvents(new ArmorsetEffectsListener(this), this);
  }

  @Override
  public void onDisable() {
    // config is null after a failed load, so nothing is written back in that case.
    if (config != null) {
      saveYaml();
    }
  }
  
  public void saveYaml() {
    try {
      config.save(configFile);
    } catch (IOException e) {
      e.printStackTrace();
    }
  }
  
  @Override
  public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
    if(cmd.getName().equalsIgnoreCase("armor")) {
      if (!sender.hasPermission("armorEffects.commands")) {
        sender.sendMessage("You don't have permission to use this!");
        // Returning false lets Bukkit print the command's usage text as well.
        return false;
      } else if (args.length == 0) {
        sender.sendMessage(ChatColor.DARK_AQUA + "[Armorset Effects " + this.getDescription().getVersion() + " : By ExampleAuthor]");
        sender.sendMessage(ChatColor.GOLD + "/armor reload - to reload the config");
        sender.sendMessage(ChatColor.GOLD + "/armor add <ArmorType> <PotionEffectName:[optional]amplifier>");
        sender.sendMessage(ChatColor.GOLD + "/armor del <ArmorType> <PotionEffect>");
        sender.sendMessage(ChatColor.GOLD + "<ArmorType> = leather/chain/gold/iron/diamond");
        return false;
      } else if (args.length > 0) { 
        if (args[0].equalsIgnoreCase("reload")) {
          // reloadConfig refreshes Bukkit's own config copy; firstRun then rebuilds the static
          // lists from the file.
          reloadConfig();
          try {
            firstRun();
          } catch (Exception e) {
            config = null;
            e.printStackTrace();
          }
        } else if (args[0].equalsIgnoreCase("add") || args[0].equalsIgnoreCase("del")) {
          if (args.length < 3) {
            return false;
          }
          ArmorPotionEffect potion = new ArmorPotionEffect();
          // For "speed:3", split is [speed, 3]; the name is upper-cased before lookup, giving
          // SPEED, and the amplifier below becomes 2.
          String[] split = args[2].split(":");
          try {
            potion.type = PotionEffectType.getByName(split[0].toUpperCase());
          } catch (Exception e) {}
          if (potion.type == null) {
            return false;
          }
          // the amplifier is entered 1-based and stored 0-based
          if (split.length > 1) {
            try {
              potion.amplifier = Integer.parseInt(split[1]) - 1;
            } catch (NumberFormatException e) {
              return false;
            }
          } else {
            potion.amplifier = 0;
          }
          // An entered level of 0 or less becomes -1 or lower and is clamped here to the lowest
          // level.
          if (potion.amplifier < 0) {
            potion.amplifier = 0;
          }
          if (args[0].equalsIgnoreCase("add")) {
            try {
              // Any failure while editing the file is swallowed, so the sender gets no message and
              // the method still returns true.
              AddNewEffect(args[1].toLowerCase(), potion, false);
            } catch (Exception e) {}
          } else {
            try {
              AddNewEffect(args[1].toLowerCase(), potion, true);
            } catch (Exception e) {}
          }          
        }
      }
      return true;
    }
    return false;
  }
  
  private void AddNewEffect(String type, ArmorPotionEffect potion, boolean delete) throws Exception {
    // Reads the file again, so the edit starts from what is on disk rather than from the in-memory
    // config.
    config.load(configFile);
    boolean contains = false;
    int id = 0;
    List<String> effects = config.getStringList("Effects." + type);
    // Finds the first entry whose name before the colon matches, ignoring case; id ends as that
    // entry's position.
    for (String s : effects) {
      if (s.split(":")[0].equalsIgnoreCase(potion.type.getName())) {
        contains = true;
        break;
      } else {
        id++;
      }
    }
    
    if (contains) {
      if (delete) {
        effects.remove(id);
      } else {
        // A replaced effect moves to the end: [SPEED:0, JUMP:1] plus speed:3 gives [JUMP:1,
        // SPEED:2].
        effects.remove(id);
        effects.add(potion.type.getName() + ":" + potion.amplifier.toString());
      }
    } else if (!delete) {
      effects.add(potion.type.getName() + ":" + potion.amplifier.toString());
    }
    config.set("Effects." + type, effects);
    
    // A type outside the five names still gets its file entry written, but no in-memory list is
    // rebuilt.
    int index = -1;
    switch (type) {
      case "leather":
        index = ArmorSet.Leather.ordinal();
        break;
      case "iron":
        index = ArmorSet.Iron.ordinal();
        break;
      case "gold":
        index = ArmorSet.Gold.ordinal();
        break;
      case "chain":
        index = ArmorSet.Chain.ordinal();
        break;
      case "diamond":
        index = ArmorSet.Diamond.ordinal();
        break;
    }
    if (index != -1) {
      // Only the edited set's list is replaced; the others keep what they already held.
      Effects[index] = new ArrayList<ArmorPotionEffect>();
      Add(index, "Effects." + type);
    }
    config.save(configFile);
  }

  private void firstRun() throws Exception {
    config = new YamlConfiguration();
    
    if (!configFile.exists()) {
      // Copies the bundled default config when the file is missing, so the load below has
      // something to read.
      this.saveDefaultConfig();
    }
    
    config.load(configFile);
    
    if(config.contains("System.timer")) {
      timer = config.getInt("System.timer");
    } else {
      // A missing timer is written out with the current static value.
      config.set("System.timer", timer);
    }
    // Fresh lists stop a reload from appending duplicates to the old contents.
    Effects[ArmorSet.Chain.ordinal()] = new ArrayList<ArmorPotionEffect>();
    Effects[ArmorSet.Gold.ordinal()] = new ArrayList<ArmorPotionEffect>();
    Effects[ArmorSet.Leather.ordinal()] = new ArrayList<ArmorPotionEffect>();
    Effects[ArmorSet.Diamond.ordinal()] = new ArrayList<ArmorPotionEffect>();
    Effects[ArmorSet.Iron.ordinal()] = new ArrayList<ArmorPotionEffect>();
    
    Add(ArmorSet.Chain.ordinal(), "Effects.chain");
    Add(ArmorSet.Gold.ordinal(), "Effects.gold");
    Add(ArmorSet.Leather.ordinal(), "Effects.leather");
    Add(ArmorSet.Diamond.ordinal(), "Effects.diamond");
    Add(ArmorSet.Iron.ordinal(), "Effects.iron");
    
    config.save(configFile);
  }
  /**
   * Entries are NAME or NAME:amplifier, with the amplifier already 0-based. Unknown names are
   * skipped, and a non-numeric amplifier throws NumberFormatException to the caller.
   */
  private void Add(int index, String path) {
    List<String> effects = config.getStringList(path);
    for (String s : effects) {
      String[] split = s.split(":");
      if (PotionEffectType.getByName(split[0]) == null) {
        continue;
      } else if (split.length > 1) {
        Effects[index].add(new ArmorPotionEffect(split[0], Integer.parseInt(split[1])));
      } else {
        Effects[index].add(new ArmorPotionEffect(split[0], 0));
      }
    }
  }

  /**
   * Returns the live list for the set, not a copy; None gets a new empty list because it has no
   * slot.
   */
  public static List<ArmorPotionEffect> GetEffects(ArmorSet currentSet) {
    if (currentSet == ArmorSet.None) {
      return new ArrayList<ArmorPotionEffect>();
    }
    return Effects[currentSet.ordinal()];
  }
}
