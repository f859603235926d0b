/*
 * Annotation for classes, interfaces and enums, stored in class files but not readable by
 * reflection at run time.
 */
package br.com.bellafen.launchify.api;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Creates a associated launcher.
 */
@Target(ElementType.TYPE)
@Retention(RetentionPolicy.CLASS)
public @interface LaunchifyAs {
    /**
     * Required and without a default, so each use must supply a string.
     */
    String value();
}
