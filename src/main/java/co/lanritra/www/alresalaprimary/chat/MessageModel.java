/*
 * A mutable chat message whose toString gives the row text: 24-hour hours:minutes, two spaces,
 * then the text, e.g. "09:05  Hello".
 */
package co.lanritra.www.alresalaprimary.chat;

import java.util.Date;

public class MessageModel
{
	private String mMessage;
	private String mSenderId;
	private Date mDate;

	public void setMessage(String message)
	{
		mMessage = message;
	}

	public void setSenderId(String senderId)
	{
		mSenderId = senderId;
	}

	public void setDate(Date date)
	{
		mDate = date;
	}

	@Override
	public String toString()
	{
		return String.format("%tR  %s", mDate, mMessage);
	}
}
