/*
 * Registers the device on a worker thread with the table named by the DEFAULT_TABLE sys value.
 * When that run has finished, it sets the result view to the registered or the register-failed
 * string.
 */
package com.alrilio.hardness;

import android.app.Activity;
import android.os.Bundle;
import android.view.Menu;
import android.widget.TextView;

import com.alrilio.uc.data.SysDao;
import com.alrilio.uc.download.DeviceRegistrar;

public class RegisterActivity extends Activity {
    /**
     * Package-private so tests can read the shown result.
     */
    TextView resultView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register);
        resultView = (TextView) findViewById(R.id.register_result);
        // 与MainActivity相同，在单独的线程中注册本设备
        final DeviceRegistrar registrar = new DeviceRegistrar(getApplicationContext(),
                new SysDao(this).getSysValue("DEFAULT_TABLE"));
        // DeviceRegistrar.run() blocks on a network request, which Android does not allow on the
        // main thread.
        new Thread(new Runnable() {
            @Override
            public void run() {
                registrar.run();
                // Views may only be changed on the UI thread, so the result is posted back there.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // The flag is read only after run() has returned, so it holds this
                        // attempt's outcome.
                        resultView.setText(registrar.isRegistered() ? R.string.registered : R.string.register_failed);
                    }
                });
            }
        }).start();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        return false;
    }
}
