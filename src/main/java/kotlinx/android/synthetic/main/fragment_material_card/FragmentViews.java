package kotlinx.android.synthetic.main.fragment_material_card;

import android.view.View;

import androidx.fragment.app.Fragment;

/**
 * Looks a view up in the fragment's view; null while the fragment has none.
 */
final class FragmentViews {
    private FragmentViews() {
    }

    @SuppressWarnings("unchecked")
    static <T extends View> T find(Fragment fragment, int id) {
        View root = fragment.getView();
        return root == null ? null : (T) root.findViewById(id);
    }
}
