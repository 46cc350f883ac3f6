package net.duohuo.magappx.common.base;

import android.app.Activity;

/**
 * Base of the magappx screens.
 */
public class MagBaseActivity extends Activity {
}
