/*
 * Gathers, while ASM reads one class file, its dotted class name and the value of a LaunchifyAs
 * annotation; isValid is true only when both were seen, so a class without that annotation is
 * rejected.
 */
package br.com.bellafen.launchify.core.spi;

import br.com.bellafen.launchify.api.LaunchifyAs;

import org.objectweb.asm.AnnotationVisitor;
import org.objectweb.asm.ClassVisitor;
import org.objectweb.asm.Opcodes;

public class LaunchifyVisitor extends ClassVisitor {
    /**
     * JVM descriptor form of the annotation type, e.g.
     * "Lbr/com/bellafen/launchify/api/LaunchifyAs;".
     */
    private static final String LAUNCHIFY_AS_REF = "L" + LaunchifyAs.class.getName().replace('.','/') + ";";

    private String className;
    private String appName;

    public LaunchifyVisitor() {
        super(Opcodes.ASM9);
    }

    @Override
    public void visit(int version, int access, String name, String signature, String superName, String[] interfaces) {
        this.className = name.replace("/", ".");
    }

    public boolean isValid() {
        return ((null != className) && (null != appName));
    }

    public String getClassName() {
        return className;
    }

    public String getAppName() {
        return appName;
    }

    @Override
    public AnnotationVisitor visitAnnotation(String desc, boolean visible) {
        // Only the runtime-invisible form of the annotation matches; a visible one of the same
        // type is ignored.
        boolean matched = desc.equals(LAUNCHIFY_AS_REF) && !visible;

        if (!matched)
            return null;

        return new AnnotationVisitor(Opcodes.ASM9) {
            public void visit(String name, Object value) {
                // Each element overwrites the name, so the last element read wins; concatenation
                // turns any value type into text.
                appName = "" + value;
            }
        };
    }
}
