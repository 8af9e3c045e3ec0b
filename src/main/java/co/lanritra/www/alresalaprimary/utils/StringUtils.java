/*
 * Replaces every Unicode decimal digit with the ASCII digit of the same value. For example, an
 * Arabic-Indic digit worth 4 becomes '4'; other characters stay as they are.
 */
package co.lanritra.www.alresalaprimary.utils;

public class StringUtils
{
	public static String convertArNumToEn(String text)
	{
		StringBuilder builder = new StringBuilder(text);
		for (int i = 0; i < builder.length(); i++)
			if (Character.isDigit(builder.charAt(i)))
				builder.setCharAt(i, Character.forDigit(Character.digit(builder.charAt(i), 10), 10));
		return builder.toString();
	}
}
