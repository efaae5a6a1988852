/*
 * Runnable that calls syncState() on the DrawerActivity's drawerToggle when it runs.
 */
package ir.selnolin.twoMsms.base;

/**
 * Calls the toggle's syncState() from the drawer layout's message queue.
 */
class SyncStateRunnable implements Runnable {
    final DrawerActivity activity;

    SyncStateRunnable(DrawerActivity drawerActivity)
    {
        this.activity = drawerActivity;
    }

    @Override
    public void run()
    {
        // drawerToggle is read only when this runs, so it must be set by then.
        activity.drawerToggle.syncState();
    }
}
