/*
 * Activity that only sets the test_ffffffff layout after MagBaseActivity's own onCreate.
 */
package net.duohuo.magappx;

import android.os.Bundle;

import com.garvavia.tongling.R;

import net.duohuo.magappx.common.base.MagBaseActivity;

public class TestActivity extends MagBaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.test_ffffffff);
    }
}
