/*
 * The login reply, filled by Gson. Fields absent from the JSON keep their defaults of false, 0 or
 * null.
 */
package www.keymakers.co.communicationmodule.responses;

public class LoginResponse
{
	private boolean success;
	private int teacherId;
	private String teacherName;

	public boolean isSuccess()
	{
		return success;
	}

	public String getTeacherName()
	{
		return teacherName;
	}
}
