/*
 * Sample launcher named count: prints how many command-line arguments it received, e.g. "2
 * arguments".
 */
package sample;

import br.com.bellafen.launchify.api.LaunchifyAs;

@LaunchifyAs("count")
public class Count {
	static class Counter {
		int count(String[] args) {
			return args.length;
		}
	}

	public static void main(String[] args) {
		System.out.println(new Counter().count(args) + " arguments");
	}
}
