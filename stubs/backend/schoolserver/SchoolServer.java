/* Stand-in for the school's server (backend/mobile/*.php) on loopback: serves school.json, agenda notes in memory. */
package schoolserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.FileReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.time.LocalDate;

public class SchoolServer
{
	private final JsonObject mData;
	private final JsonArray mAgenda;
	private final HttpServer mServer;
	private int mLastAgendaId;

	public SchoolServer(int port) throws IOException
	{
		mData = JsonParser.parseReader(new FileReader("stubs/backend/school.json")).getAsJsonObject();
		mAgenda = mData.getAsJsonArray("agenda");
		mLastAgendaId = mAgenda.size();
		mServer = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
		mServer.createContext("/backend/mobile/", this::handle);
		mServer.start();
	}

	public String getUrl()
	{
		return "http://127.0.0.1:" + mServer.getAddress().getPort() + "/backend/mobile/";
	}

	public static void main(String[] args) throws IOException
	{
		new SchoolServer(Integer.parseInt(args[0]));
	}

	private void handle(HttpExchange exchange) throws IOException
	{
		JsonObject body = JsonParser.parseReader(new InputStreamReader(exchange.getRequestBody(), "UTF-8")).getAsJsonObject();
		String path = exchange.getRequestURI().getPath();
		Object answer = answer(path.substring(path.lastIndexOf('/') + 1), body);
		byte[] bytes = String.valueOf(answer).getBytes("UTF-8");
		exchange.sendResponseHeaders(answer == null ? 404 : 200, bytes.length);
		exchange.getResponseBody().write(bytes);
		exchange.close();
	}

	private Object answer(String endpoint, JsonObject body)
	{
		JsonArray answer = new JsonArray();
		switch (endpoint)
		{
			case "teacher_login.php":
				JsonObject login = new JsonObject();
				for (JsonElement teacher : filter(mData.getAsJsonArray("teachers"), body, "username", "password"))
					login = teacher.getAsJsonObject().deepCopy();
				login.remove("password");
				login.addProperty("success", login.has("teacherId"));
				return login;
			case "addAgendaNote.php":
				body.addProperty("agendaId", ++mLastAgendaId);
				mAgenda.add(body);
				return "success";
			case "delAgendaNote.php":
				JsonArray notes = filter(mAgenda, body, "agendaId");
				return notes.size() > 0 && mAgenda.remove(notes.get(0)) ? "success" : "error: no such note";
			case "agenda_report.php":
				body.add("classId", body.get("student_class"));
				if (!body.has("date"))
					body.addProperty("date", LocalDate.now().toString());
			case "getAgendaNote.php":
				for (JsonElement note : filter(mAgenda, body, "classId", "date"))
				{
					JsonObject full = note.getAsJsonObject().deepCopy();
					String course = text(filter(mData.getAsJsonArray("getCoursePerYear.php"), full, "courseId").get(0), "courseName");
					full.addProperty(body.has("student_class") ? "course_name" : "courseName", course);
					answer.add(full);
				}
				return answer;
			default:
				JsonArray records = mData.getAsJsonArray(endpoint);
				if (records == null)
					return null;
				for (String key : new String[] {"student_id", "student_class", "year"})
					answer.addAll(filter(records, body, key));
				return answer;
		}
	}

	private static JsonArray filter(JsonArray records, JsonObject query, String... keys)
	{
		JsonArray matching = new JsonArray();
		for (JsonElement record : records)
		{
			boolean matches = true;
			for (String key : keys)
				matches &= text(record, key) != null && text(record, key).equals(text(query, key));
			if (matches)
				matching.add(record);
		}
		return matching;
	}

	private static String text(JsonElement json, String key)
	{
		JsonElement value = json.getAsJsonObject().get(key);
		return value == null ? null : value.getAsString();
	}
}
