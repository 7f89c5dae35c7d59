package com.telmetro.merchant.ui.message.activity;

import com.hyphenate.easeui.ui.EaseChatActivity;

/**
 * The app's chat screen: the EaseUI chat with the user given by the same extras (chatType, userId,
 * userTitle, userNick, userHead).
 */
public class ChatActivity extends EaseChatActivity {
}
