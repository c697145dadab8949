// Stand-in for a Minecraft server, not a real one: it loads the plug-in, delivers events to its handlers and
// keeps one world that reports the sounds played in it.
package stubserver;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;
import java.util.Properties;

import org.bukkit.Location;
import org.bukkit.Server;
import org.bukkit.Sound;
import org.bukkit.World;
import org.bukkit.entity.Entity;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;

public class StubServer implements Server, PluginManager, World {
    /** Each sound played, as "SOUND at x,y,z". */
    public final List<String> sounds = new ArrayList<>();
    private final List<Object[]> handlers = new ArrayList<>();

    /** Creates the class that plugin.yml names as main, hands it this server and enables it. */
    public void load() throws Exception {
        Properties yml = new Properties(); // plugin.yml's plain "key: value" lines read as properties
        yml.load(StubServer.class.getClassLoader().getResourceAsStream("plugin.yml"));
        JavaPlugin plugin = (JavaPlugin) Class.forName(yml.getProperty("main")).newInstance();
        Field server = JavaPlugin.class.getDeclaredField("server");
        server.setAccessible(true);
        server.set(plugin, this);
        plugin.onEnable();
    }

    public PluginManager getPluginManager() {
        return this;
    }

    public void registerEvents(Listener listener, Plugin plugin) {
        for (Method method : listener.getClass().getMethods()) {
            if (method.isAnnotationPresent(EventHandler.class)) handlers.add(new Object[] {listener, method});
        }
    }

    /** Hands the event to each handler whose parameter type it is. */
    public void fire(Object event) throws Throwable {
        for (Object[] handler : handlers) {
            Method method = (Method) handler[1];
            if (!method.getParameterTypes()[0].isInstance(event)) continue;
            try {
                method.invoke(handler[0], event);
            } catch (InvocationTargetException e) {
                // A handler's exception reaches the caller, unlike Bukkit, which logs it and goes
                // on.
                throw e.getCause();
            }
        }
    }

    public void playSound(Location location, Sound sound, float volume, float pitch) {
        sounds.add(sound + " at " + location);
    }

    public StubPlayer player(String name, double x) {
        return new StubPlayer(name, new Location(this, x, 64, 0));
    }

    /** A mob of the org.bukkit.entity type of that name; a Slime or MagmaCube has the size given. */
    public Entity mob(String type, int size) throws ClassNotFoundException {
        Class<?> kind = Class.forName("org.bukkit.entity." + type);
        Location location = new Location(this, 0, 64, 5);
        return (Entity) Proxy.newProxyInstance(kind.getClassLoader(), new Class<?>[] {kind}, (proxy, method, args) -> {
            // Any call but getLocation or getSize throws, unlike a real entity.
            if (method.getName().equals("getLocation")) return location;
            if (method.getName().equals("getSize")) return size;
            throw new UnsupportedOperationException(type + "." + method.getName());
        });
    }
}
