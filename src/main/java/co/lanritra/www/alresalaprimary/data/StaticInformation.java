/*
 * Process-wide mutable strings, one per section's server answer. They start null, and any code can
 * overwrite them, as the test does with ABSENCES_RESPONSE.
 */
package co.lanritra.www.alresalaprimary.data;

public class StaticInformation
{
	public static String ANNOUNCEMENT_RESPONSE;
	public static String IMAGES_RESPONSE;
	public static String EXAMS_RESPONSE;
	public static String TIME_TABLE_RESPONSE;
	public static String CERTIFICATE_RESPONSE;
	public static String BEHAVIOR_RESPONSE;
	public static String ABSENCES_RESPONSE;
}
