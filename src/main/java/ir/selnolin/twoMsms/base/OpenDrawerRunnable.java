package ir.selnolin.twoMsms.base;

/**
 * Calls the toggle's a() from the drawer layout's message queue.
 */
class OpenDrawerRunnable implements Runnable {
    final DrawerActivity activity;

    OpenDrawerRunnable(DrawerActivity drawerActivity)
    {
        this.activity = drawerActivity;
    }

    @Override
    public void run()
    {
        ((DrawerActivity)activity).drawerToggle.a();
    }
}
