/*
 * Static process-wide state: a name, an enabled flag that starts false, and a map that
 * replaceEntry resets to one plugin under key 1.
 */
package cache;

import java.util.HashMap;

import keyboard.KeyboardPlugin;

public abstract class GlobalCache
{
  private static String name = null;
  private static HashMap mapOne = new HashMap();
  private static HashMap mapTwo = new HashMap();
  private static HashMap singleEntries = new HashMap();
  public static Boolean enabled = Boolean.valueOf(false);
  
  public static void replaceEntry(KeyboardPlugin plugin)
  {
    // Clearing first leaves that plugin as the map's only entry.
    singleEntries.clear();
    singleEntries.put(Long.valueOf(1), plugin);
  }
  
  public static void setName(String name)
  {
    GlobalCache.name = name;
  }
}
