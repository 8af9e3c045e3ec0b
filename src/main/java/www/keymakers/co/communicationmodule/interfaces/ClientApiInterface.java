/*
 * Declares the Retrofit endpoints for teacher login, class and course lookup by year, and adding,
 * fetching and deleting agenda notes. Each method POSTs its argument as the request body, and
 * returns a Call that the caller must execute or enqueue.
 */
package www.keymakers.co.communicationmodule.interfaces;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

import www.keymakers.co.communicationmodule.models.AgendaModel;
import www.keymakers.co.communicationmodule.models.ClassInfo;
import www.keymakers.co.communicationmodule.models.CourseInfo;
import www.keymakers.co.communicationmodule.models.FullAgendaModel;
import www.keymakers.co.communicationmodule.requests.ClassYearRequest;
import www.keymakers.co.communicationmodule.requests.DeleteAgendaRequest;
import www.keymakers.co.communicationmodule.requests.GetAgendaRequest;
import www.keymakers.co.communicationmodule.requests.LoginRequest;
import www.keymakers.co.communicationmodule.responses.LoginResponse;

public interface ClientApiInterface {

    public String BASE_URL="https://203.0.113.10/backend/mobile/";

    @POST("teacher_login.php")
    Call<LoginResponse> login(@Body LoginRequest request);

    @POST("getClassPerYear.php")
    Call<List<ClassInfo>> getClassesByYear(@Body ClassYearRequest request);

    @POST("getCoursePerYear.php")
    Call<List<CourseInfo>> getCoursesByYear(@Body ClassYearRequest request);

    /**
     * The reply body becomes a String, so the Retrofit instance needs a converter that can produce
     * one.
     */
    @POST("addAgendaNote.php")
    Call<String> addAgenda(@Body AgendaModel agendaModel);

    @POST("getAgendaNote.php")
    Call<List<FullAgendaModel>> getAgenda(@Body GetAgendaRequest request);

    @POST("delAgendaNote.php")
    Call<String> delAgenda(@Body DeleteAgendaRequest request);
}
