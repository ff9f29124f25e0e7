// Stand-in for the game server API's event base, with the older API's event types and priorities.
package org.bukkit.event;

public abstract class Event {
	public enum Type {
		BLOCK_CANBUILD
	}

	public enum Priority {
		Lowest, Low, Normal, High, Highest, Monitor
	}
}
