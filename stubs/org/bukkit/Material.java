// Stand-in for the Bukkit API: the materials the plug-in names.
package org.bukkit;

public enum Material { AIR, APPLE, BREAD, COOKED_BEEF, COOKED_CHICKEN, COOKED_FISH, COOKIE, GRILLED_PORK, PORK, POTION, SPIDER_EYE }
