// Stand-in for androidx.fragment Fragment; used only as a type here.
package androidx.fragment.app;

public class Fragment {
}
