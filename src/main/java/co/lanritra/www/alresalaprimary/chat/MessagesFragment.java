/*
 * Shows a chat thread for the stored student from Firebase Realtime Database and lets the student
 * post new messages into it. On view creation it makes sure the school and chat nodes exist. It
 * then reads the chat node once, and afterwards attaches a child listener on the student's
 * messages node that rebuilds the list adapter on each added or changed child. Sending reads the
 * chat node once, creates the student head node if it is absent, writes the message under a pushed
 * key, then raises the unseen counter by reading it and writing it back plus one. The listener and
 * the in-memory list are released in onDestroyView.
 */
package co.lanritra.www.alresalaprimary.chat;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import co.lanritra.www.alresalaprimary.R;
import co.lanritra.www.alresalaprimary.app.SchoolApp;
import co.lanritra.www.alresalaprimary.data.UserLocalStore;
import co.lanritra.www.alresalaprimary.model.student.Student;

import com.google.firebase.database.ChildEventListener;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class MessagesFragment extends Fragment
{
	private View view;
	private TextView tv_loading;
	private ListView lv_chat;
	private ImageButton ib_send;
	private EditText et_message;
	/**
	 * Local copy of the student's unseen_messages_count, filled by getUnseenMessagesCount and
	 * updateUnseenCount; sending a message writes this value plus one.
	 */
	private int	unseenMessagesCount = 0;
	/**
	 * Read when the fragment instance is constructed, and the references below are built from its
	 * id, so a student must already be stored before this fragment is created.
	 */
	private Student student	= UserLocalStore.getStoredStudent();
	/**
	 * Shared between the child listener and the adapter: every added or changed child appends
	 * here, and onDestroyView clears it.
	 */
	private List<MessageModel> messagesList	= new ArrayList<>();
	private DatabaseReference root = FirebaseDatabase.getInstance().getReference().getRoot();
	private DatabaseReference mSchoolRoot = root.child("mawahib");
	private DatabaseReference mChatRoot = mSchoolRoot.child("chat");
	/**
	 * Path built so far is root, then mawahib, then chat, then the student's id; messages hang
	 * below it.
	 */
	private DatabaseReference mStudentRoot = mChatRoot.child(student.getStudentId());
	private DatabaseReference mMessageRoot = mStudentRoot.child("messages");
	/**
	 * Kept so onDestroyView can detach it; it is assigned only once the one-shot read in
	 * fetchStoredMessages has returned.
	 */
	private ChildEventListener mMessageListener;

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
	}

	@Override
	public void onAttach(Activity activity)
	{
		super.onAttach(activity);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		// Inflate the layout for this fragment
		view = inflater.inflate(R.layout.fragment_messages, container, false);
		tv_loading = view.findViewById(R.id.tv_loading);
		lv_chat = view.findViewById(R.id.lv_chat);
		ib_send = view.findViewById(R.id.ib_send);
		et_message = view.findViewById(R.id.et_message);
		// The loading label stays visible and the list hidden until appendChatMessages has at
		// least one message to show.
		tv_loading.setVisibility(View.VISIBLE);
		lv_chat.setVisibility(View.GONE);
		ib_send.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View view)
			{
				sendStudentMessage();
			}
		});
		et_message.setOnEditorActionListener(new TextView.OnEditorActionListener()
		{
			@Override
			public boolean onEditorAction(TextView textView, int id, KeyEvent keyEvent)
			{
				if (id == EditorInfo.IME_ACTION_DONE)
					sendStudentMessage();
				// Returning false lets the editor's default handling of the action run as well.
				return false;
			}
		});
		// Both calls only register asynchronous reads; their effects happen later in the database
		// callbacks.
		checkDatabaseForSchoolInsertion();
		fetchStoredMessages();
		return view;
	}

	@Override
	public void onDestroyView()
	{
		super.onDestroyView();
		// Still null if the view is destroyed before the chat-node read in fetchStoredMessages
		// returned.
		if (mMessageListener != null)
			mMessageRoot.removeEventListener(mMessageListener);
		// Clearing matters because a reattached child listener replays every existing child
		// through onChildAdded, which would otherwise append each message a second time.
		messagesList.clear();
	}

	private void fetchStoredMessages()
	{
		mChatRoot.addListenerForSingleValueEvent(new ValueEventListener()
		{
			@Override
			public void onDataChange(DataSnapshot dataSnapshot)
			{
				// With no node for this student yet, only the label changes; the listener below is
				// still attached so the first sent message appears.
				if (!dataSnapshot.hasChild(student.getStudentId()))
					tv_loading.setText(R.string.no_messages);
				else
					getUnseenMessagesCount();
				// Firebase calls onChildAdded once for every existing message first, then for each
				// new one, and children come in key order.
				mMessageRoot.addChildEventListener(mMessageListener = new ChildEventListener()
				{
					@Override
					public void onChildAdded(DataSnapshot dataSnapshot, String s)
					{
						appendChatMessages(dataSnapshot);
					}

					@Override
					public void onChildChanged(DataSnapshot dataSnapshot, String s)
					{
						// sendStudentMessage writes the key as "" before its fields, so a new
						// message can first arrive as a childless leaf that appends nothing and
						// then be filled in through this callback. A changed child is appended as
						// another entry.
						appendChatMessages(dataSnapshot);
					}

					@Override
					public void onChildRemoved(DataSnapshot dataSnapshot)
					{
						SchoolApp.log("onChildRemoved");
					}

					@Override
					public void onChildMoved(DataSnapshot dataSnapshot, String s)
					{
						SchoolApp.log("onChildMoved");
					}

					@Override
					public void onCancelled(DatabaseError databaseError)
					{
						SchoolApp.log("onCancelled");
					}
				});
			}

			@Override
			public void onCancelled(DatabaseError databaseError) { }
		});
	}

	private void appendChatMessages(DataSnapshot dataSnapshot)
	{
		// Children arrive in key order: message, sender_id, time
		Iterator<DataSnapshot> iterator =	dataSnapshot.getChildren().iterator();
		// One model per snapshot; all three setters below write to this same object.
		MessageModel messageModel	= new MessageModel();
		// Each pass consumes three children. A normal message node has exactly message, sender_id
		// and time, so the loop runs once, and a childless "" leaf skips it.
		while (iterator.hasNext())
		{
			messageModel.setMessage(iterator.next().getValue().toString());
			messageModel.setSenderId(iterator.next().getValue().toString());
			// time is stored as epoch milliseconds from new Date().getTime() in
			// sendStudentMessage, and Firebase returns whole numbers as Long, so the cast holds.
			messageModel.setDate(new Date((long) iterator.next().getValue()));
			messagesList.add(messageModel);
		}
		if (messagesList.size() > 0)
		{
			tv_loading.setVisibility(View.GONE);
			lv_chat.setVisibility(View.VISIBLE);
			// A fresh adapter over the whole list is set on every call rather than notifying an
			// existing one.
			lv_chat.setAdapter(new ChatMessagesAdapter(messagesList));
		}
		else tv_loading.setText(R.string.no_messages);
	}

	private void sendStudentMessage()
	{
		// Trimming is used only for the emptiness test; the untrimmed text is what gets stored.
		if (!et_message.getText().toString().trim().isEmpty())
		{
			// The chat node is read first so storeStudentHead can tell whether this student's head
			// node already exists.
			mChatRoot.addListenerForSingleValueEvent(new ValueEventListener()
			{
				@Override
				public void onDataChange(DataSnapshot dataSnapshot)
				{
					storeStudentHead(dataSnapshot);
					// Push ids grow with time, so prefixed keys still sort in send order, which is
					// the order the child listener delivers them.
					String messageKey = "MESSAGE-RANDOM-KEY" + mChatRoot.push().getKey();
					Map<String, Object> group		= new HashMap<String, Object>();
					group.put(messageKey, "");
					// Writes an empty placeholder for the key; the fields are written under it
					// next.
					mMessageRoot.updateChildren(group);
					DatabaseReference messageKeyRoot = mMessageRoot.child(messageKey);
					Map<String, Object> message = new HashMap<String, Object>();
					message.put("time", new Date().getTime());
					message.put("sender_id", student.getStudentId());
					// The text is read again here inside the callback, so it is whatever the field
					// holds when the read returns, not when send was tapped.
					message.put("message", et_message.getText().toString());
					messageKeyRoot.updateChildren(message);
					updateUnseenCount();
					// Cleared only after the text has been copied into the map above.
					et_message.setText("");
				}

				@Override
				public void onCancelled(DatabaseError databaseError) { }
			});
		}
		else Toast.makeText(getActivity(), getActivity().getString(R.string.empty_message), Toast.LENGTH_SHORT).show();
	}

	private void updateUnseenCount()
	{
		mStudentRoot.addListenerForSingleValueEvent(new ValueEventListener()
		{
			@Override
			public void onDataChange(DataSnapshot dataSnapshot)
			{
				// The fifth child in key order is unseen_messages_count
				Iterator<DataSnapshot> iterator = dataSnapshot.getChildren().iterator();
				// Children in key order are messages, student_class, student_id, student_name and
				// unseen_messages_count, so four skips reach the counter.
				iterator.next();
				iterator.next();
				iterator.next();
				iterator.next();
				unseenMessagesCount = Integer.parseInt(iterator.next().getValue().toString());
				Map<String, Object> head	= new HashMap<String, Object>();
				// Example: a stored count of 3 is read, and 4 is written back.
				head.put("unseen_messages_count", unseenMessagesCount + 1 );
				mStudentRoot.updateChildren(head);
			}

			@Override
			public void onCancelled(DatabaseError databaseError) { }
		});
	}

	private void storeStudentHead(DataSnapshot dataSnapshot)
	{
		// The head node is created only the first time this student sends anything.
		if (!dataSnapshot.hasChild(student.getStudentId()))
		{
			Map<String, Object> students	= new HashMap<String, Object>();
			// Placeholder value for the student's key; the head fields written below replace it.
			students.put(student.getStudentId(), "");
			mChatRoot.updateChildren(students);
			Map<String, Object> studentHead = new HashMap<String, Object>();
			studentHead.put("student_id", student.getStudentId());
			studentHead.put("student_class", student.getStudentClass());
			studentHead.put("student_name", student.getStudentName());
			// The counter starts at 0, and updateUnseenCount, called right after by
			// sendStudentMessage, raises it.
			studentHead.put("unseen_messages_count", 0);
			// Empty placeholder for the messages child.
			studentHead.put("messages", "");
			mStudentRoot.updateChildren(studentHead);
		}
		else getUnseenMessagesCount();
	}

	private void getUnseenMessagesCount()
	{
		mStudentRoot.addListenerForSingleValueEvent(new ValueEventListener()
		{
			@Override
			public void onDataChange(DataSnapshot dataSnapshot)
			{
				Iterator<DataSnapshot> i	= dataSnapshot.getChildren().iterator();
				// Same key order as in updateUnseenCount: the fifth child is
				// unseen_messages_count, and only the local field is set.
				i.next();
				i.next();
				i.next();
				i.next();
				unseenMessagesCount = Integer.parseInt(i.next().getValue().toString());
			}

			@Override
			public void onCancelled(DatabaseError databaseError) { }
		});
	}

	private void checkDatabaseForSchoolInsertion()
	{
		root.addListenerForSingleValueEvent(new ValueEventListener()
		{
			@Override
			public void onDataChange(DataSnapshot dataSnapshot)
			{
				// The school node and its chat child are created as empty placeholders when the
				// school node is missing.
				if (!dataSnapshot.hasChild("mawahib"))
				{
					Map<String, Object> map	= new HashMap<String, Object>();
					map.put("mawahib", "");
					root.updateChildren(map);
					Map<String, Object> chatRoot = new HashMap<String, Object>();
					chatRoot.put("chat", "");
					mSchoolRoot.updateChildren(chatRoot);
				}
			}
			@Override
			public void onCancelled(DatabaseError databaseError) { }
		});
	}
}
