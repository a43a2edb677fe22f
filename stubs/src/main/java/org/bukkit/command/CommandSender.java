// Stand-in for the Bukkit API.
package org.bukkit.command;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.entity.Player;

public class CommandSender {
  private final String name;
  private boolean op;
  public final List<String> messages = new ArrayList<>();

  public CommandSender(String name) {
    this.name = name;
  }

  public String getName() {
    return name;
  }

  public void setOp(boolean op) {
    this.op = op;
  }

  /**
   * Ignores the node and answers by op status, unlike Bukkit.
   */
  public boolean hasPermission(String permission) {
    return op;
  }

  public void sendMessage(String message) {
    messages.add(message);
    System.out.println(this instanceof Player ? "[" + name + "] " + message : message);
  }
}
