/*
 * Lazily creates one shared NewspaperCache on the first get() call and returns that same object on
 * every later call.
 */
package com.solsario.thenews.db;

public class Cache {
	
	private static NewspaperCache instance = null;
	
	public static NewspaperCache get() {
		if (instance == null)
			instance = new NewspaperCache();
		return instance;
	}

}
