/*
 * Runs the teacher-side calls in order against the server. It logs in, lists classes and courses
 * for a year, adds an agenda note, lists that class's notes for the day and deletes each one, then
 * prints what is left. The tests also use createClient.
 */
package www.keymakers.co.communicationmodule.example;

import java.io.IOException;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;

import www.keymakers.co.communicationmodule.interfaces.ClientApiInterface;
import www.keymakers.co.communicationmodule.models.*;
import www.keymakers.co.communicationmodule.requests.*;
import www.keymakers.co.communicationmodule.responses.LoginResponse;

public class TeacherExample
{
	public static ClientApiInterface createClient()
	{
		// The school.server system property overrides the base URL. Retrofit asks converters in
		// the order they were added, so String replies go to the scalars converter as plain text
		// and objects fall to Gson.
		return new Retrofit.Builder().baseUrl(System.getProperty("school.server", ClientApiInterface.BASE_URL))
				.addConverterFactory(ScalarsConverterFactory.create()).addConverterFactory(GsonConverterFactory.create())
				.build().create(ClientApiInterface.class);
	}

	public static void main(String[] args) throws IOException
	{
		ClientApiInterface api = createClient();
		// execute blocks until the reply arrives. body is null for an error status, so a failed
		// call here ends in a NullPointerException.
		LoginResponse login = api.login(new LoginRequest("mona", "secret")).execute().body();
		System.out.println("Teacher: " + login.getTeacherName());
		for (ClassInfo classInfo : api.getClassesByYear(new ClassYearRequest("2026")).execute().body())
			System.out.println("Class: " + classInfo.getClassName());
		for (CourseInfo course : api.getCoursesByYear(new ClassYearRequest("2026")).execute().body())
			System.out.println("Course: " + course.getCourseName());
		api.addAgenda(new AgendaModel(1, 1, "2026-12-20", "Read pages 10 to 12")).execute();
		GetAgendaRequest request = new GetAgendaRequest(1, "2026-12-20");
		// The list is fetched before the loop starts, so deleting notes does not change what is
		// iterated.
		for (FullAgendaModel note : api.getAgenda(request).execute().body())
		{
			System.out.println("Note " + note.getAgendaId() + ", " + note.getCourseName() + ": " + note.getNote());
			api.delAgenda(new DeleteAgendaRequest(note.getAgendaId())).execute();
		}
		System.out.println("After delete: " + api.getAgenda(request).execute().body());
	}
}
