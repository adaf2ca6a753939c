// Stand-in for the support library's base activity (android.support.v7.a.f, an obfuscated
// name): every screen of the app extends it. It is a plain android.app.Activity here; the
// screens use only the platform activity's members.
package android.support.v7.a;

import android.app.Activity;

public class f extends Activity {
}
