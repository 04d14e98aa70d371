// Stands in for the Android support library's FragmentActivity (not served), which Glide 3's with(...) overloads and instanceof checks name; the app's activities are AndroidX ones, so none is ever one of these.
package android.support.v4.app;

public class FragmentActivity extends android.app.Activity {
}
