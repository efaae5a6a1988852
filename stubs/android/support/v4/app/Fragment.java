package android.support.v4.app;

/**
 * Stand-in for the support library's Fragment: the map and panorama helpers only hold it.
 */
public class Fragment {
}
