/*
 * Stand-in for the app's customised EaseUI conversation list
 * (com.hyphenate.easeui.ui.EaseConversationListFragment): the logged-in user's conversations from
 * the chat stand-in's in-memory store, no server.
 */
package com.hyphenate.easeui.ui;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMMessage;

import java.util.ArrayList;
import java.util.List;

/**
 * One row per conversation, newest first: the other user's name and the last message. The name
 * and head are the ones the app kept in the "config" preferences ("HuanxinUserName" /
 * "HuanxinUserHead" + chat name) when it opened the chat; without them the chat name shows. A tap
 * opens EaseChatActivity with the user's own nick and head given to newInstance.
 */
public class EaseConversationListFragment extends Fragment {

    private final List<EMConversation> conversations = new ArrayList<>();
    private ArrayAdapter<String> rowsAdapter;

    /**
     * @param userNick  the logged-in user's nick, handed to the chat screen
     * @param userHead  the logged-in user's head image, handed to the chat screen
     * @param huanxinId the logged-in user's chat name
     */
    public static EaseConversationListFragment newInstance(String userNick, String userHead, String huanxinId) {
        Bundle args = new Bundle();
        args.putString("userNick", userNick);
        args.putString("userHead", userHead);
        args.putString("huanxinId", huanxinId);
        EaseConversationListFragment fragment = new EaseConversationListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        ListView listView = new ListView(getActivity());
        rowsAdapter = new ArrayAdapter<>(getActivity(), android.R.layout.simple_list_item_2, android.R.id.text1, new ArrayList<String>()) {
            @NonNull
            @Override
            public View getView(int position, @Nullable View convertView, @NonNull ViewGroup parent) {
                View row = super.getView(position, convertView, parent);
                EMMessage last = conversations.get(position).getLastMessage();
                TextView lastText = row.findViewById(android.R.id.text2);
                lastText.setText(last != null ? last.getText() : "");
                return row;
            }
        };
        listView.setAdapter(rowsAdapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                openChat(conversations.get(position).conversationId());
            }
        });
        return listView;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Back from a chat the list shows its new messages.
        refresh();
    }

    private void refresh() {
        conversations.clear();
        conversations.addAll(EMClient.getInstance().chatManager().getAllConversations().values());
        List<String> names = new ArrayList<>();
        for (EMConversation conversation : conversations) {
            names.add(userName(conversation.conversationId()));
        }
        rowsAdapter.clear();
        rowsAdapter.addAll(names);
    }

    private void openChat(String username) {
        Intent intent = new Intent(getActivity(), EaseChatActivity.class);
        intent.putExtra("chatType", 1);
        intent.putExtra("userId", username);
        intent.putExtra("userTitle", userName(username));
        intent.putExtra("userNick", getArguments().getString("userNick"));
        intent.putExtra("userHead", getArguments().getString("userHead"));
        intent.putExtra("otherHead", config().getString("HuanxinUserHead" + username, ""));
        startActivity(intent);
    }

    private String userName(String username) {
        return config().getString("HuanxinUserName" + username, username);
    }

    private SharedPreferences config() {
        return getActivity().getSharedPreferences("config", Context.MODE_PRIVATE);
    }
}
