// Stand-in of the Bukkit API (see README.md): hands each event to the listeners' @EventHandler methods
// that take its type, save those that ignore it once it is cancelled.
package org.bukkit.plugin;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.BlockBreakEvent;

public class PluginManager {

    private final List<Map.Entry<Method, Listener>> handlers = new ArrayList<>();

    public void registerEvents(Listener listener, Plugin plugin) {
        for (Method method : listener.getClass().getMethods()) {
            if (method.isAnnotationPresent(EventHandler.class) && method.getParameterCount() == 1) {
                handlers.add(Map.entry(method, listener));
            }
        }
    }

    /**
     * Handlers run in registration order with no priorities, and a handler's exception is rethrown
     * here, whereas Bukkit sorts handlers by priority and logs such exceptions.
     */
    public void callEvent(Object event) {
        for (Map.Entry<Method, Listener> handler : handlers) {
            boolean ignored = handler.getKey().getAnnotation(EventHandler.class).ignoreCancelled()
                    && event instanceof BlockBreakEvent && ((BlockBreakEvent) event).isCancelled();
            if (handler.getKey().getParameterTypes()[0].isInstance(event) && !ignored) {
                try {
                    handler.getKey().invoke(handler.getValue(), event);
                } catch (InvocationTargetException e) {
                    throw new RuntimeException(e.getCause());
                } catch (IllegalAccessException e) {
                    throw new IllegalStateException(e);
                }
            }
        }
    }
}
