// Stands in for Play services ConnectionResult (the app has no Play services at run time).
package com.google.android.gms.common;

/**
 * Has no members here, while Play services' ConnectionResult carries an error code and a
 * resolution.
 */
public class ConnectionResult {
}
