/* Stand-in for the Firebase Realtime Database client, which no registry here serves: the tree is in memory. */
package com.google.firebase.database;

public class FirebaseDatabase
{
	/**
	 * A new instance each call, unlike Firebase's shared one.
	 */
	public static FirebaseDatabase getInstance()
	{
		return new FirebaseDatabase();
	}

	public DatabaseReference getReference()
	{
		return new DatabaseReference("");
	}
}
