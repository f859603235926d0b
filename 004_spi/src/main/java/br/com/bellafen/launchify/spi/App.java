/*
 * Prints a fixed greeting to standard output when run.
 */
package br.com.bellafen.launchify.spi;

/**
 * Hello world!
 */
public class App {
    public static void main( String[] args )
    {
        System.out.println( "Hello World!" );
    }
}
