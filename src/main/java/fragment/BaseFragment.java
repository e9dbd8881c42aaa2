package fragment;

import androidx.fragment.app.Fragment;

/**
 * The fragment a request-manager tree node belongs to.
 */
public class BaseFragment extends Fragment {
}
