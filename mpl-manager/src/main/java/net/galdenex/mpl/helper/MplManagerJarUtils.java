/*
 * Works on the plugin's own jar. It finds that jar from this class's code source, lists the
 * classes lying directly in a package, and copies a folder's entries out to disk.
 * getClassesForPackage closes the jar it is handed, so each call needs a freshly opened JarFile,
 * such as one from getRunningJar. extractFromJar opens and closes its own.
 */
package net.galdenex.mpl.helper;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.URISyntaxException;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.List;
import java.util.jar.JarEntry;
import java.util.jar.JarFile;

public class MplManagerJarUtils {

    /**
     * The jar this plugin was loaded from.
     */
    public static JarFile getRunningJar() throws IOException {
        try {
            // The code source location is a URL. Going through a URI turns escapes such as %20
            // back into plain path characters before the file is opened.
            return new JarFile(new File(MplManagerJarUtils.class.getProtectionDomain().getCodeSource().getLocation().toURI()));
        } catch (URISyntaxException e) {
            // Wrapped so that callers deal with a single checked IOException.
            throw new IOException(e);
        }
    }

    /**
     * The classes directly in the package, loaded by this plugin's class loader without being
     * initialized.
     */
    public static List<Class<?>> getClassesForPackage(JarFile jar, String packageName) throws ClassNotFoundException, IOException {
        String prefix = packageName.replace('.', '/') + '/';
        List<Class<?>> classes = new ArrayList<>();
        // try (jar) closes the caller's jar on exit, also when a class fails to load.
        try (jar) {
            Enumeration<JarEntry> entries = jar.entries();
            while (entries.hasMoreElements()) {
                String name = entries.nextElement().getName();
                // Keeps only entries one level deep. For package a.b the prefix is a/b/, so
                // a/b/C.class passes, while a/b/c/D.class fails because a slash follows the
                // prefix. Nested classes such as a/b/C$I.class also pass.
                if (name.startsWith(prefix) && name.endsWith(".class") && name.indexOf('/', prefix.length()) < 0) {
                    String className = name.substring(0, name.length() - ".class".length()).replace('/', '.');
                    // With initialize set to false, static initializers do not run. A class that
                    // cannot be found throws and ends the whole listing.
                    classes.add(Class.forName(className, false, MplManagerJarUtils.class.getClassLoader()));
                }
            }
        }
        return classes;
    }

    /**
     * Copies the files of a folder in the running jar into dir, replacing older copies.
     *
     * @return the copied files
     */
    public static List<File> extractFromJar(String jarFolder, File dir) throws IOException {
        String prefix = jarFolder + '/';
        List<File> files = new ArrayList<>();
        try (JarFile jar = getRunningJar()) {
            Enumeration<JarEntry> entries = jar.entries();
            while (entries.hasMoreElements()) {
                JarEntry entry = entries.nextElement();
                if (entry.getName().startsWith(prefix) && !entry.isDirectory()) {
                    // Only the part after the last slash is kept, so files from subfolders land
                    // directly in dir, and of two entries with the same name the later one wins.
                    File file = new File(dir, entry.getName().substring(entry.getName().lastIndexOf('/') + 1));
                    try (InputStream in = jar.getInputStream(entry)) {
                        // dir must already exist, otherwise the copy throws. An existing file is
                        // overwritten.
                        Files.copy(in, file.toPath(), StandardCopyOption.REPLACE_EXISTING);
                    }
                    files.add(file);
                }
            }
        }
        return files;
    }

    public static URL getJarUrl(File file) throws MalformedURLException {
        return file.toURI().toURL();
    }
}
