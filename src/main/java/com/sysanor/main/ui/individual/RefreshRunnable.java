/*
 * Runnable posted by requestHomeData that takes the fragment out of edit mode shortly after the
 * home-data event.
 */
package com.sysanor.main.ui.individual;

final class RefreshRunnable
    implements Runnable
{
    final IndividualBaseFragment fragment;

    RefreshRunnable(IndividualBaseFragment fragment)
    {
        this.fragment = fragment;
    }

    @Override
    public final void run()
    {
        fragment.setEditing(false);
    }
}
