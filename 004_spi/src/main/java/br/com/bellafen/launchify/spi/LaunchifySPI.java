/*
 * Base class for launcher generators. Callers set the classpath URLs, application entries, an
 * untyped parent and a destination directory, then call execute, which requires application
 * entries to be set. Execute passes each entry, in list order, to the subclass's generateAppEntry.
 * Subclasses read shared state through getClasspathEntries and can locate programs with which.
 */
package br.com.bellafen.launchify.spi;

import br.com.bellafen.launchify.core.ApplicationEntry;

import java.io.File;
import java.net.URL;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.regex.Pattern;

import org.apache.commons.io.FileUtils;
import org.apache.commons.lang3.StringUtils;
import org.apache.commons.lang3.SystemUtils;
import org.apache.commons.vfs2.FileObject;

public abstract class LaunchifySPI {
  protected List<URL> classpathEntries;

  protected List<ApplicationEntry> applicationEntries;

  protected Object parent;
  
  protected FileObject destinationDirectory;

  public void setApplicationEntries(
      Collection<ApplicationEntry> applicationEntries) {
    // Copying into a new list means later changes to the caller's collection do not alter what
    // execute walks.
    this.applicationEntries = new ArrayList<ApplicationEntry>(
        applicationEntries);
  }

  public void setParent(Object parent) {
    this.parent = parent;
  }

  public void setClasspathEntries(Collection<URL> classpathEntries) {
    this.classpathEntries = new ArrayList<URL>(classpathEntries);
  }

  
  public void setDestinationDirectory(FileObject destinationDirectory) {
    this.destinationDirectory = destinationDirectory;
  }

  public void execute() throws Exception {
    for (ApplicationEntry appEntry : applicationEntries) {
      generateAppEntry(appEntry);
    }
  }

  protected Collection<String> getClasspathEntries() {
    List<String> result = new ArrayList<String>();

    for (URL url : classpathEntries) {
      // Each URL becomes an absolute file path because the templates write plain paths into
      // the launchers.
      result.add(FileUtils.toFile(url).getAbsolutePath());
    }

    return result;
  }

  protected abstract void generateAppEntry(ApplicationEntry appEntry) throws Exception;

  /**
   * Returns the absolute path of the first PATH directory holding a file named app, or null if
   * none does. With PATH "/usr/bin:/bin" and app "java", /usr/bin/java is checked before
   * /bin/java.
   */
  public String which(final String app) {
    String path = System.getenv("PATH");

    final String[] elements = path.split(Pattern.quote(File.pathSeparator));

    for (String pathEntry : elements) {

      // On Windows a PATH entry may be wrapped in quotes, which would otherwise become part of the
      // directory name.
      if (pathEntry.startsWith("\"") && SystemUtils.IS_OS_WINDOWS) {
        pathEntry = StringUtils.strip(pathEntry, "\"");
      }

      File appPath = new File(pathEntry, app);

      if (appPath.exists())
        return appPath.getAbsolutePath();
    }

    return null;
  }
}
