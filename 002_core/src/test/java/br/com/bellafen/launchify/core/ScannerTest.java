package br.com.bellafen.launchify.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import br.com.bellafen.launchify.api.LaunchifyAs;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;

public class ScannerTest {
    @Test
    public void findsMarkedClassesOnceAcrossRoots() throws Exception {
        // Holds MarkedApp, its nested class and this unmarked test class.
        File classes = new File("target/test-classes").getAbsoluteFile();

        ApplicationEntry marked = new ApplicationEntry();
        marked.setName("marked");
        marked.setClassName(MarkedApp.class.getName());
        List<ApplicationEntry> expected = Arrays.asList(marked);

        // Kept in the class file only: reflection does not see it, the scanner does.
        assertNull(MarkedApp.class.getAnnotation(LaunchifyAs.class));
        // Copied into a list so that equality with the expected list checks contents, whatever
        // collection type the scanner returns.
        assertEquals(expected, new ArrayList<ApplicationEntry>(new Scanner(classes.getPath()).getApplicationEntries()));

        // The same folder as a plain path and as a VFS URI yields the entry once.
        Scanner twice = new Scanner(classes.getPath(), classes.toURI().toString());
        assertEquals(expected, new ArrayList<ApplicationEntry>(twice.getApplicationEntries()));
    }

    @Test
    public void closesEachClassFile() throws Exception {
        Scanner scanner = new Scanner(new File("target/test-classes").getAbsolutePath());
        // The first scan takes any one-time opens. Only the change made by the second scan is
        // checked.
        scanner.getApplicationEntries();
        // A second scan leaves no more files open than the first.
        int open = new File("/proc/self/fd").list().length;
        scanner.getApplicationEntries();
        assertEquals(open, new File("/proc/self/fd").list().length);
    }
}
