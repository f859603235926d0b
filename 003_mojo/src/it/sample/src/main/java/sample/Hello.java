/*
 * Sample launcher named hello: prints "Hello, " then the space-joined arguments.
 */
package sample;

import br.com.bellafen.launchify.api.LaunchifyAs;

@LaunchifyAs("hello")
public class Hello {
	public static void main(String[] args) {
		System.out.println("Hello, " + String.join(" ", args));
	}
}
