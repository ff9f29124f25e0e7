// Stand-in for the game server API's event asking whether a block may be placed.
package org.bukkit.event.block;

import org.bukkit.block.Block;
import org.bukkit.event.Event;

public class BlockCanBuildEvent extends Event {
	private final Block block;
	private boolean buildable;

	public BlockCanBuildEvent(Block block, boolean buildable) {
		this.block = block;
		this.buildable = buildable;
	}

	public Block getBlock() {
		return block;
	}

	public boolean isBuildable() {
		return buildable;
	}

	public void setBuildable(boolean buildable) {
		this.buildable = buildable;
	}
}
