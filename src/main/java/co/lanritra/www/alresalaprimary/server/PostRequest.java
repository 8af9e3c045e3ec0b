/*
 * The constructor starts a new thread that sends a JSON body to a URL. The whole response text is
 * then handed to the callback on the main thread.
 */
package co.lanritra.www.alresalaprimary.server;

import android.os.Handler;
import android.os.Looper;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Scanner;

public class PostRequest
{
	public PostRequest(String url, ServerResponse response, String json)
	{
		new Thread(() ->
		{
			String body = post(url, json);
			new Handler(Looper.getMainLooper()).post(() -> response.getServerResponse(body));
		}).start();
	}

	private static String post(String url, String json)
	{
		try
		{
			HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
			// Enabling output makes HttpURLConnection send a POST.
			connection.setDoOutput(true);
			connection.getOutputStream().write(json.getBytes("UTF-8"));
			// The \A delimiter matches only at the start of the input, so the single token is the
			// entire body; an empty body gives "".
			Scanner answer = new Scanner(connection.getInputStream(), "UTF-8").useDelimiter("\\A");
			return answer.hasNext() ? answer.next() : "";
		}
		catch (IOException e)
		{
			// The callback then receives null, which is distinct from the "" of an empty body.
			return null;
		}
	}
}
