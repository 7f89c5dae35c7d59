package com.telmetro.merchant.ui.login;

import com.telmetro.merchant.ui.setting.ProtocolActivity;

/**
 * The user agreement opened from registration: the same text from the app's assets that the
 * settings' agreement entry shows.
 */
public class RegistAgreementActivity extends ProtocolActivity {
}
