// Stand-in server for running the plugin, written for this project (not a real game server).
package standin;

import java.net.URL;
import java.net.URLClassLoader;

/**
 * The system class loader, installed with -Djava.system.class.loader=standin.SystemLoader, so that
 * a plugin can add jars to it as it could on a Java 8 server.
 */
public class SystemLoader extends URLClassLoader {

    static {
        ClassLoader.registerAsParallelCapable();
    }

    public SystemLoader(ClassLoader parent) {
        super(new URL[0], parent);
    }
}
