/*
 * Lists chat messages one per row in a built-in one-line text layout, using the Application as
 * context.
 */
package co.lanritra.www.alresalaprimary.chat;

import android.widget.ArrayAdapter;

import co.lanritra.www.alresalaprimary.app.SchoolApp;

import java.util.List;

public class ChatMessagesAdapter extends ArrayAdapter<MessageModel>
{
	public ChatMessagesAdapter(List<MessageModel> records)
	{
		super(SchoolApp.getInstance(), android.R.layout.simple_list_item_1, records);
	}
}
