package x.free.call.ui.settings;

import androidx.appcompat.app.AppCompatActivity;

/**
 * The settings screen, which the dial screen's menu opens.
 */
public class SettingsActivity extends AppCompatActivity {
}
