/*
 * Covers the three outcomes of a load that bring no rows: an empty answer, an unreadable answer
 * and no connection.
 */
package co.lanritra.www.alresalaprimary.views.interfaces;

public interface ViewHouseKeeping
{
	void onEmptyResponse();

	void onTruncatedData();

	void onInternetConnectionFailure();
}
