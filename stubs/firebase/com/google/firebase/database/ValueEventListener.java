/* Stand-in for the Firebase client (see FirebaseDatabase). */
package com.google.firebase.database;

public interface ValueEventListener
{
	void onDataChange(DataSnapshot dataSnapshot);

	void onCancelled(DatabaseError databaseError);
}
