// Stand-in for the Bukkit API.
package org.bukkit.scheduler;

import java.util.HashSet;
import java.util.Set;

public class BukkitScheduler {
  private final Set<Integer> tasks = new HashSet<>();

  /**
   * Always false, as nothing fills the set; Bukkit reports whether the task is executing.
   */
  public boolean isCurrentlyRunning(int taskId) {
    return tasks.contains(taskId);
  }

  public void cancelTask(int taskId) {
    tasks.remove(taskId);
  }
}
