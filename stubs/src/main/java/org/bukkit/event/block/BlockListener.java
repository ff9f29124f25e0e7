// Stand-in for the older game server API's block listener base.
package org.bukkit.event.block;

import org.bukkit.event.Listener;

public class BlockListener implements Listener {
	public void onBlockCanBuild(BlockCanBuildEvent event) {
	}
}
