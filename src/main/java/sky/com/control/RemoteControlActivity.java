/*
 * Activity that only shows the remote control layout when created; it keeps no state and handles
 * no input.
 */
package sky.com.control;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import sky.com.R;

public class RemoteControlActivity extends AppCompatActivity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_remote_control);

    }
}
