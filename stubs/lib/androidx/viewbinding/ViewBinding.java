// Stand-in for androidx.viewbinding, which no registry serves: the members this app calls.
package androidx.viewbinding;

import android.view.View;

public interface ViewBinding {
    View getRoot();
}
