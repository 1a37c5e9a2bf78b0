/*
 * Holds one shared Provider instance; the private constructor blocks any others.
 */
package app.blik.p2p;

public final class SingletonProvider
	implements Provider {

	public static final SingletonProvider INSTANCE = new SingletonProvider();

	private SingletonProvider() {

	}

}
