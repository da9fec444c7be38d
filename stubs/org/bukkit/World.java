// Stand-in for the Bukkit API: a world of block type ids set by position, air (0) elsewhere.
package org.bukkit;

import java.util.HashMap;
import java.util.Map;

import org.bukkit.block.Block;

public class World {
	public final Map<Block, Integer> ids = new HashMap<>();

	public int getBlockTypeIdAt(Location location){ return ids.getOrDefault(location.getBlock(), 0); }
}
