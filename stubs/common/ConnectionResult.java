// Stands in for Play services ConnectionResult (the app has no Play services at run time).
package common;

public class ConnectionResult {
}
