// Stands in for the Android support library's Fragment (not served), which Glide 3's with(...) overloads and instanceof checks name; the app uses AndroidX fragments, so none is ever made.
package android.support.v4.app;

public class Fragment {
}
