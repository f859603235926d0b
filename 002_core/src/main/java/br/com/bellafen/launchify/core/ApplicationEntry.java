package br.com.bellafen.launchify.core;

import java.util.Objects;

/**
 * A class marked with LaunchifyAs: the launcher's name and the class it starts. Equal when both
 * are equal.
 */
public class ApplicationEntry {
    private String name;
    private String className;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getClassName() {
        return className;
    }

    public void setClassName(String className) {
        this.className = className;
    }

    @Override
    public boolean equals(Object obj) {
        if (!(obj instanceof ApplicationEntry))
            return false;

        ApplicationEntry other = (ApplicationEntry) obj;

        // Objects.equals lets entries with a null name or class name compare without throwing. Two
        // entries with both fields null are equal.
        return Objects.equals(name, other.name) && Objects.equals(className, other.className);
    }

    @Override
    public int hashCode() {
        // Hashes the same two fields that equals compares, so equal entries always share a hash
        // code.
        return Objects.hash(name, className);
    }
}
