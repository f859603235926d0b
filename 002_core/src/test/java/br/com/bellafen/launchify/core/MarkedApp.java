package br.com.bellafen.launchify.core;

import br.com.bellafen.launchify.api.LaunchifyAs;

/**
 * Test fixture: a marked class with a nested class, which gives its class file a NestMembers
 * attribute.
 */
@LaunchifyAs("marked")
public class MarkedApp {
    /**
     * This class gets its own unmarked class file, so the scanner must not report it.
     */
    static class Nested {
    }
}
