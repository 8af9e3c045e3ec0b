/* Stand-in for the Firebase client (see FirebaseDatabase). */
package com.google.firebase.database;

/**
 * Empty, unlike Firebase's, which carries a code and message.
 */
public class DatabaseError
{
}
