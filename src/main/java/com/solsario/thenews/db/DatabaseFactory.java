/*
 * Keeps one NewspapersDataSource for the process. create() builds it from a Context the first time
 * and returns the existing one afterwards. get() returns it, but throws IllegalStateException
 * until create() has run at least once.
 */
package com.solsario.thenews.db;

import android.content.Context;

public class DatabaseFactory {
	
	private static NewspapersDataSource instance = null;
	
	public static NewspapersDataSource create(Context context) {
		if (instance == null) 
			instance = new NewspapersDataSource(context);
		return instance;
	}
	
	public static NewspapersDataSource get() {
		if (instance == null) throw new IllegalStateException("Database connection should be created first in the application. Use the create() method first.");
		return instance;
	}

}
