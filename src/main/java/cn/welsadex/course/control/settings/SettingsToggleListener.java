/*
 * One checked-change listener shared by the settings screen's toggles. It picks the store and key
 * from the id of the toggled view.
 */
package cn.welsadex.course.control.settings;

import android.widget.CompoundButton;

import cn.branoren.learningcenter.setting.UserSettingStore;
import cn.welsadex.course.R;

/**
 * Saves each toggle of the settings screen where the screen and the rest of the app read it.
 */
class SettingsToggleListener implements CompoundButton.OnCheckedChangeListener {
    final SettingsActivity activity;

    SettingsToggleListener(SettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Switching on the view id lets one instance serve every toggle; ids not listed fall to
        // the default branch and are not saved.
        switch (buttonView.getId()) {
            case R.id.settings_turn_on:
                SettingsPreferences.setPushEnabled(activity, isChecked);
                break;
            case R.id.settings_sound:
                SettingsPreferences.setSoundEnabled(activity, isChecked);
                break;
            case R.id.settings_wifi_switch:
                // A checked Wi-Fi switch means Wi-Fi only, so checking it makes
                // isMobileNetworkAllowed return false.
                SettingsPreferences.setWifiOnly(activity, isChecked);
                break;
            case R.id.settings_auto_play:
                SettingsPreferences.setAutoPlay(activity, isChecked);
                break;
            // This row and the vibrate row write through UserSettingStore rather than
            // SettingsPreferences.
            case R.id.settings_install:
                UserSettingStore.putUserSetting(activity, "install", isChecked);
                break;
            // The vibrate toggle is saved under the key "sound" of UserSettingStore, while the
            // sound row above writes SettingsPreferences.
            case R.id.setting_vibrate:
                UserSettingStore.putUserSetting(activity, "sound", isChecked);
                break;
            default:
                break;
        }
    }
}
