/*
 * Receives a response body on the main thread: the text, "" when it is empty, or null when the
 * request failed.
 */
package co.lanritra.www.alresalaprimary.server;

public interface ServerResponse
{
	void getServerResponse(String postResponse);
}
