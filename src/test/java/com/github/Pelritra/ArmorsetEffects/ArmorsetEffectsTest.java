package com.github.Pelritra.ArmorsetEffects;

import static org.junit.Assert.*;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.List;
import java.util.function.Function;
import java.util.stream.Collectors;

import org.bukkit.Material;
import org.bukkit.command.*;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.player.*;
import org.bukkit.inventory.ItemStack;
import org.junit.*;

public class ArmorsetEffectsTest {
  private static final String[] IRON = {"IRON_HELMET", "IRON_CHESTPLATE", "IRON_LEGGINGS", "IRON_BOOTS"};
  /**
   * Expected result for [FLYING, SPEED:1, JUMP] at timer 1: FLYING is dropped, a bare name gets
   * amplifier 0, and each effect lasts 40 ticks.
   */
  private static final String GIVEN = "[SPEED amplifier 1 for 40 ticks, JUMP amplifier 0 for 40 ticks]";
  private final File configFile = new File("plugins/Armorset Effects/config.yml");
  private final ArmorsetEffects plugin = new ArmorsetEffects();
  private final CommandSender admin = new CommandSender("admin");

  @Before
  public void setUp() {
    configFile.delete();
    // The timer is static, so without this reset the 3 from the reload test would carry into later
    // tests.
    ArmorsetEffects.timer = 1;
    admin.setOp(true);
  }

  private void enableWith(String yaml) throws Exception {
    // Files.write needs the folder, which need not exist before the plugin first enables.
    configFile.getParentFile().mkdirs();
    Files.write(configFile.toPath(), yaml.getBytes());
    plugin.onEnable();
  }

  private boolean run(CommandSender sender, String... args) {
    return plugin.onCommand(sender, new Command("armor"), "armor", args);
  }

  private List<String> savedIron() throws Exception {
    YamlConfiguration saved = new YamlConfiguration();
    saved.load(configFile);
    return saved.getStringList("Effects.iron");
  }

  private static String iron() {
    return ArmorsetEffects.GetEffects(ArmorSet.Iron).stream().map(e -> e.type.getName() + ":" + e.amplifier)
        .collect(Collectors.joining(" "));
  }

  /**
   * A new player per call keeps effects from earlier calls out; pieces fill helmet, chestplate,
   * leggings and boots in that order, and missing ones stay empty.
   */
  private String effects(Function<Player, Object> event, String... pieces) {
    Player player = new Player("steve");
    player.getEquipment().wear(Arrays.stream(pieces).map(p -> new ItemStack(Material.valueOf(p))).toArray(ItemStack[]::new));
    plugin.getServer().getPluginManager().callEvent(event.apply(player));
    return player.getActivePotionEffects().toString();
  }

  @Test
  public void enablingReadsTheFileOrWritesTheDefault() throws Exception {
    plugin.onEnable();
    assertEquals(Arrays.asList("INCREASE_DAMAGE:0"), savedIron());
    enableWith("Effects:\n  iron: [SPEED:1, JUMP]\n");
    assertEquals("SPEED:1 JUMP:0", iron());
    assertTrue(new String(Files.readAllBytes(configFile.toPath())).contains("timer: 1"));
  }

  @Test
  public void armorAloneSendsHelpAndRefusesWithoutPermission() {
    plugin.onEnable();
    assertFalse(run(admin));
    assertEquals("\u00A73[Armorset Effects 1.0.0 : By ExampleAuthor]", admin.messages.get(0));
    CommandSender guest = new CommandSender("guest");
    assertFalse(run(guest, "add", "iron", "speed"));
    assertEquals(Arrays.asList("You don't have permission to use this!"), guest.messages);
  }

  @Test
  public void addReplacesAndDelRemovesAnEffect() throws Exception {
    enableWith("Effects:\n  iron: []\n");
    assertTrue(run(admin, "add", "iron", "speed:2"));
    // The typed amplifier is one higher than the stored one: speed:2 is saved as SPEED:1.
    assertEquals(Arrays.asList("SPEED:1"), savedIron());
    run(admin, "add", "iron", "speed:3");
    // A second add of the same type replaces it: speed:3 leaves one SPEED at 2.
    assertEquals("SPEED:2", iron());
    run(admin, "del", "iron", "speed");
    run(admin, "add", "iron", "flying:2");
    // flying is no effect type, so after the del nothing is stored.
    assertEquals(Arrays.asList(), savedIron());
    assertEquals("", iron());
    assertFalse(run(admin, "add", "iron"));
  }

  @Test
  public void onlyAFullSetGivesItsEffects() throws Exception {
    enableWith("Effects:\n  iron: [FLYING, SPEED:1, JUMP]\n");
    assertEquals(GIVEN, effects(PlayerMoveEvent::new, IRON));
    assertEquals(GIVEN, effects(PlayerJoinEvent::new, IRON));
    assertEquals(GIVEN, effects(InventoryClickEvent::new, IRON));
    assertEquals("[]", effects(PlayerMoveEvent::new, "IRON_HELMET", "IRON_CHESTPLATE", "IRON_LEGGINGS", "GOLD_BOOTS"));
    // Three pieces leave the boots slot empty, which also counts as no set.
    assertEquals("[]", effects(PlayerMoveEvent::new, Arrays.copyOf(IRON, 3)));
  }

  @Test
  public void reloadReadsTheEditedFile() throws Exception {
    plugin.onEnable();
    Files.write(configFile.toPath(), "System:\n  timer: 3\nEffects:\n  iron: [JUMP:1]\n".getBytes());
    assertTrue(run(admin, "reload"));
    // Timer 3 gives 120 ticks where timer 1 gave 40, so reload reread the System section.
    assertEquals("[JUMP amplifier 1 for 120 ticks]", effects(PlayerMoveEvent::new, IRON));
  }

  @Test
  public void disablingSavesTheConfig() throws Exception {
    plugin.onEnable();
    configFile.delete();
    plugin.onDisable();
    assertEquals(Arrays.asList("INCREASE_DAMAGE:0"), savedIron());
    // With YAML that cannot be parsed, disabling leaves the file's bytes untouched instead of
    // saving over it.
    enableWith("Effects: [");
    plugin.onDisable();
    assertEquals("Effects: [", new String(Files.readAllBytes(configFile.toPath())));
  }
}
