// Stands in for FlutterBoost's fragment container (com.idlefish.flutterboost, not served): the
// fragment that holds one Flutter page. No engine runs here, so the page itself is not drawn.
package com.idlefish.flutterboost.containers;

import androidx.fragment.app.Fragment;

public class FlutterFragment extends Fragment {
}
