/*
 * Checks that App.main, run with no arguments, prints exactly "Hello World!" and a line separator,
 * by swapping System.out for a buffer and restoring it in finally.
 */
package br.com.bellafen.launchify.spi;

import static org.junit.Assert.assertEquals;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import org.junit.Test;

public class AppTest {
  @Test
  public void mainPrintsHelloWorld() {
    PrintStream out = System.out;
    ByteArrayOutputStream printed = new ByteArrayOutputStream();

    System.setOut(new PrintStream(printed, true));
    try {
      App.main(new String[0]);
    } finally {
      System.setOut(out);
    }

    assertEquals("Hello World!" + System.lineSeparator(), printed.toString());
  }
}
