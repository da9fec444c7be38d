// Stand-in for the Bukkit API: a block, equal to another at the same position.
package org.bukkit.block;

public class Block {
	final String position;

	public Block(int x, int y, int z){ position = x + " " + y + " " + z; }
	public boolean equals(Object o){ return o instanceof Block && ((Block) o).position.equals(position); }
	public int hashCode(){ return position.hashCode(); }
}
