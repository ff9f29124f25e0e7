// Stand-in for the game server API's plug-in manager: calls the handlers registered for an event, lowest priority first.
package org.bukkit.plugin;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.function.Consumer;

import org.bukkit.event.Event;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.BlockCanBuildEvent;
import org.bukkit.event.block.BlockListener;
import org.bukkit.plugin.java.JavaPlugin;

public class PluginManager {
	private final Map<Integer, List<Consumer<Event>>> handlers = new TreeMap<Integer, List<Consumer<Event>>>();

	// BLOCK_CANBUILD is the only type of the older API that the plug-ins register.
	public void registerEvent(Event.Type type, Listener listener, Event.Priority priority, JavaPlugin plugin) {
		add(BlockCanBuildEvent.class, priority.ordinal(), event -> ((BlockListener) listener).onBlockCanBuild((BlockCanBuildEvent) event));
	}

	/**
	 * The plugin argument is ignored; Bukkit refuses registration for a plug-in that is not
	 * enabled.
	 */
	public void registerEvents(Listener listener, JavaPlugin plugin) {
		for (Method method : listener.getClass().getMethods()) {
			EventHandler handler = method.getAnnotation(EventHandler.class);
			if (handler != null)
				add(method.getParameterTypes()[0], handler.priority().ordinal(), event -> {
					try {
						method.invoke(listener, event);
					} catch (ReflectiveOperationException e) {
						throw new RuntimeException(e);
					}
				});
		}
	}

	/**
	 * Handler exceptions propagate here; Bukkit logs them and calls the remaining handlers.
	 */
	public void callEvent(Event event) {
		for (List<Consumer<Event>> list : handlers.values())
			for (Consumer<Event> handler : list)
				handler.accept(event);
	}

	private void add(Class<?> type, int priority, Consumer<Event> handler) {
		handlers.computeIfAbsent(priority, p -> new ArrayList<Consumer<Event>>()).add(event -> {
			if (type.isInstance(event))
				handler.accept(event);
		});
	}
}
