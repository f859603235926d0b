/*
 * Finds every top-level .class file under each configured root through Commons VFS, reads it with
 * ASM, and keeps an ApplicationEntry for each class that a fresh LaunchifyVisitor accepts. The
 * static selector shapes the recursive search, and getApplicationEntries filters and parses what
 * it returns. With no roots set, the scan returns an empty collection.
 */
package br.com.bellafen.launchify.core;

import br.com.bellafen.launchify.core.spi.LaunchifyVisitor;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import org.apache.commons.vfs2.AllFileSelector;
import org.apache.commons.vfs2.FileObject;
import org.apache.commons.vfs2.FileSelectInfo;
import org.apache.commons.vfs2.FileSelector;
import org.apache.commons.vfs2.FileSystemException;
import org.apache.commons.vfs2.FileSystemManager;
import org.apache.commons.vfs2.FileType;
import org.apache.commons.vfs2.VFS;
import org.objectweb.asm.ClassReader;

public class Scanner {
    /**
     * Accepts regular files ending in .class whose name has no '$', so nested classes such as
     * Outer$Inner.class are skipped, and accepts every folder; folders therefore also reach the
     * result list and are dropped later.
     */
    private static final FileSelector CLASS_FILE_SELECTOR = new AllFileSelector() {
        @Override
        public boolean includeFile(FileSelectInfo fileInfo) {
            FileObject file = fileInfo.getFile();

            String baseName = file.getName().getBaseName();

            try {
                boolean topClassFile = file.getType().equals(FileType.FILE) && baseName.endsWith(".class") && -1 == baseName.indexOf('$');
                boolean childDirectory = file.getType().equals(FileType.FOLDER);

                return topClassFile || childDirectory;
            } catch (FileSystemException e) {
                // A failed type lookup is rethrown unchecked, which ends the whole scan.
                throw new RuntimeException(e);
            }
        }
    };

    List<String> rootDirectories = new ArrayList<String>();


    public Scanner() {
    }

    public Scanner(String... args) {
        setRootDirectories(Arrays.asList(args));
    }

    public Collection<String> getRootDirectories() {
        return rootDirectories;
    }

    public void setRootDirectories(Collection<String> rootDirectories) {
        // Copies the given collection, so later changes to the caller's collection do not affect
        // the scan, while the getter hands out this list itself.
        this.rootDirectories = new ArrayList<String>(rootDirectories);
    }

    public Collection<ApplicationEntry> getApplicationEntries() throws Exception {
        // Order follows the roots, then the search order within each root; duplicates collapse as
        // far as ApplicationEntry equality allows.
        Set<ApplicationEntry> results = new LinkedHashSet<ApplicationEntry>();

        FileSystemManager manager = VFS.getManager();

        for (String rootDirectory : rootDirectories) {
            FileObject rootFileObject = manager.resolveFile(rootDirectory);

            List<FileObject> foundFiles = new ArrayList<FileObject>();

            rootFileObject.findFiles(CLASS_FILE_SELECTOR, true, foundFiles);

            for (FileObject obj : foundFiles) {
                 // 1. Make sure it's a Regular File
                if (!obj.getType().equals(FileType.FILE))
                    continue;

                // 2. Make sure it's a Class
                // getByteArray reads the whole file and closes its stream.
                final ClassReader classReader = new ClassReader(obj.getContent().getByteArray());
                final LaunchifyVisitor visitor = new LaunchifyVisitor();

                // Only the class header and its annotations are needed, so method bodies, debug
                // data and stack map frames are skipped.
                classReader.accept(visitor, ClassReader.SKIP_DEBUG | ClassReader.SKIP_FRAMES | ClassReader.SKIP_CODE);

                // 3. Make sure it's a Valid LaunchifyAs
                if (visitor.isValid()) {
                    ApplicationEntry entry = new ApplicationEntry();

                    entry.setName(visitor.getAppName());
                    entry.setClassName(visitor.getClassName());

                    results.add(entry);
                }
            }
        }

        return results;
    }
}
